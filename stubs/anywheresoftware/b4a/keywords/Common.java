/* Stand-in for the B4A runtime's Common keywords: constants, maths, formatting and Wait For. */
package anywheresoftware.b4a.keywords;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final double cPI = Math.PI;

    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance();
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    public static String SmartStringFormatter(String format, Object value) {
        return String.valueOf(value);
    }

    /** Ties rsub to the next event of that name raised with that sender. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        BA.waiting.put(sender, new Object[] {event, rsub, ba});
    }

    /** Posted, so that a sub that ends before its caller waits still reaches it. */
    public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
        new Handler(Looper.getMainLooper()).post(() -> BA.resume("complete", rsub, value));
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }
}
