package app.animation2;

/**
 * A bundled drawable found by its name.
 */
public final class ResourceInfo {
    public final String name;
    public final int resourceId;

    public ResourceInfo(String name, int resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }
}
