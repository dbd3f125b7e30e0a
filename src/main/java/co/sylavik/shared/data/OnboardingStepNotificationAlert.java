package co.sylavik.shared.data;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Onboarding step reported under the type "notifications": a screen asking for the permission
 * to notify, with its texts, its colours (null ones fall back to the screen's defaults) and the
 * sample notifications it animates.
 */
public class OnboardingStepNotificationAlert extends OnboardingStep implements Serializable {
    public static final String LABEL = "notifications";

    private String title;
    private String text;
    private String positiveButtonText;
    private String negativeButtonText;
    private String titleColor;
    private String textColor;
    private String positiveButtonColor;
    private String positiveButtonTextColor;
    private String negativeButtonTextColor;
    private String backgroundColor;
    private String backgroundImage;
    private String image;
    private boolean darkScrim;
    private boolean showTrackingPermission;
    private List<AnimatedNotification> animatedNotifications;

    @Override
    public String getType() {
        return LABEL;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getPositiveButtonColor() {
        return positiveButtonColor;
    }

    public String getPositiveButtonTextColor() {
        return positiveButtonTextColor;
    }

    public String getNegativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getImage() {
        return image;
    }

    public boolean hasDarkScrim() {
        return darkScrim;
    }

    public boolean isShowTrackingPermission() {
        return showTrackingPermission;
    }

    /** Never null: a step without sample notifications gives an empty list. */
    public List<AnimatedNotification> getAnimatedNotifications() {
        return animatedNotifications == null ? Collections.emptyList() : animatedNotifications;
    }

    /** One sample notification the screen animates in. */
    public static class AnimatedNotification implements Serializable {
        private String title;
        private String body;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
