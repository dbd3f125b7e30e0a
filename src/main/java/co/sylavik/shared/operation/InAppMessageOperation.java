/*
 * Sends one message, together with its input id, channel name and string map, through
 * updateSubscription on the remote API reached via an injected FeedbackReporter. It blocks until
 * the task finishes. Instances come from the public constructor, which copies the public fields of
 * an InAppMessageBuilder once. The reporter is set afterward with setInAppMessageApi. ApiException
 * failures are rerun.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.util.MiscUtils;

import java.util.Map;
import java.util.Objects;

/**
 * This operation is used to sending in-app messages
 */
public class InAppMessageOperation extends Operation {

    private String message;
    private String inputId;
    private String channelName;
    /**
     * The map reference is taken from the builder as is. Later changes to that same map are
     * therefore seen here, in equals, in hashCode and through getData.
     */
    private Map<String, String> data;
    private transient FeedbackReporter inAppMessageApi;

    @SuppressWarnings({"unused", "WeakerAccess"})
    public InAppMessageOperation() {
    }

    public InAppMessageOperation(InAppMessageBuilder inAppMessageBuilder) {
        this.message = inAppMessageBuilder.message;
        this.inputId = inAppMessageBuilder.inputId;
        this.channelName = inAppMessageBuilder.channelName;
        this.data = inAppMessageBuilder.data;
    }

    /**
     * The builder has no build method; pass the filled builder to the public constructor.
     */
    public static InAppMessageBuilder newBuilder() {
        return new InAppMessageBuilder();
    }

    @Override
    public void call() throws Exception {
        // No empty-message check is made, unlike the feedback operation. The fields are passed as
        // stored, including any nulls.
        MiscUtils.getResult(inAppMessageApi.remoteApi.updateSubscription(data, message, channelName, inputId));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return (throwable instanceof ApiException);
    }

    @Override
    public String toString() {
        return "InAppMessageOperation{" +
                "message='" + message + '\'' +
                ", inputId='" + inputId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", data=" + data +
                '}';
    }

    public void setInAppMessageApi(FeedbackReporter inAppMessageApi) {
        this.inAppMessageApi = inAppMessageApi;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class InAppMessageBuilder {
        public String message;
        public String inputId;
        public String channelName;
        public Map<String, String> data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InAppMessageOperation)) {
            return false;
        }
        // All four fields take part in equality, so two messages that differ only in data are
        // distinct.
        InAppMessageOperation that = (InAppMessageOperation) o;
        if (!Objects.equals(message, that.message)) {
            return false;
        }
        if (!Objects.equals(inputId, that.inputId)) {
            return false;
        }
        if (!Objects.equals(channelName, that.channelName)) {
            return false;
        }
        return Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field's hash, and a
        // null field adds 0. For example, four null fields give 0.
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (inputId != null ? inputId.hashCode() : 0);
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public Map<String, String> getData() {
        return data;
    }
}
