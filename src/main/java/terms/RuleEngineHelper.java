package terms;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import app.keyword.KeywordResolver;

import co.sylavik.app.R;

/**
 * The terms notice under the sign-in buttons: its first line as text, its second line linking to
 * the terms and privacy page. Keywords in both lines are resolved.
 */
public final class RuleEngineHelper {
    private RuleEngineHelper() {
    }

    public static CharSequence buildTermsText(Activity activity, KeywordResolver keywordResolver) {
        String intro = keywordResolver.resolve(activity.getString(R.string.terms_and_conditions_line1));
        String link = keywordResolver.resolve(activity.getString(R.string.terms_and_conditions_line2));
        SpannableStringBuilder text = new SpannableStringBuilder(intro).append(' ');
        int linkStart = text.length();
        text.append(link);
        text.setSpan(new URLSpan(activity.getString(R.string.terms_and_privacy_url)), linkStart, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
