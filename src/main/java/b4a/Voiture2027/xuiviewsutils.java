/* The XUI Views utilities module: only its type is named, in a field. */
package b4a.Voiture2027;

public class xuiviewsutils {
}
