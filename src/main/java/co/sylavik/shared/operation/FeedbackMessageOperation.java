/*
 * Sends a feedback message, with an optional reportId, user details and device diagnostics, to the
 * remote API reached through an injected FeedbackReporter. Instances are made with newBuilder():
 * fill the builder's public fields, then call build(). The reporter is set afterward with
 * setInAppMessageApi. call() gathers diagnostics in one of two ways, depending on whether a
 * pending user id is present, then blocks on the send task. An empty message sends nothing and
 * completes at once.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.util.DiagnosticsCollector;
import co.sylavik.shared.util.MiscUtils;

import java.util.Map;
import java.util.Objects;

import app.storage2.UserStorage;

import text.StringUtils;

import tasks.Task;

/**
 * This operation is used to sending a feedback message
 */
public class FeedbackMessageOperation extends Operation {

    /**
     * Only message and reportId are serialized and compared; the reporter is transient.
     */
    private String message;
    private String reportId;
    private transient FeedbackReporter inAppMessageApi;

    @SuppressWarnings({"unused", "WeakerAccess"})
    public FeedbackMessageOperation() {
    }

    private FeedbackMessageOperation(FeedbackMessageBuilder inAppMessageBuilder) {
        this.message = inAppMessageBuilder.message;
        this.reportId = inAppMessageBuilder.reportId;
    }

    public static FeedbackMessageBuilder newBuilder() {
        return new FeedbackMessageBuilder();
    }

    @Override
    public void call() throws Exception {
        Task<?> task;
        if (!StringUtils.isEmpty(message)) {
            // With a pending user id, collectInfo builds the map for that id. Otherwise the
            // collector's own info map is filled in place.
            boolean present = inAppMessageApi.pendingUserId.isPresent();
            DiagnosticsCollector collector = inAppMessageApi.diagnostics;
            Map<String, String> diagnostics;
            if (present) {
                diagnostics = collector.collectInfo(inAppMessageApi.pendingUserId.get());
            } else {
                // This is the collector's info map itself, not a copy, so the refresh and add
                // calls below fill the same map that is then sent.
                diagnostics = collector.info;
                collector.deviceInfo.refresh();
                diagnostics.put("Version code", String.valueOf(38102));
                collector.addDeviceInfo();
                collector.addUserInfo();
            }
            UserStorage userStorage = inAppMessageApi.userData;
            // Besides message and reportId, the send carries the display name, mail address and
            // premium flag from UserStorage, plus the app language tag.
            task = inAppMessageApi.remoteApi.createFacebookShare(message, reportId, userStorage.getDisplayName(),
                    userStorage.getUserMail(), userStorage.isPremium(), diagnostics,
                    inAppMessageApi.appInfo.getLanguageTag());
        } else {
            // A completed task with a null result, so getResult returns at once and the operation
            // finishes without a network call.
            task = Task.forResult(null);
        }
        MiscUtils.getResult(task);
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable e) {
        // Any other failure, such as one raised while collecting diagnostics, ends the operation
        // without a rerun.
        return (e instanceof ApiException);
    }

    @Override
    public String toString() {
        return "FeedbackMessageOperation{" +
                "message='" + message + '\'' +
                ", reportId='" + reportId + '\'' +
                '}';
    }

    public void setInAppMessageApi(FeedbackReporter inAppMessageApi) {
        this.inAppMessageApi = inAppMessageApi;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class FeedbackMessageBuilder {
        public String message;
        public String reportId;

        /**
         * The builder's fields are read once here, so changing them afterward does not affect the
         * built operation.
         */
        public FeedbackMessageOperation build() {
            return new FeedbackMessageOperation(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedbackMessageOperation)) {
            return false;
        }
        FeedbackMessageOperation that = (FeedbackMessageOperation) o;
        if (!Objects.equals(message, that.message)) {
            return false;
        }
        return Objects.equals(reportId, that.reportId);
    }

    @Override
    public int hashCode() {
        // Example: a message with hash m and a null reportId give 31 * m.
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (reportId != null ? reportId.hashCode() : 0);
        return result;
    }
}
