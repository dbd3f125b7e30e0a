/*
 * Holds four collaborators fixed at construction, an operation queue, an auth manager, a JSON
 * converter and a URL provider, together with a shared atomic flag and a set holding one path.
 */
package content;

import endpoint.ApiUrlProvider;

import auth.UserAuthManager;

import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.util.JsonConverter;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ContentSyncHelper {

    /**
     * Collections.singleton returns an immutable set, so trying to add paths throws
     * UnsupportedOperationException.
     */
    public static final Set<String> SKILL_TRACK_PATHS = Collections.singleton("content/dravoVio");

    /**
     * Starts false; AtomicBoolean makes reads and updates of the flag visible across threads
     * without extra locking.
     */
    public final AtomicBoolean syncInProgress = new AtomicBoolean(false);
    public final OperationQueue operationRunner;
    public final UserAuthManager userProfile;
    public final JsonConverter clock;
    public final ApiUrlProvider dravoVioLoader;

    public ContentSyncHelper(OperationQueue operationQueue, UserAuthManager userAuthManager, JsonConverter jsonConverter, ApiUrlProvider apiUrlProvider) {
        operationRunner = operationQueue;
        userProfile = userAuthManager;
        clock = jsonConverter;
        dravoVioLoader = apiUrlProvider;
    }

}
