/*
 * Holds one push notification's content, and newInstance fills in all twelve fields at once. The
 * class has no validation: values are stored as given and the getters return them unchanged.
 * hashCode combines every field with the usual multiply-by-31 scheme, and toString builds its text
 * through ObjectDescriber.
 */
package co.sylavik.shared.ruleengine.data;

import util.ObjectDescriber;

/**
 * Represents a push notification
 */
@SuppressWarnings("unused")
public class PushNotificationConfig {

    private String id;
    private String title;
    private String summary;
    private String color;
    private String image;
    private String customImage;
    private String large_icon;
    private String deeplink;
    private String sound;
    private String cta;
    /**
     * Defaults to true, but newInstance always overwrites it with its isHighPriority argument.
     */
    private boolean is_high_priority = true;
    private String exclusion_condition;

    /**
     * The argument order is positional: exclusion_condition comes before isHighPriority, and
     * passing the strings in the wrong order would silently swap field values.
     */
    public static PushNotificationConfig newInstance(String id, String title, String summary, String color, String image,
                                                     String customImage, String large_icon, String deeplink, String sound, String cta, String exclusion_condition ,boolean isHighPriority){
        PushNotificationConfig pushNotificationConfig = new PushNotificationConfig();
        pushNotificationConfig.id=id;
        pushNotificationConfig.title=title;
        pushNotificationConfig.summary=summary;
        pushNotificationConfig.color=color;
        pushNotificationConfig.image=image;
        pushNotificationConfig.customImage = customImage;
        pushNotificationConfig.large_icon=large_icon;
        pushNotificationConfig.deeplink=deeplink;
        pushNotificationConfig.sound=sound;
        pushNotificationConfig.cta=cta;
        pushNotificationConfig.exclusion_condition=exclusion_condition;
        pushNotificationConfig.is_high_priority=isHighPriority;
        return pushNotificationConfig;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }

    public String getCustomImage() {
        return customImage;
    }

    public String getLargeIcon() {
        return large_icon;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getSound() {
        return sound;
    }

    public String getCta() {
        return cta;
    }

    public String getExclusionCondition() {
        return exclusion_condition;
    }

    public boolean isHighPriority() {
        return is_high_priority;
    }

    @Override
    public int hashCode() {
        // A null field adds 0 before the next multiply. Example: with every field null and
        // is_high_priority true, the result is 0 until the priority step gives 1, and the
        // exclusion step then gives 31.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (customImage != null ? customImage.hashCode() : 0);
        result = 31 * result + (large_icon != null ? large_icon.hashCode() : 0);
        result = 31 * result + (deeplink != null ? deeplink.hashCode() : 0);
        result = 31 * result + (sound != null ? sound.hashCode() : 0);
        result = 31 * result + (cta != null ? cta.hashCode() : 0);
        // The boolean adds 1 for true and 0 for false.
        result = 31 * result + (is_high_priority ? 1 : 0);
        result = 31 * result + (exclusion_condition != null ? exclusion_condition.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels are camelCase, so large_icon appears as largeIcon and is_high_priority as
        // isHighPriority.
        ObjectDescriber.Builder b = ObjectDescriber.of(this);
        b.add(id, "id");
        b.add(title, "title");
        b.add(summary, "summary");
        b.add(color, "color");
        b.add(image, "image");
        b.add(customImage, "customImage");
        b.add(large_icon, "largeIcon");
        b.add(deeplink, "deeplink");
        b.add(sound, "sound");
        b.add(cta, "cta");
        // The boolean is passed as its "true" or "false" text.
        b.add(String.valueOf(is_high_priority), "isHighPriority");
        b.add(exclusion_condition, "exclusionCondition");
        return b.toString();
    }
}
