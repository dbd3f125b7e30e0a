package params;

/**
 * What a share deep link asks for: the share config key, the share option (its deep-link value),
 * and an image and presentation that override the config's when set.
 */
public final class ShareRequest {
    public final String key;
    public final String option;
    public final String image;
    public final String presentation;

    public ShareRequest(String key, String option, String image, String presentation) {
        this.key = key;
        this.option = option;
        this.image = image;
        this.presentation = presentation;
    }

    public String getKey() {
        return key;
    }

    public String getOption() {
        return option;
    }

    public String getImage() {
        return image;
    }

    public String getPresentation() {
        return presentation;
    }
}
