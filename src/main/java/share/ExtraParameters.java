package share;

/**
 * The texts and colours a shared picture page is drawn with, and the config key it is made from.
 * Each is passed on as the query parameter of the same name; null ones are left out (configKey
 * always goes).
 */
public final class ExtraParameters {
    public final String title;
    public final String description;
    public final String configKey;
    public final String backgroundColor;
    public final String titleColor;
    public final String descriptionColor;

    public ExtraParameters(String title, String description, String configKey, String backgroundColor, String titleColor, String descriptionColor) {
        this.title = title;
        this.description = description;
        this.configKey = configKey;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.descriptionColor = descriptionColor;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }
}
