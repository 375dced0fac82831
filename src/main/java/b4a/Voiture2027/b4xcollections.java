/* Code module of collection helpers. */
package b4a.Voiture2027;

import anywheresoftware.b4a.BA;

public class b4xcollections {
// Returns a new initialised list holding the same items in the same order.
public static anywheresoftware.b4a.objects.collections.List  _copylist(BA _ba,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.objects.collections.List _copy = new anywheresoftware.b4a.objects.collections.List();
_copy.Initialize();
_copy.AddAll(_list);
return _copy;
}
}
