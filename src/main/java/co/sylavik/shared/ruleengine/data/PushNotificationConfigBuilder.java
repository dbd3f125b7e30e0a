package co.sylavik.shared.ruleengine.data;

/**
 * Fills a PushNotificationConfig field by field. The tag becomes the config id, which also names
 * the scheduled work ("PushNotificationWorkerTag_" plus the tag), so the same tag cancels it.
 */
public final class PushNotificationConfigBuilder {
    public String tag;
    public String title;
    public String text;
    public String deeplink;

    public PushNotificationConfigBuilder(String deeplink) {
        this.deeplink = deeplink;
    }

    /** A high-priority push with the text as its summary and no images, sound or call to action. */
    public PushNotificationConfig build() {
        return PushNotificationConfig.newInstance(tag, title, text, null, null, null, null, deeplink,
                null, null, null, true);
    }
}
