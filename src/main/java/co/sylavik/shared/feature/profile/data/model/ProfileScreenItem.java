package co.sylavik.shared.feature.profile.data.model;

/**
 * One item of a profile screen section: what it shows (its type), and the title and image the
 * config gives it.
 */
public class ProfileScreenItem {
    private ProfileSectionType type;
    private String title;
    private String image;

    public ProfileSectionType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
