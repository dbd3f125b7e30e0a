/*
 * Helpers that turn resource IDs into readable entry names, falling back to fixed markers instead
 * of failing, except in getResourceNameOrUndefined.
 */
package app.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

@SuppressLint("LogConditional")
public final class ResourceNames {
    public static void logCaller() {
        if (true) {
            Throwable ex = new Throwable();
            // Index 0 is this method, since the Throwable is created here, so index 1 is its
            // caller's frame.
            StackTraceElement st = ex.getStackTrace()[1];
            String file = st.getFileName();
            int line = st.getLineNumber();
            String method = st.getMethodName();
        }
    }

    public static void logCallerLine() {
        if (true) {
            Throwable ex = new Throwable();
            StackTraceElement st = ex.getStackTrace()[1];
            String file = st.getFileName();
            int line = st.getLineNumber();
        }
    }

    /**
     * An id of -1 gives UNKNOWN; a failed lookup gives a question mark plus the id, so 12 becomes
     * ?12.
     */
    public static String getResourceName(int currentState, Context ctx) {
        try {
            if (currentState != -1) {
                String string = ctx.getResources().getResourceEntryName(currentState);
                return string;
            } else {
                return "UNKNOWN";
            }
        } catch (Exception e){
            return "?" + currentState;
        }
    }

    public static String getViewName(View v) {
        try {
            Context ctx = v.getContext();
            // A view without an id, or with an id that has no resource, ends in the catch and
            // yields UNKNOWN.
            String string = ctx.getResources().getResourceEntryName(v.getId());
            return string;
        } catch (Exception e){
            return "UNKNOWN";
        }
    }

    public static String getResourceNameOrUndefined(int currentState, MotionLayout layout) {
        String currentStateName;
        if (currentState == -1) {
            currentStateName = "UNDEFINED";
        } else {
            // Unlike getResourceName, there is no catch here, so an id with no resource entry
            // throws from getResourceEntryName.
            currentStateName = layout.getContext().getResources().getResourceEntryName(currentState);
        }
        return currentStateName;
    }
}
