/*
 * Triggers a forced Remote Config fetch when a message arrives on an RC update topic. The topic
 * must match RcUpdateTopic.TOPIC_PATTERN, and the text after TOPIC_PREFIX_LENGTH characters must
 * equal the name of an RcUpdateTopic constant exactly. Only RC_UPDATED_ANDROID and RC_UPDATED_IOS
 * are claimed. For these the fetch is queued on the OperationQueue once onboarding is complete;
 * otherwise the update is only logged.
 */
package app.fcm.handlers;

import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.RemoteConfigForceFetchOperation;
import app.fcm.RcUpdateTopic;
import app.storage2.BooleanProperty;

import java.util.Map;
import java.util.Optional;

public final class ForceRcRefreshFcmMessageHandler implements FcmMessageHandler {

    public final OperationQueue operationExecutor;
    public final BooleanProperty onboardingStatus;

    public ForceRcRefreshFcmMessageHandler(OperationQueue operationExecutor, BooleanProperty onboardingStatus) {
        this.operationExecutor = operationExecutor;
        this.onboardingStatus = onboardingStatus;
    }

    @Override
    public boolean handle(String topic, Map<String, String> params) {
        // Looks up the Remote Config topic named after the topic prefix
        Optional<RcUpdateTopic> optRcTopic = Optional.empty();
        if (RcUpdateTopic.TOPIC_PATTERN.matcher(topic).matches()) {
            String topicName = topic.substring(RcUpdateTopic.TOPIC_PREFIX_LENGTH);
            for (RcUpdateTopic candidate : RcUpdateTopic.values()) {
                if (topicName.equals(candidate.name())) {
                    optRcTopic = Optional.of(candidate);
                    break;
                }
            }
        }
        // A non-matching topic and an unknown suffix both end here and return false.
        if (!optRcTopic.isPresent()) {
            return false;
        }

        RcUpdateTopic rcTopic = optRcTopic.get();
        if (rcTopic == RcUpdateTopic.RC_UPDATED_ANDROID || rcTopic == RcUpdateTopic.RC_UPDATED_IOS) {
            if (!onboardingStatus.getValue()) {
                Ln.i("ForceRcRefreshFcmMessageHandler", "Onboarding wasn't completed yet, ignoring Remote Config update.");
            } else {
                operationExecutor.enqueue(new RemoteConfigForceFetchOperation());
            }
            // Returns true even when onboarding is incomplete, so the ignored update still counts
            // as handled.
            return true;
        } else {
            return false;
        }
    }
}
