package util;

import androidx.emoji2.text.EmojiCompat;

import co.sylavik.shared.Ln;

/**
 * Whether emoji support is set up at start, and the callback that reports how its font loading
 * ended.
 */
public final class EmojiSupport {
    private static final String TAG = "EmojiSupport";

    public abstract static class State {
    }

    public static final class Enabled extends State {
    }

    public static final class Disabled extends State {
    }

    public static volatile State state = new Enabled();

    public static final EmojiCompat.InitCallback initCallback = new EmojiCompat.InitCallback() {
        @Override
        public void onInitialized() {
            Ln.i(TAG, "EmojiCompat initialized");
        }

        @Override
        public void onFailed(Throwable throwable) {
            Ln.e(TAG, throwable, "EmojiCompat initialization failed");
        }
    };

    private EmojiSupport() {
    }
}
