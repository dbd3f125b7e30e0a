/*
 * Builds a plain-text ACTION_SEND intent from the overrides map alone and opens the system chooser
 * with it; configKey is only logged. The shared text is the message, then the link on its own
 * line, and either part is left out when it is empty.
 */
package co.sylavik.app.ui.screen;

import android.app.Activity;
import android.content.Intent;

import appinvite.AppInviteConfig;
import co.sylavik.shared.Ln;
import text.StringUtils;

import java.util.Map;

/**
 * Sends the invite through the system share sheet: the message and the invite link as text, the
 * title (or email subject) as subject.
 */
public class DefaultAppInviteNavigator implements AppInviteNavigator {
    private static final String TAG = "AppInviteNavigator";

    @Override
    public void showAppInvite(Activity activity, String configKey, Map<String, ?> overrides) {
        Ln.i(TAG, "Showing app invite %s", configKey);
        // Each value is cast to String, so a non-String value under any of these keys throws
        // ClassCastException here.
        String title = (String) overrides.get(AppInviteConfig.TITLE);
        String subject = (String) overrides.get(AppInviteConfig.EMAIL_SUBJECT);
        String message = (String) overrides.get(AppInviteConfig.MESSAGE);
        String link = (String) overrides.get(AppInviteConfig.DEEP_LINK);

        StringBuilder text = new StringBuilder();
        if (StringUtils.isNotEmpty(message)) {
            text.append(message);
        }
        if (StringUtils.isNotEmpty(link)) {
            // The newline goes only between the two parts. For example, message M with link L
            // gives M, a newline, then L, and a link with no message gives just L.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(link);
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text.toString());
        // A non-empty email subject is used first and the title otherwise; the title also heads
        // the chooser.
        share.putExtra(Intent.EXTRA_SUBJECT, StringUtils.isNotEmpty(subject) ? subject : title);
        activity.startActivity(Intent.createChooser(share, title));
    }
}
