package requests;

import java.util.HashSet;
import java.util.Set;

/**
 * Keys of the requests in flight. Callers lock on this object while they read or change the set, so
 * a key is requested at most once at a time.
 */
public final class PendingRequests {
    public final Set<String> inFlight = new HashSet<>();
}
