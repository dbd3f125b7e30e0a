/*
 * Keyed placeholder for a loading row; every instance returns the same fixed key.
 */
package app.discussion.model;

public final class LoadingFeedModel implements Keyed {

    @Override
    public final String getKey() {
        return "LoadingFeedModel";
    }
}
