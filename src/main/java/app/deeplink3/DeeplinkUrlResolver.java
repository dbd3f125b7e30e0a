/*
 * Turns a deeplink string into a resolved URL string.
 */
package app.deeplink3;

public interface DeeplinkUrlResolver {
    String resolve(String deeplink);
}
