/*
 * Turns referral information into analytics event properties. buildShareProperties merges the UTM
 * fields set on a share config with extra referrer properties. buildReferrerProperties copies each
 * non-empty field of ReferrerData under its own property name.
 */
package analytics;

import co.sylavik.shared.config.share.model.ShareData;

import referral.ReferrerData;

import text.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ReferrerProperties {
    /**
     * Config UTM fields go in first and referrerProperties are put afterwards, so on an equal key
     * the caller's value wins; for example a supplied referrerUtmSource replaces the config's.
     */
    public static Analytics.EventProperties buildShareProperties(ShareData shareData, Map<String, String> referrerProperties) {
        HashMap hashMap = new HashMap();
        // Only fields the config reports as present are added; an absent field leaves no key at
        // all rather than an empty value.
        if (shareData.getConfig().hasUtmSource()) {
            hashMap.put("referrerUtmSource", shareData.getConfig().getUtmSource());
        }
        if (shareData.getConfig().hasUtmCampaign()) {
            hashMap.put("referrerUtmCampaign", shareData.getConfig().getUtmCampaign());
        }
        if (shareData.getConfig().hasUtmContent()) {
            hashMap.put("referrerUtmContent", shareData.getConfig().getUtmContent());
        }
        if (shareData.getConfig().hasUtmMedium()) {
            hashMap.put("referrerUtmMedium", shareData.getConfig().getUtmMedium());
        }
        if (shareData.getConfig().hasUtmTerm()) {
            hashMap.put("referrerUtmTerm", shareData.getConfig().getUtmTerm());
        }
        for (Map.Entry<String, String> entry : referrerProperties.entrySet()) {
            hashMap.put(entry.getKey(), entry.getValue());
        }
        // Copies the merged map entry by entry into EventProperties with the same keys and values;
        // with no config fields and an empty referrerProperties the result is empty.
        Analytics.EventProperties eventProperties = new Analytics.EventProperties();
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
            eventProperties.put((String) entry2.getKey(), entry2.getValue());
        }
        return eventProperties;
    }

    public static Analytics.EventProperties buildReferrerProperties(ReferrerData referrerData) {
        // Each field is added only when StringUtils.isEmpty is false, so null and "" both leave
        // the key out. When every field is empty the result is an empty EventProperties.
        Analytics.EventProperties eventProperties = new Analytics.EventProperties();
        String value = referrerData.value;
        if (!StringUtils.isEmpty(value)) {
            // The raw referrer value goes under Value, and the other fields are stored under
            // referrer-prefixed names.
            eventProperties.put("Value", value);
        }
        String utmCampaign = referrerData.utmCampaign;
        if (!StringUtils.isEmpty(utmCampaign)) {
            eventProperties.put("referrerUtmCampaign", utmCampaign);
        }
        String utmSource = referrerData.utmSource;
        if (!StringUtils.isEmpty(utmSource)) {
            eventProperties.put("referrerUtmSource", utmSource);
        }
        String utmMedium = referrerData.utmMedium;
        if (!StringUtils.isEmpty(utmMedium)) {
            eventProperties.put("referrerUtmMedium", utmMedium);
        }
        String utmTerm = referrerData.utmTerm;
        if (!StringUtils.isEmpty(utmTerm)) {
            eventProperties.put("referrerUtmTerm", utmTerm);
        }
        String utmContent = referrerData.utmContent;
        if (!StringUtils.isEmpty(utmContent)) {
            eventProperties.put("referrerUtmContent", utmContent);
        }
        String referrerType = referrerData.referrerType;
        if (!StringUtils.isEmpty(referrerType)) {
            eventProperties.put("referrerType", referrerType);
        }
        String senderUid = referrerData.senderUid;
        if (!StringUtils.isEmpty(senderUid)) {
            // senderUid is stored as referrerSenderUid.
            eventProperties.put("referrerSenderUid", senderUid);
        }
        return eventProperties;
    }
}
