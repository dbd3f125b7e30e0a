/*
 * Builds styled text by marking where each span opens and applying it when it closes. openSpan
 * pushes the current text length with a style, closeLastSpan pops the latest mark and applies it
 * from that start to the current end, and build closes any still open.
 */
package app.ui.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;

import java.util.ArrayDeque;

public final class SpannableBuilder {

    public final SpannableStringBuilder text;
    public final ArrayDeque<SpanMark> spanStack;

    public SpannableBuilder(SpannableStringBuilder text) {
        this.text = text;
        this.spanStack = new ArrayDeque<>();
    }

    public SpannableBuilder() {
        this(new SpannableStringBuilder());
    }

    public final SpannableStringBuilder build() {
        while (!spanStack.isEmpty()) {
            closeLastSpan();
        }
        return text;
    }

    public final void closeLastSpan() {
        // Spans close last-opened first, so they nest; with none open removeLast throws
        // NoSuchElementException. Example: open bold at length 0, append "ab", close, and bold
        // covers 0 to 2.
        SpanMark mark = spanStack.removeLast();
        text.setSpan(mark.span, mark.start, this.text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public final void openSpan(CharacterStyle style) {
        spanStack.addLast(new SpanMark(text.length(), style));
    }

    public static final class SpanMark {
        public final int start;
        public final Object span;

        public SpanMark(int start, CharacterStyle span) {
            this.start = start;
            this.span = span;
        }
    }
}
