package co.sylavik.shared.data;

/**
 * What others may see of a user: id, full name and photo url.
 */
public abstract class UserPublicPreview {

    public abstract String getId();

    public abstract String getFullName();

    public abstract String getPhotoUrl();
}
