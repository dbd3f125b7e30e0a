package app.ui.util;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

import androidx.core.text.HtmlCompat;

/**
 * Turns HTML markup into styled text (a SpannableStringBuilder); null gives empty text.
 */
public final class HtmlFormatter {

    private HtmlFormatter() {
    }

    public static Spanned fromHtml(CharSequence html) {
        if (html == null) {
            return new SpannableStringBuilder();
        }
        return HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned format(CharSequence html) {
        return fromHtml(html);
    }

    public static Spanned asHtml(CharSequence html) {
        return fromHtml(html);
    }
}
