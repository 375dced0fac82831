/*
 * The page framework, a code module: shows one page at a time as the activity's content. A page
 * gets B4XPAGE_CREATED with its root the first time it shows, then B4XPage_Appear; the page it
 * replaces gets B4XPage_Disappear. Back on another page than the main page closes it once its
 * _b4xpage_closerequest answers true; on the main page it ends the activity.
 */
package b4a.Voiture2027;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xpages {
private static Activity _activity = null;
private static b4xmainpage _main = null;
private static B4AClass.ImplB4AClass _current = null;
private static final HashMap<Object, B4XViewWrapper> _roots = new HashMap<>();
public static String  _initialize(BA _ba) throws Exception{
_activity = (Activity) _ba.context;
_current = null;
_roots.clear();
_main = new b4xmainpage();
_main._initialize(_ba);
_showpage(_ba,_main);
return "";
}
public static b4a.Voiture2027.b4xmainpage  _mainpage(BA _ba) {
return _main;
}
public static String  _settitle(BA _ba,Object _page,String _title) {
if (_page==_current) _activity.setTitle(_title);
return "";
}
public static String  _showpage(BA _ba,B4AClass.ImplB4AClass _page) {
if (_current!=null) _current.ba.raiseEvent2(null,true,"B4XPage_Disappear",false);
_current = _page;
B4XViewWrapper _root = _roots.get(_page);
if (_root==null) {
_root = new B4XViewWrapper();
_root.setObject(new FrameLayout(_activity));
_roots.put(_page,_root);
_page.ba.raiseEvent2(null,true,"B4XPAGE_CREATED",false,_root);
}
_activity.setContentView(_root.getObject());
_page.ba.raiseEvent2(null,true,"B4XPage_Appear",false);
return "";
}
public static void  _onbackpressed(BA _ba) {
if (_current==_main) {
_activity.finish();
return;
}
try {
new ResumableSub_Back(_current).resume(_ba,null);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
public static class ResumableSub_Back extends BA.ResumableSub {
public ResumableSub_Back(B4AClass.ImplB4AClass page) {
this.page = page;
}
B4AClass.ImplB4AClass page;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
// Waits for the page's answer; the next resume continues at state 1.
this.state = 1;
Common.WaitFor("complete", ba, this, ((Common.ResumableSubWrapper) page.ba.raiseEvent2(null,false,"b4xpage_closerequest",false)).getObject());
return;
case 1:
this.state = -1;
if ((Boolean) result[0] && page==_current) _showpage(ba,_main);
}
}
}
}
