package app.validation;

/**
 * Checks that an int is a resource id (it carries a package byte); 0 never is.
 */
public final class ResourceChecks {

    private ResourceChecks() {
    }

    public static boolean isValidResource(int resourceId) {
        return (resourceId >>> 24) != 0;
    }

    public static void checkResourceId(int resourceId) {
        if (!isValidResource(resourceId)) {
            throw new IllegalArgumentException("Resource ID Should Not Be Less Than Or Equal To Zero!");
        }
    }
}
