/*
 * Stand-in for the B4A JoyStick library: wraps the on-screen pad, whose knob, dragged, raises
 * <event>_onmove(angle in radians counter-clockwise from the right, radius 0 to 100).
 */
package cm.jahswant.joystick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JoyStickView extends AbsObjectWrapper<JoyStickView.Pad> {
    /** Called when a layout binds the pad under tag eventName. */
    public void Initialize(BA ba, String eventName) {
        getObject().ba = ba;
        getObject().event = eventName + "_onmove";
    }

    public void setPadColor(int color) {
        getObject().padColor = color;
    }

    public void setButtonColor(int color) {
        getObject().buttonColor = color;
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public double getAngleDegrees() {
        return Math.toDegrees(getObject().angle);
    }

    public static class Pad extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int padColor, buttonColor;
        private float knobX, knobY;
        private double angle;
        private BA ba;
        private String event;

        public Pad(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        private float reach() {
            return Math.min(getWidth(), getHeight()) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(padColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, reach(), paint);
            paint.setColor(buttonColor);
            canvas.drawCircle(getWidth() / 2f + knobX, getHeight() / 2f + knobY, reach() / 3, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            double distance = 0;
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                knobX = knobY = 0;
            } else {
                float dx = e.getX() - getWidth() / 2f, dy = getHeight() / 2f - e.getY();
                angle = Math.atan2(dy, dx);
                distance = Math.min(Math.hypot(dx, dy), reach());
                knobX = (float) (distance * Math.cos(angle));
                knobY = (float) (-distance * Math.sin(angle));
            }
            invalidate();
            ba.raiseEvent2(this, false, event, false, angle, distance * 100 / reach());
            return true;
        }
    }
}
