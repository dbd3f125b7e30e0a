// Stand-in for the error step of facebook-core's AppEventsConversionsAPITransformerWebRequests,
// which the served facebook-core keeps Kotlin-internal with its cache: a batch refused with a
// retryable status (503, 504, 429) is kept for another round, up to maxRetryCount rounds; the
// next refusal then clears the cache.
package fbappevents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConversionsApiRetries {

    private static final Set<Integer> RETRY_EVENTS_HTTP_RESPONSE = new HashSet<>(Arrays.asList(503, 504, 429));
    private static final List<Map<String, Object>> transformedEvents = new ArrayList<>();
    private static int currentRetryCount;

    private ConversionsApiRetries() {}

    public static synchronized void handleError(Integer responseCode, List<? extends Map<String, ?>> processedEvents, int maxRetryCount) {
        if (responseCode == null || !RETRY_EVENTS_HTTP_RESPONSE.contains(responseCode)) {
            return;
        }
        if (currentRetryCount >= maxRetryCount) {
            transformedEvents.clear();
            currentRetryCount = 0;
        } else {
            for (int i = processedEvents.size() - 1; i >= 0; i--) {
                @SuppressWarnings("unchecked")
                Map<String, Object> event = (Map<String, Object>) processedEvents.get(i);
                transformedEvents.add(0, event);
            }
            currentRetryCount++;
        }
    }
}
