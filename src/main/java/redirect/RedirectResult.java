package redirect;

import android.content.Intent;

/**
 * The result a screen hands back to ask its caller to switch to a tab; the tab travels in the
 * intent's "REDIRECT_TO_TAB" extra.
 */
public final class RedirectResult {
    public final Intent intent;

    public RedirectResult(Intent intent) {
        this.intent = intent;
    }
}
