package resolvers;

/**
 * Source of habit cover images, handed to the habit image provider.
 */
public class CoverResolver {
    public CoverResolver() {
    }
}
