/*
 * Stand-in for the B4A runtime's BA: the event router of one generated class. An event first
 * resumes a resumable sub waiting for it, else reaches the target's callSub, else its _event sub.
 */
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.IdentityHashMap;

public class BA {
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** Sender to {event, resumable sub, BA}, filled by Common.WaitFor. */
    public static final IdentityHashMap<Object, Object[]> waiting = new IdentityHashMap<>();
    public final Context context;
    public final Object target;
    public HashMap<String, Method> htSubs;

    public BA(Context context, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = context;
        this.target = target;
        this.htSubs = htSubs;
    }

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this(parent.context, target, htSubs, className);
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().toLowerCase(), m);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        senderHolder.set(sender);
        if (resume(event, sender, params)) return null;
        try {
            Object r = target instanceof SubDelegator ? ((SubDelegator) target).callSub(event, sender, params) : SubDelegator.SubNotFound;
            if (r != SubDelegator.SubNotFound) return r;
            Method m = htSubs == null ? null : htSubs.get("_" + event.toLowerCase());
            return m == null ? null : m.invoke(target, params);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Resumes the sub that waits for this event from this sender; false when none waits. */
    public static boolean resume(String event, Object sender, Object... params) {
        Object[] w = waiting.get(sender);
        if (w == null || !fastSubCompare((String) w[0], event)) return false;
        waiting.remove(sender);
        try {
            ((ResumableSub) w[1]).resume((BA) w[2], params);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static boolean fastSubCompare(String a, String b) {
        return a.equalsIgnoreCase(b);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
