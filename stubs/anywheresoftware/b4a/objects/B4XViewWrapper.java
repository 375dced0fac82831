/*
 * Stand-in for the B4A runtime's B4XView wrapper: loads a layout into the wrapped view, binds
 * its tagged views, and shows XUI's message boxes.
 */
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import cm.jahswant.joystick.JoyStickView;

public class B4XViewWrapper extends AbsObjectWrapper<View> {
    /** Layout "name" is the resource res/layout/layout_name.xml. */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        Context c = getObject().getContext();
        bind(LayoutInflater.from(c).inflate(c.getResources().getIdentifier("layout_" + layoutFile, "layout", c.getPackageName()), (ViewGroup) getObject()), ba);
    }

    /** A view tagged t fills the target's field _t, if any, and its click raises t_click. */
    private static void bind(View v, BA ba) throws Exception {
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bind(((ViewGroup) v).getChildAt(i), ba);
        if (!(v.getTag() instanceof String)) return;
        String tag = (String) v.getTag();
        for (java.lang.reflect.Field f : ba.target.getClass().getFields()) {
            if (!f.getName().equals("_" + tag)) continue;
            AbsObjectWrapper<?> w = (AbsObjectWrapper<?>) f.get(ba.target);
            w.setObject(v);
            if (w instanceof JoyStickView) ((JoyStickView) w).Initialize(ba, tag);
        }
        v.setOnClickListener(x -> ba.raiseEvent2(v, false, tag + "_click", false));
    }

    public static class XUI {
        public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;

        /** Returns the sender with which a button raises msgbox_result(button code). */
        public Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
            Object sender = new Object();
            DialogInterface.OnClickListener l = (d, which) -> ba.raiseEvent2(sender, false, "msgbox_result", false, which);
            AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title).setCancelable(false);
            if (!positive.isEmpty()) b.setPositiveButton(positive, l);
            if (!cancel.isEmpty()) b.setNeutralButton(cancel, l);
            if (!negative.isEmpty()) b.setNegativeButton(negative, l);
            b.show();
            return sender;
        }
    }
}
