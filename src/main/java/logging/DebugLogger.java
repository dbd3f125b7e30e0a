package logging;

import java.util.Locale;

/** Debug logger backed by a shared log sink; disabled by default. */
public final class DebugLogger {
    /**
     * Written only inside getInstance's synchronized block. It is volatile so the unlocked first
     * check never sees a partly built logger.
     */
    public static volatile DebugLogger INSTANCE;
    public final LazyUtils logSink;
    public boolean enabled;

    /**
     * All loggers share one LazyUtils, created lazily under its class lock so that concurrent
     * constructors can't make two.
     */
    public DebugLogger() {
        LazyUtils sink;
        synchronized (LazyUtils.class) {
            if (LazyUtils.instance == null) {
                LazyUtils.instance = new LazyUtils();
            }
            sink = LazyUtils.instance;
        }
        this.logSink = sink;
        this.enabled = false;
    }

    /**
     * Double-checked: the unlocked read skips locking once set, and the locked read stops two
     * threads from both constructing.
     */
    public static DebugLogger getInstance() {
        if (INSTANCE == null) {
            synchronized (DebugLogger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DebugLogger();
                }
            }
        }
        return INSTANCE;
    }
    public final void trace() {
        if (enabled) {
            // Nothing is emitted.
        }
    }

    public final void debug(String format, Object... args) {
        if (enabled) {
            // Only formats the message; nothing is emitted.
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void info(String format, Object... args) {
        if (enabled) {
            // Only formats the message; nothing is emitted.
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void warn(String format, Object... args) {
        if (enabled) {
            // Only formats the message; nothing is emitted.
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void flush() {
        if (enabled) {
            // Nothing is emitted.
        }
    }

    public final void error(String format, Object... args) {
        if (enabled) {
            // Only formats the message; nothing is emitted.
            String.format(Locale.ENGLISH, format, args);
        }
    }

}
