package screen;

/**
 * A screen that names itself; the name is what logs and analytics report for it.
 */
public interface ScreenNameProvider {
    String getScreenName();
}
