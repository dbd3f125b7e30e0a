package fonts;

import android.graphics.Typeface;

/**
 * Typefaces for text drawn by hand (outside TextViews). No font files ship in res, so the
 * platform's faces stand in, as for AppFonts.
 */
public final class Fonts {

    private Fonts() {
    }

    /** The regular text typeface. */
    public static Typeface getDefault() {
        return Typeface.DEFAULT;
    }
}
