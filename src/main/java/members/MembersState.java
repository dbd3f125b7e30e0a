/*
 * Base type for members state, with a factory that builds a MembersData. The factory attaches a
 * call-to-action only when a share deep link is supplied.
 */
package members;

import text.StringUtils;

import co.sylavik.shared.data.DravoVio;

import com.google.common.collect.ImmutableList;

public abstract class MembersState {
    public static MembersData create(DravoVio feature, ImmutableList<String> avatarsUrls, String ctaText,
                                     String ctaColor, String shareDeepLink) {
        MembersCtaData data = null;
        // With no deep link, the CTA is left null even if text and colour were supplied.
        if (shareDeepLink != null) {
            // Fall back to the feature's own colour when none is given.
            if (StringUtils.isEmpty(ctaColor)) {
                // This is the only place feature is read. A null feature is therefore harmless
                // unless a deep link is given and the colour is empty.
                ctaColor = feature.getCtaColor();
            }
            data = new MembersCtaData(ctaText, ctaColor, shareDeepLink);
        }
        return new MembersData(avatarsUrls, data);
    }

    public abstract ImmutableList<String> getAvatars();

    public abstract MembersCta getCtaData();
}
