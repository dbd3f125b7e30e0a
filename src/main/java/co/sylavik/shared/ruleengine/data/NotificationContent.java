package co.sylavik.shared.ruleengine.data;

/**
 * The content of one notification, filled in by a rule script (it sees this object as
 * "notification" and sets its fields) or built directly: title and body, optional images, deep
 * link and call to action, and the time of day to show it (hour and minute; both null: the
 * reminder's own time).
 */
public class NotificationContent {
    private String title;
    private String body;
    private String customImage; // Nullable
    private String icon; // Nullable
    private String deepLink; // Nullable
    private boolean timeSensitive;
    private String cta; // Nullable
    private Integer hour; // Nullable
    private Integer minute; // Nullable

    public NotificationContent() {
    }

    public NotificationContent(String title, String body, String customImage, String icon, String deepLink,
                               boolean timeSensitive, String cta, Integer hour, Integer minute) {
        this.title = title;
        this.body = body;
        this.customImage = customImage;
        this.icon = icon;
        this.deepLink = deepLink;
        this.timeSensitive = timeSensitive;
        this.cta = cta;
        this.hour = hour;
        this.minute = minute;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCustomImage() {
        return customImage;
    }

    public void setCustomImage(String customImage) {
        this.customImage = customImage;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public boolean isTimeSensitive() {
        return timeSensitive;
    }

    public void setTimeSensitive(boolean timeSensitive) {
        this.timeSensitive = timeSensitive;
    }

    public String getCta() {
        return cta;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }
}
