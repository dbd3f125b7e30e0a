package uiutils;

import androidx.emoji2.text.EmojiCompat;

/** Lets EmojiCompat draw the emoji of a text, once it has loaded; before that the text is kept. */
public final class EmojiFormatter {
    public static final EmojiFormatter INSTANCE = new EmojiFormatter();

    private EmojiFormatter() {
    }

    public final CharSequence format(CharSequence text) {
        if (EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(text);
        }
        return text;
    }
}
