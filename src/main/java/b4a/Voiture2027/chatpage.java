/*
 * Drives a remote car from a page. A joystick and buttons set speed, wheel angle and three on/off
 * flags, and a 100 ms timer packs these into a five-byte frame written to the main page's stream.
 * _b4xpage_created loads the layout and starts the timer, while appear and disappear turn it on
 * and off. The joystick, horn and lights handlers only update fields; stop, the circuit button and
 * the disconnect paths also send a frame at once. Each confirmation dialog runs as a resumable sub
 * that shows a message box, returns, and is resumed with the chosen button's code.
 */
package b4a.Voiture2027;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class chatpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: filled from the class's methods by the first instance to
     * initialise, then handed to each later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance; a repeated call skips it and only reruns the
        // globals setup below, resetting every field.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.Voiture2027.chatpage");
if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
		
        }
        // Runs _class_globals, by reflection in shell mode and as an event otherwise, so every
        // field below exists before the page uses it.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4a.Voiture2027.chatpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only the page-created event is dispatched here; every other name returns SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lights = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _klaxon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _huit = null;
public cm.jahswant.joystick.JoyStickView _joystick1 = null;
public anywheresoftware.b4a.objects.Timer timer = null;
/**
 * Signed drive value written as the first byte of each frame; 0 stops the car.
 */
public int speed = 0;
/**
 * Steering value written as the second byte; 90 is the straight position restored by every reset.
 */
public int wheelAngle = 0;
/**
 * The three flags are 0 or 1 and fill bytes three to five of each frame.
 */
public byte lightsOn = (byte)0;
public byte klaxonOn = (byte)0;
public byte huitOn = (byte)0;
public b4a.example.dateutils _dateutils = null;
public b4a.Voiture2027.main _main = null;
public b4a.Voiture2027.b4xpages _pages = null;
public b4a.Voiture2027.b4xcollections _collections = null;
public b4a.Voiture2027.xuiviewsutils _xuiviewsutils = null;
public String  _b4xpage_appear() throws Exception{
// Each time the page shows, the car starts stopped with straight wheels before the timer resumes
// sending.
speed = (int) (0);
wheelAngle = (int) (90);
timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// While connected, asks for confirmation and disconnects before the page closes.
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
// Starting the state machine runs it up to its first wait; the returned wrapper lets the page
// framework await the true or false answer.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4a.Voiture2027.chatpage parent) {
this.parent = parent;
}
b4a.Voiture2027.chatpage parent;
/**
 * Button code of the message box, stored when the sub resumes in state 11.
 */
int _result = 0;
Object _sf = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
            this.state = 1;
            break;

case 1:
// State 10 allows the close straight away with true when not connected; a live connection goes to
// the dialog in state 3.
this.state = 10;
if (b4xpages._mainpage(ba).connected) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Shows the question and suspends: WaitFor ties this sub to the msgbox_result event raised for
// _sf, and the next resume continues at state 11.
_sf = parent.xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Déconnecter ?"),BA.ObjectToCharSequence(""),"Oui","","Non",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 11;
return;
case 11:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 9;
// Only the positive button disconnects; any other answer goes to state 8, which returns false and
// keeps the page open.
if (_result==parent.xui.DialogResponse_Positive) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Sends a zero-speed frame before the timer stops and before disconnect, because the tick only
// writes while the main page reports a connection.
parent.speed = (int) (0);
parent._timerenvoi_tick();
parent.timer.setEnabled(parent.__c.False);
b4xpages._mainpage(ba).disconnect();
Common.ReturnFromResumableSub(this, parent.__c.True);
return;

case 8:
this.state = 9;
Common.ReturnFromResumableSub(this, parent.__c.False);
return;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
Common.ReturnFromResumableSub(this, parent.__c.True);
return;

			}
		}
	}
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
root = _root1;
root.LoadLayout("2",ba);
// Styles the joystick only after LoadLayout has filled the view fields.
_joystick1.setPadColor((int) (0xffff00ff));
_joystick1.setButtonColor((int) (0xff000000));
_joystick1.setColor((int) (0xffffffff));
// A 100 ms interval gives about ten frames per second; the event name TimerEnvoi routes each tick
// to _timerenvoi_tick.
timer.Initialize(ba,"TimerEnvoi",(long) (100));
timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Stops sending while the page is hidden; _b4xpage_appear turns the timer back on.
timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _class_globals() throws Exception{
root = new anywheresoftware.b4a.objects.B4XViewWrapper();
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lights = new anywheresoftware.b4a.objects.ImageViewWrapper();
_klaxon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_huit = new anywheresoftware.b4a.objects.ImageViewWrapper();
_joystick1 = new cm.jahswant.joystick.JoyStickView();
timer = new anywheresoftware.b4a.objects.Timer();
// The same 90 and zero values are restored by appear, stop and the joystick's dead zone.
speed = 0;
wheelAngle = 90;
lightsOn = (byte) 0;
klaxonOn = (byte) 0;
huitOn = (byte) 0;
return "";
}
public void  _huit_click() throws Exception{
// The handler returns at the first wait; the rest runs when the dialog is answered.
ResumableSub_Huit_Click rsub = new ResumableSub_Huit_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Huit_Click extends BA.ResumableSub {
public ResumableSub_Huit_Click(b4a.Voiture2027.chatpage parent) {
this.parent = parent;
}
b4a.Voiture2027.chatpage parent;
int _result = 0;
Object _sf = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// State 0 asks before starting the circuit; the resume lands in state 5, which stores the answer
// and jumps back to state 1.
_sf = parent.xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Attention, le véhicule va effectuer un circuit de plusieurs mètres en autonomie et de préférence à l'extérieur. Confirmez-vous ?"),BA.ObjectToCharSequence("Confirmez-vous ?"),"Oui","","Non",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 5;
return;

case 1:
this.state = 4;
if (_result==parent.xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Raises the flag and sends at once instead of waiting for the next tick; the tick clears the flag
// after writing it.
parent.huitOn = (byte) (1);
parent._timerenvoi_tick();
 if (true) break;

case 4:
this.state = -1;
 if (true) break;

case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

			}
		}
	}
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _joystick1_onmove(double _angle,double _radius) throws Exception{
// A stick close to the centre stops the car and straightens the wheels.
if (_radius<20) { 
speed = (int) (0);
wheelAngle = (int) (90);
// Returns before any angle maths, so the title shows the fixed stop text.
b4xpages._settitle(ba,this,"STOP - Angle: 90");
if (true) return "";
 };
double _deg = _joystick1.getAngleDegrees();
// Falls back to the raw angle, converted from radians, when no angle in degrees is reported.
if (_deg==0 && _angle!=0) { 
_deg = (_angle*180/(double)(anywheresoftware.b4a.keywords.Common.cPI));
 };
// Forward component scaled by stick distance: at 90° with radius 50, the sine is 1 and _magz is
// 0.5.
double _magz = anywheresoftware.b4a.keywords.Common.SinD(_deg)*(_radius/(double)100.0);
// Outside a ±0.15 dead band, speed jumps to about 60 and grows with _magz: 0.5 gives 60+33.5,
// truncated to 93, and -0.5 gives -60-30 = -90.
if (_magz>0.15) { 
speed = (int) ((60+(_magz*67)));
 }else if(_magz<-0.15) { 
speed = (int) ((-60+(_magz*60)));
 }else {
speed = (int) (0);
 };
// Steering uses only the direction, not the stick distance, so a short sideways push turns as far
// as a long one.
double _magx = anywheresoftware.b4a.keywords.Common.CosD(_deg);
// Positive and negative cosines use different gains: 1 gives 90-55 = 35, -1 gives 90+35 = 125, and
// 45° (cosine 0.707) gives 51 after truncation.
if (_magx>0.12) { 
wheelAngle = (int) ((90-(_magx*55)));
 }else if(_magx<-0.12) { 
wheelAngle = (int) ((90-(_magx*35)));
 }else {
wheelAngle = (int) (90);
 };
// The title shows the heading rounded to whole degrees, then the speed and wheel angle just
// computed.
b4xpages._settitle(ba,this,"Cap:"+Common.SmartStringFormatter("",Common.NumberFormat(_deg,(int) (1),(int) (0)))+"° | Vit:"+Common.SmartStringFormatter("",speed)+" | Roues:"+Common.SmartStringFormatter("",wheelAngle)+"°");
return "";
}
public String  _klaxon_click() throws Exception{
// Toggles between 0 and 1; the change reaches the car with the next timer frame.
if (klaxonOn==0) { 
klaxonOn = (byte) (1);
 }else {
klaxonOn = (byte) (0);
 };
return "";
}
public String  _lights_click() throws Exception{
// Same toggle for the lights flag.
if (lightsOn==0) { 
lightsOn = (byte) (1);
 }else {
lightsOn = (byte) (0);
 };
return "";
}
/**
 * Empty; the dialogs' answers reach the waiting resumable subs through WaitFor on this event name.
 */
public void  _msgbox_result(int _result) throws Exception{
}
public void  _sortie_click() throws Exception{
// Same confirmation as the close request, but a yes only disconnects and leaves the page open.
ResumableSub_Sortie_Click rsub = new ResumableSub_Sortie_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Sortie_Click extends BA.ResumableSub {
public ResumableSub_Sortie_Click(b4a.Voiture2027.chatpage parent) {
this.parent = parent;
}
b4a.Voiture2027.chatpage parent;
int _result = 0;
Object _sf = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sf = parent.xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Êtes-vous certain de vouloir fermer la connexion Bluetooth ?"),BA.ObjectToCharSequence("Fermer ?"),"Oui","","Non",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 5;
return;

case 1:
this.state = 4;
if (_result==parent.xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Same order as the close request: zero-speed frame, timer off, then disconnect.
parent.speed = (int) (0);
parent._timerenvoi_tick();
parent.timer.setEnabled(parent.__c.False);
b4xpages._mainpage(ba).disconnect();
 if (true) break;

case 4:
this.state = -1;
 if (true) break;

case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

			}
		}
	}
}
public String  _stop_click() throws Exception{
// Resets the drive values and sends them immediately rather than after up to 100 ms.
speed = (int) (0);
wheelAngle = (int) (90);
_timerenvoi_tick();
return "";
}
// Sends speed, wheel angle, lights, horn and the autonomous-circuit flag; that flag is sent only once.
public String  _timerenvoi_tick() throws Exception{
byte[] _buffer = null;
// Without a connection and an initialised stream nothing is written and huitOn stays 1, so the
// circuit request goes out with the first frame once the link is ready.
if (b4xpages._mainpage(ba).connected && b4xpages._mainpage(ba).stream.IsInitialized()) { 
// Frame order is speed, wheel angle, lights, horn, circuit; a speed of -90 becomes the byte 0xA6
// through the int-to-byte cast.
_buffer = new byte[]{(byte) (speed),(byte) (wheelAngle),lightsOn,klaxonOn,huitOn};
b4xpages._mainpage(ba).stream.Write(_buffer);
if (huitOn==1) { 
huitOn = (byte) (0);};
 };
return "";
}
}
