package co.sylavik.shared.mvp.deeplink.share;

import app.callbacks.Strings;
import app.storage2.UserStorage;
import app.util2.UrlUtils;

import co.sylavik.shared.config.share.model.ShareConfigs;

import java.util.Optional;

/**
 * Builds an Adjust tracker link whose install and click callbacks carry the sender's data and the
 * utm values. Subclasses supply the sender app id.
 */
public abstract class TrackerLinkGenerator {
    public static final String TAG = "ShareTrackerLinkGenerator";

    protected static final String TRACKER_LINK_ROOT_URL = "https://app.adjust.com";

    // query item
    protected static final String AD_GROUP_ITEM = "adgroup";
    protected static final String CAMPAIGN_ITEM = "campaign";
    protected static final String CREATIVE_ITEM = "creative";
    protected static final String LABEL_ITEM = "label";

    // callback
    protected static final String CLICK_CALLBACK_ITEM = "click_callback";

    protected static final String INSTALL_CALLBACK_ITEM = "install_callback";

    protected static final String DEEP_LINK = "deep_link";

    protected static final String CLICK_CALLBACK_URL =
            "https://callbacks.example/backendadjust-callback/click/";

    protected static final String INSTALL_CALLBACK_URL =
            "https://callbacks.example/backendadjust-callback/install/";

    //callback template values
    protected static final String CREATE_AT_MILLI = "create_at_milli";
    /**
     * Adjust fills these braced placeholders per click or install. They are put into the link only
     * after appendQueryParam has run, by swapping in for the *_DECODED tokens.
     */
    protected static final String CREATE_AT_MILLI_VALUE = "{created_at_milli}";
    //callback decoded template values
    protected static final String CREATE_AT_MILLI_VALUE_DECODED = "created_at_milli_decoded";

    protected static final String SENDER_ID = "sender_id";

    protected static final String SENDER_APP_ID = "sender_app_id";

    protected static final String RECEIVER_APP_ID = "receiver_app_id";

    protected static final String RECEIVER_ANDROID_ID = "receiver_android_id";

    protected static final String RECEIVER_IDFA = "receiver_idfa";

    protected static final String RECEIVER_GPS_ADID = "receiver_gps_adid";

    protected static final String RECEIVER_IDFV = "receiver_idfv";

    protected static final String RECEIVER_APP_ID_VALUE = "{app_id}";

    protected static final String RECEIVER_ANDROID_ID_VALUE = "{android_id}";

    protected static final String RECEIVER_IDFA_VALUE = "{idfa}";
    protected static final String RECEIVER_GPS_ADID_VALUE = "{gps_adid}";


    protected static final String RECEIVER_IDFV_VALUE = "{idfv}";

    protected static final String SHARE_TEXT = "share_text";

    /**
     * Read only for the sender id in both callbacks.
     */
    private final UserStorage userStorage;

    //callback decoded template values

    protected static final String RECEIVER_APP_ID_VALUE_DECODED = "app_id_decoded";

    protected static final String RECEIVER_IDFA_VALUE_DECODED = "idfa_decoded";
    protected static final String RECEIVER_GPS_ADID_VALUE_DECODED = "gps_adid_decoded";


    protected static final String RECEIVER_IDFV_VALUE_DECODED = "idfv_decoded";

    protected static final String RECEIVER_ANDROID_ID_VALUE_DECODED = "android_id_decoded";

    public TrackerLinkGenerator(UserStorage userStorage) {
        this.userStorage = userStorage;

    }

    /**
     * Adds a "click_callback" query item to build a tracker link with a dynamic value.
     * The value is built with a set of query items constructed from the sender's data.
     */
    private String appendClickCallbackQueryItem(String trackerLink, ShareConfigs.Config shareDataConfig) {
        // The callback value is built as a complete URL and added as one parameter. The token swap
        // below runs over the whole link, so a utm value containing one of the *_decoded words is
        // rewritten too.
        trackerLink = UrlUtils.appendQueryParam(trackerLink, CLICK_CALLBACK_ITEM, trackerClickCallbackValue(shareDataConfig), true);
        // swap the decoded placeholder tokens for Adjust's template variables
        trackerLink = trackerLink
                .replace(CREATE_AT_MILLI_VALUE_DECODED, CREATE_AT_MILLI_VALUE)
                .replace(RECEIVER_APP_ID_VALUE_DECODED, RECEIVER_APP_ID_VALUE)
                .replace(RECEIVER_IDFA_VALUE_DECODED, RECEIVER_IDFA_VALUE)
                .replace(RECEIVER_GPS_ADID_VALUE_DECODED, RECEIVER_GPS_ADID_VALUE)
                .replace(RECEIVER_IDFV_VALUE_DECODED, RECEIVER_IDFV_VALUE)
                .replace(RECEIVER_ANDROID_ID_VALUE_DECODED, RECEIVER_ANDROID_ID_VALUE);
        return trackerLink;
    }

    /**
     * Adds a "install_callback" query item to build a tracker link with a dynamic value.
     * The value is built with a set of query items constructed from the receiver's data.
     */
    private String appendInstallCallbackQueryItem(String trackerLink, ShareConfigs.Config shareDataConfig) {
        // Same swap as the click callback. By the time the click callback runs it, the install
        // tokens are already replaced, so they are left unchanged.
        trackerLink = UrlUtils.appendQueryParam(trackerLink, INSTALL_CALLBACK_ITEM, trackerInstallCallbackValue(shareDataConfig), true);
        // swap the decoded placeholder tokens for Adjust's template variables
        trackerLink = trackerLink
                .replace(CREATE_AT_MILLI_VALUE_DECODED, CREATE_AT_MILLI_VALUE)
                .replace(RECEIVER_APP_ID_VALUE_DECODED, RECEIVER_APP_ID_VALUE)
                .replace(RECEIVER_IDFA_VALUE_DECODED, RECEIVER_IDFA_VALUE)
                .replace(RECEIVER_GPS_ADID_VALUE_DECODED, RECEIVER_GPS_ADID_VALUE)
                .replace(RECEIVER_IDFV_VALUE_DECODED, RECEIVER_IDFV_VALUE)
                .replace(RECEIVER_ANDROID_ID_VALUE_DECODED, RECEIVER_ANDROID_ID_VALUE);
        return trackerLink;
    }

    /**
     * Builds a value used to generate a dynamic "click_callback" query item.
     * The value is built on a set of query items constructed from the sender's data.
     */
    private String trackerClickCallbackValue(ShareConfigs.Config shareDataConfig) {
        // The click callback carries only the creation-time placeholder and sender data, with no
        // receiver device ids.
        String value = CLICK_CALLBACK_URL;
        value = UrlUtils.appendQueryParam(value, CREATE_AT_MILLI, CREATE_AT_MILLI_VALUE_DECODED, true);
        value = UrlUtils.appendQueryParam(value, SENDER_ID, userStorage.getUserId(), true);
        value = UrlUtils.appendQueryParam(value, SENDER_APP_ID, getSenderAppId(), true);
        value = UrlUtils.appendQueryParam(value, "utm_source", shareDataConfig.getUtmSource(), true);
        value = UrlUtils.appendQueryParam(value, "utm_campaign", shareDataConfig.getUtmCampaign(), true);
        value = UrlUtils.appendQueryParam(value, "utm_content", shareDataConfig.getUtmContent(), true);
        value = UrlUtils.appendQueryParam(value, "utm_medium", shareDataConfig.getUtmMedium(), true);
        value = UrlUtils.appendQueryParam(value, "utm_term", shareDataConfig.getUtmTerm(), true);

        return value;
    }

    /**
     * Builds a value used to generate a dynamic "install_callback" query item.
     * The value is built on a set of query items constructed from the receiver's data.
     */
    private String trackerInstallCallbackValue(ShareConfigs.Config shareDataConfig) {
        // The install callback puts the receiver device placeholders ahead of the same sender and
        // utm fields that the click callback uses.
        String value = INSTALL_CALLBACK_URL;
        value = UrlUtils.appendQueryParam(value, CREATE_AT_MILLI, CREATE_AT_MILLI_VALUE_DECODED, true);
        value = UrlUtils.appendQueryParam(value, RECEIVER_APP_ID, RECEIVER_APP_ID_VALUE_DECODED, true);
        value = UrlUtils.appendQueryParam(value, RECEIVER_IDFA, RECEIVER_IDFA_VALUE_DECODED, true);
        value = UrlUtils.appendQueryParam(value, RECEIVER_GPS_ADID, RECEIVER_GPS_ADID_VALUE_DECODED, true);
        value = UrlUtils.appendQueryParam(value, RECEIVER_IDFV, RECEIVER_IDFV_VALUE_DECODED, true);
        value = UrlUtils.appendQueryParam(value, RECEIVER_ANDROID_ID, RECEIVER_ANDROID_ID_VALUE_DECODED, true);
        value = UrlUtils.appendQueryParam(value, SENDER_ID, userStorage.getUserId(), true);
        value = UrlUtils.appendQueryParam(value, SENDER_APP_ID, getSenderAppId(), true);
        value = UrlUtils.appendQueryParam(value, "utm_source", shareDataConfig.getUtmSource(), true);
        value = UrlUtils.appendQueryParam(value, "utm_campaign", shareDataConfig.getUtmCampaign(), true);
        value = UrlUtils.appendQueryParam(value, "utm_content", shareDataConfig.getUtmContent(), true);
        value = UrlUtils.appendQueryParam(value, "utm_medium", shareDataConfig.getUtmMedium(), true);
        value = UrlUtils.appendQueryParam(value, "utm_term", shareDataConfig.getUtmTerm(), true);


        return value;
    }

    /**
     * Builds the value of the "label" query item: "utm_term=...&utm_medium=...",
     * with missing values left empty.
     */
    private String trackerLabelValue(ShareConfigs.Config shareDataConfig) {

        // Example: term "Focus" and a null medium give "utm_term=Focus&utm_medium=".
        return Strings.concat("utm_term=",
                shareDataConfig.getUtmTerm() != null ? shareDataConfig.getUtmTerm() : "",
                "&utm_medium=",
                shareDataConfig.getUtmMedium() != null ? shareDataConfig.getUtmMedium() : "");
    }

    /**
     * Builds the Adjust tracker link for the given config; empty when {@code sharePictureUrl} is null.
     *
     * @return Tracker Link
     */
    public Optional<String> doTrackerLinkGeneration(ShareConfigs.Config shareDataConfig,
                                                    String sharePictureUrl,
                                                    String deepLinkUrl) {
        // Without a picture URL there is no link path, so no tracker link is built.
        if (sharePictureUrl == null) {
            return Optional.empty();
        }

        //Base Tracker Link
        String baseTrackerLink = TRACKER_LINK_ROOT_URL + "/" + sharePictureUrl;

        //Query Items ==> AdGroup, Campaign, Creative, Label
        String trackerLink = baseTrackerLink;
        // adgroup, campaign and creative take utm_content, utm_campaign and utm_term respectively.
        trackerLink = UrlUtils.appendQueryParam(trackerLink, AD_GROUP_ITEM, shareDataConfig.getUtmContent(), true);
        trackerLink = UrlUtils.appendQueryParam(trackerLink, CAMPAIGN_ITEM, shareDataConfig.getUtmCampaign(), true);
        trackerLink = UrlUtils.appendQueryParam(trackerLink, CREATIVE_ITEM, shareDataConfig.getUtmTerm(), true);
        trackerLink = UrlUtils.appendQueryParam(trackerLink, LABEL_ITEM, trackerLabelValue(shareDataConfig), true);

        //Callback Items ==> Install Callback Value, Click Callback Value
        trackerLink = appendInstallCallbackQueryItem(trackerLink, shareDataConfig);
        trackerLink = appendClickCallbackQueryItem(trackerLink, shareDataConfig);

        // A null deep link adds no deep_link parameter.
        if (deepLinkUrl != null){
            //deep link
            trackerLink = UrlUtils.appendQueryParam(trackerLink, DEEP_LINK, deepLinkUrl, true);
        }

        return Optional.of(trackerLink);
    }

    /**
     * per App getSenderAppId
     *
     * @return sender App Id
     */
    public abstract String getSenderAppId();
}
