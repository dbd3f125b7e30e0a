/*
 * View told when a prefetch starts or fails with a message.
 */
package app.transport;

import mvp.View2;

public interface TransportView extends View2 {

    void onPrefetchStarted();

    void onPrefetchFailed(String message);
}
