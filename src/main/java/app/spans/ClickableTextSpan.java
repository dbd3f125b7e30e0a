package app.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * A clickable part of a text view's text, drawn like the rest of the text: in the view's current
 * text colour and without an underline.
 */
public abstract class ClickableTextSpan extends ClickableSpan {
    public final TextView view;

    public ClickableTextSpan(TextView view) {
        this.view = view;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(view.getCurrentTextColor());
        ds.setUnderlineText(false);
    }
}
