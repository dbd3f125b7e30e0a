package co.sylavik.app.ui.views.html;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * A text view that shows HTML: tags are rendered and links can be tapped.
 */
public class HtmlTextView extends AppCompatTextView {

    private Listener client;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows html rendered; null shows nothing. */
    public void setHtmlFromString(String html) {
        setText(html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setHtmlTextViewClient(Listener client) {
        this.client = client;
    }

    /** Callbacks of the view for its host. */
    public static class Listener {
    }
}
