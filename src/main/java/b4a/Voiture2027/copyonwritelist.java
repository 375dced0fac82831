/*
 * Wraps a List so that each mutating call first replaces _items with the list returned by
 * b4xcollections._copylist and then changes only that one. A List returned by _getlist therefore
 * keeps its contents when this object changes later, while reads go straight to the current
 * _items. _initialize must run before any other call, since _class_globals leaves _items
 * uninitialised.
 */
package b4a.Voiture2027;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class copyonwritelist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance; the static method table is loaded by the first
        // instance and reused after that.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.Voiture2027.copyonwritelist");
if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
		
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4a.Voiture2027.copyonwritelist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Every name returns SubNotFound; nothing is dispatched by name here.
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Replaced rather than modified in place whenever its contents change.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
public b4a.example.dateutils _dateutils = null;
public b4a.Voiture2027.main _main = null;
public b4a.Voiture2027.b4xpages _pages = null;
public b4a.Voiture2027.b4xcollections _collections = null;
public b4a.Voiture2027.xuiviewsutils _xuiviewsutils = null;
public String  _add(Object _value) throws Exception{
// Copies before adding, so earlier _getlist results keep their size and items.
_copyonwrite();
_items.Add(_value);
return "";
}
public String  _addall(anywheresoftware.b4a.objects.collections.List _l) throws Exception{
_copyonwrite();
_items.AddAll(_l);
return "";
}
public String  _addallat(int _index,anywheresoftware.b4a.objects.collections.List _l) throws Exception{
_copyonwrite();
_items.AddAllAt(_index,_l);
return "";
}
public String  _class_globals() throws Exception{
// Left uninitialised; _initialize replaces it with the list built from its argument.
_items = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _clear() throws Exception{
(_items = new anywheresoftware.b4a.objects.collections.List()).Initialize();
return "";
}
public boolean  _getboolean(int _index) throws Exception{
return BA.ObjectToBoolean(_items.Get(_index));
}
public anywheresoftware.b4a.objects.collections.List  _getlist() throws Exception{
// Returns the current list object itself; the next mutating call here swaps _items, so this object
// no longer follows later changes.
return _items;
}
public int  _getsize() throws Exception{
return _items.getSize();
}
public int  _indexof(Object _value) throws Exception{
return _items.IndexOf(_value);
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _list1) throws Exception{
innerInitialize(_ba);
// innerInitialize must come first, because getActivityBA needs the BA; _items then takes the list
// built by _copylist from _list1.
_items = b4xcollections._copylist(getActivityBA(),_list1);
return "";
}
public String  _insert(int _index,Object _value) throws Exception{
_copyonwrite();
_items.InsertAt(_index,_value);
return "";
}
// Replaces the list with a copy before each change, so lists already handed out stay unchanged.
public String  _copyonwrite() throws Exception{
_items = b4xcollections._copylist(getActivityBA(),_items);
return "";
}
public String  _removeat(int _index) throws Exception{
_copyonwrite();
_items.RemoveAt(_index);
return "";
}
public String  _set(int _index,Object _value) throws Exception{
_copyonwrite();
_items.Set(_index,_value);
return "";
}
public String  _sort(boolean _ascending) throws Exception{
// Sorting also counts as a change, so it sorts a fresh list and leaves lists returned earlier in
// their old order.
_copyonwrite();
_items.Sort(_ascending);
return "";
}
public String  _sortcaseinsensitive(boolean _ascending) throws Exception{
_copyonwrite();
_items.SortCaseInsensitive(_ascending);
return "";
}
public String  _sorttype(String _sortingtype,boolean _ascending) throws Exception{
_copyonwrite();
_items.SortType(_sortingtype,_ascending);
return "";
}
public String  _sorttypecaseinsensitive(String _sortingtype,boolean _ascending) throws Exception{
_copyonwrite();
_items.SortTypeCaseInsensitive(_sortingtype,_ascending);
return "";
}
}
