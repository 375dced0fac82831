/* Stand-in for B4A's DateUtils module: only its type is named, in a field. */
package b4a.example;

public class dateutils {
}
