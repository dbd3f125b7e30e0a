/*
 * View to which a prefetch presenter reports a resolved URL or an error message.
 */
package app.transport;

import mvp.View2;

public interface PrefetchView extends View2 {

    void onPrefetchUrl(String url);

    void onPrefetchError(String message);

    String getScreenName();
}
