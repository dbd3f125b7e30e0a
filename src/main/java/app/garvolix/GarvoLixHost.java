/*
 * Lets the context hosting the letter screen receive loaded html with its base url.
 */
package app.garvolix;

public interface GarvoLixHost {
    void onHtmlLoaded(String baseUrl, String html);
}
