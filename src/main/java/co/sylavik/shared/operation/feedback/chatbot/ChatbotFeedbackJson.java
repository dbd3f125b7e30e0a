package co.sylavik.shared.operation.feedback.chatbot;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A feedback report for the chatbot: its id and the paths of the files sent with it (the remote
 * config, the database copy and the logs). The config and database paths may be null.
 */
public final class ChatbotFeedbackJson {

    private String feedbackId;
    private String rcConfigPath;
    private String databasePath;
    private List<String> logsPaths = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public String getRcConfigPath() {
        return rcConfigPath;
    }

    public String getDatabasePath() {
        return databasePath;
    }

    public List<String> getLogsPaths() {
        return logsPaths;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatbotFeedbackJson that = (ChatbotFeedbackJson) o;
        return Objects.equals(feedbackId, that.feedbackId)
                && Objects.equals(rcConfigPath, that.rcConfigPath)
                && Objects.equals(databasePath, that.databasePath)
                && Objects.equals(logsPaths, that.logsPaths);
    }

    @Override
    public int hashCode() {
        return Objects.hash(feedbackId, rcConfigPath, databasePath, logsPaths);
    }

    public static final class Builder {
        private final ChatbotFeedbackJson json = new ChatbotFeedbackJson();

        public Builder id(String feedbackId) {
            json.feedbackId = feedbackId;
            return this;
        }

        public Builder rcConfigPath(String rcConfigPath) {
            json.rcConfigPath = rcConfigPath;
            return this;
        }

        public Builder databasePath(String databasePath) {
            json.databasePath = databasePath;
            return this;
        }

        /** A null list is kept as an empty one. */
        public Builder logsPaths(List<String> logsPaths) {
            json.logsPaths = logsPaths == null ? new ArrayList<>() : logsPaths;
            return this;
        }

        public ChatbotFeedbackJson build() {
            return json;
        }
    }
}
