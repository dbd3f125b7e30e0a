// Stand-in for play-services-measurement's internal log sink (one per level and kind): writes to
// logcat.
package measurement;

import android.util.Log;

public class MessageSink {
    public final int priority;

    public MessageSink(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logWithArg(Object arg, String message) {
        Log.println(priority, "FA", message + " " + arg);
    }

    public void logWithTwoArgs(Object arg1, Object arg2, String message) {
        Log.println(priority, "FA", message + " " + arg1 + ", " + arg2);
    }

    public void logWithThreeArgs(Object arg1, String message, Object arg2, Object arg3) {
        Log.println(priority, "FA", message + " " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
