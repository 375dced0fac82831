/*
 * The main page: while not connected it lists the paired Bluetooth devices by name; the chosen one
 * is connected over the serial port profile, and on success the driving page (chatpage) shows.
 */
package b4a.Voiture2027;

import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public anywheresoftware.b4a.objects.B4XViewWrapper root = null;
public anywheresoftware.b4a.objects.Serial serial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams stream = null;
public boolean connected = false;
public b4a.Voiture2027.chatpage _chatpage = null;
public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this, htSubs, "b4a.Voiture2027.b4xmainpage");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
serial = new anywheresoftware.b4a.objects.Serial();
serial.Initialize(ba,"serial");
stream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
root = _root1;
return "";
}
public String  _b4xpage_appear() throws Exception{
if (connected) return "";
java.util.Map<String, String> _devices = serial.GetPairedDevices();
ArrayList<String> _names = new ArrayList<>(_devices.keySet());
ListView _list = new ListView(ba.context);
_list.setAdapter(new ArrayAdapter<>(ba.context, android.R.layout.simple_list_item_1, _names));
_list.setOnItemClickListener((parent, view, position, id) -> serial.Connect(_devices.get(_names.get(position))));
((ViewGroup) root.getObject()).removeAllViews();
((ViewGroup) root.getObject()).addView(_list);
return "";
}
public String  _serial_connected(boolean _success) throws Exception{
if (!_success) {
Toast.makeText(ba.context, "Connexion impossible", Toast.LENGTH_SHORT).show();
return "";
}
stream.Initialize(serial.getInputStream(),serial.getOutputStream());
connected = true;
if (_chatpage == null) {
_chatpage = new b4a.Voiture2027.chatpage();
_chatpage._initialize(ba);
}
b4xpages._showpage(ba,_chatpage);
return "";
}
public void disconnect() throws Exception{
stream.Close();
serial.Disconnect();
connected = false;
}
}
