/*
 * Static logging facade: each level method funnels into log, which formats the message, writes it
 * to android.util.Log at that priority and then hands it to each planted Tree. Trees are kept
 * twice, in a synchronized list used only for planting and in a volatile array snapshot that
 * logging and the user-attribute calls loop over without locking. The Conditional helpers let a
 * call site log only when a condition holds, without an if around the call.
 */
package co.sylavik.shared;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's log: writes to android.util.Log and hands every entry to the planted trees.
 * Messages are format strings; arguments are applied with String.format when given.
 */
public final class Ln {
    /**
     * Guarded by its own monitor and changed only in plant.
     */
    private static final List<Tree> trees = new ArrayList<>();
    /**
     * Replaced whole on each plant and never changed in place, so a loop over it sees one
     * consistent set even while another thread plants; volatile makes the new array visible to
     * other threads.
     */
    private static volatile Tree[] forest = new Tree[0];

    private Ln() {
    }

    /**
     * A receiver of log entries, planted with {@link #plant(Tree)}.
     */
    public abstract static class Tree {
        public abstract void log(int priority, String tag, String message, Throwable t);

        /**
         * Overridable; log appends its result to the message whenever a Throwable is passed.
         */
        public String getStackTraceString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        /**
         * No-op by default, so a tree overrides it only when it uses the value.
         */
        public void setUserId(String userId) {
        }

        public void setUserNew(boolean isNew) {
        }
    }

    /**
     * Logs only when its condition held; returned by ifTrue, ifFalse and ifNull.
     */
    public static final class Conditional {
        private final boolean enabled;

        Conditional(boolean enabled) {
            this.enabled = enabled;
        }

        public void e(String tag, String message, Object... args) {
            if (enabled) Ln.e(tag, message, args);
        }

        public void e(String tag, Throwable t, String message, Object... args) {
            if (enabled) Ln.e(tag, t, message, args);
        }

        public void w(String tag, String message, Object... args) {
            if (enabled) Ln.w(tag, message, args);
        }

        public void wtf(String tag, String message, Object... args) {
            if (enabled) Ln.wtf(tag, message, args);
        }
    }

    /**
     * Shared instances, so ifTrue, ifFalse and ifNull create nothing per call.
     */
    private static final Conditional ON = new Conditional(true);
    private static final Conditional OFF = new Conditional(false);

    public static void plant(Tree tree) {
        if (tree == null) {
            // Rejected at once so a null never enters the snapshot, where it would fail later log
            // calls.
            throw new NullPointerException("tree == null");
        }
        synchronized (trees) {
            trees.add(tree);
            // Takes a fresh snapshot under the lock; a tree planted twice is stored twice and
            // receives each entry twice.
            forest = trees.toArray(new Tree[0]);
        }
    }

    public static void setUserId(String userId) {
        for (Tree tree : forest) {
            tree.setUserId(userId);
        }
    }

    public static void setUserNew(boolean isNew) {
        for (Tree tree : forest) {
            tree.setUserNew(isNew);
        }
    }

    public static Conditional ifTrue(boolean condition) {
        return condition ? ON : OFF;
    }

    public static Conditional ifFalse(boolean condition) {
        return condition ? OFF : ON;
    }

    public static Conditional ifNull(Object value) {
        return value == null ? ON : OFF;
    }

    public static void v(String tag, String message, Object... args) {
        log(Log.VERBOSE, tag, null, message, args);
    }

    public static void v(String tag, Throwable t, String message, Object... args) {
        log(Log.VERBOSE, tag, t, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, null, message, args);
    }

    public static void d(String tag, Throwable t, String message, Object... args) {
        log(Log.DEBUG, tag, t, message, args);
    }

    public static void i(String tag, String message, Object... args) {
        log(Log.INFO, tag, null, message, args);
    }

    public static void i(String tag, Throwable t, String message, Object... args) {
        log(Log.INFO, tag, t, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        log(Log.WARN, tag, null, message, args);
    }

    public static void w(String tag, Throwable t, String message, Object... args) {
        log(Log.WARN, tag, t, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        log(Log.ERROR, tag, null, message, args);
    }

    public static void e(String tag, Throwable t, String message, Object... args) {
        log(Log.ERROR, tag, t, message, args);
    }

    public static void wtf(String tag, String message, Object... args) {
        log(Log.ASSERT, tag, null, message, args);
    }

    public static void wtf(String tag, Throwable t, String message, Object... args) {
        log(Log.ASSERT, tag, t, message, args);
    }

    private static void log(int priority, String tag, Throwable t, String message, Object... args) {
        // Formatting runs only when arguments are given, so a message with a bare % logged without
        // arguments is written as it is.
        if (message != null && args != null && args.length > 0) {
            try {
                // Example: ("Hint %s not evaluated", TIMED_OFFER) becomes "Hint TIMED_OFFER not
                // evaluated".
                message = String.format(message, args);
            } catch (RuntimeException ignored) {
                // a message that is not a valid format string is logged as written
            }
        }
        if (message == null) {
            // A null message is logged as empty text.
            message = "";
        }
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, message, t);
                break;
            case Log.DEBUG:
                Log.d(tag, message, t);
                break;
            case Log.INFO:
                Log.i(tag, message, t);
                break;
            case Log.WARN:
                Log.w(tag, message, t);
                break;
            case Log.ERROR:
                Log.e(tag, message, t);
                break;
            // ASSERT, and any priority not matched above, goes to Log.wtf.
            default:
                Log.wtf(tag, message, t);
                break;
        }
        for (Tree tree : forest) {
            // Trees receive the stack trace appended as text after a newline as well as the
            // Throwable itself, while android.util.Log gets only the Throwable; the text is built
            // per tree because each may override getStackTraceString.
            String treeMessage = t == null ? message : message + "\n" + tree.getStackTraceString(t);
            tree.log(priority, tag, treeMessage, t);
        }
    }
}
