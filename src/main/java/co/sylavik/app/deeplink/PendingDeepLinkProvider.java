/*
 * Declares how a pending deep link is read from an Intent asynchronously, consumed, and classified
 * as deferred or not.
 */
package co.sylavik.app.deeplink;

import android.content.Intent;
import android.net.Uri;

import java.util.Optional;

import tasks.Task;

public interface PendingDeepLinkProvider {
    Task<Optional<Uri>> checkDeepLink(Intent intent);

    void consumeDeepLink();

    boolean isDeferredLink(Intent intent);

    boolean isNotDeferredLink(Intent intent);
}
