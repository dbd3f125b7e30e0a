/*
 * Holds the contents of one user feedback report: the message, the sender's details and the paths
 * of attached files. Identity rests on message and feedbackId alone, and the nested
 * UserFeedbackFields is filled first and then copied in by the second constructor.
 */
package co.sylavik.shared.operation.feedback;

import java.util.ArrayList;
import java.util.Map;

/**
 * Represents a user feedback message.
 */

public final class UserFeedback {
    public String feedbackId;
    public String message;
    public String screenshotPath;
    public String rcConfigPath;
    public String databasePath;
    /**
     * Must be non-null, because UserFeedbackMessageOperation iterates it when naming, uploading
     * and deleting files. The single path fields may be null, which means there is nothing of that
     * kind to attach.
     */
    public ArrayList<String> logsPaths;
    public String email;
    public String displayName;
    public boolean isPremium;
    public Map<String, String> emailInfo;
    public String appLanguage;

    public UserFeedback() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UserFeedback.class != o.getClass()) return false;

        UserFeedback that = (UserFeedback) o;

        // Only message and feedbackId take part, so two reports with the same id and message are
        // equal even when their attachments or sender details differ.
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        return feedbackId != null ? feedbackId.equals(that.feedbackId) : that.feedbackId == null;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, with the usual 31 multiplier. A null
        // field contributes 0.
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (feedbackId != null ? feedbackId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserFeedback{" +
                "message='" + message + '\'' +
                ", feedbackId='" + feedbackId + '\'' +
                ", screenshotPath='" + screenshotPath + '\'' +
                ", rcConfigPath='" + rcConfigPath + '\'' +
                ", databasePath='" + databasePath + '\'' +
                ", logsPath='" + logsPaths + '\'' +
                ", email='" + email + '\'' +
                ", displayName='" + displayName + '\'' +
                ", isPremium='" + isPremium + '\'' +
                ", emailInfo='" + emailInfo + '\'' +
                ", appLanguage='" + appLanguage + '\'' +
                '}';
    }

    /**
     * Copies references, so the logs list and the email-info map stay shared with the fields
     * object, and later changes made through it show here.
     */
    public UserFeedback(UserFeedbackFields builder) {
        feedbackId = builder.feedbackId;
        message = builder.message;
        screenshotPath = builder.screenshotPath;
        rcConfigPath = builder.rcConfigPath;
        databasePath = builder.databasePath;
        logsPaths = builder.logsPaths;
        email = builder.email;
        displayName = builder.displayName;
        isPremium = builder.isPremium;
        emailInfo = builder.emailInfo;
        appLanguage = builder.appLanguage;
    }

    /**
     * Mutable carrier for the same eleven values. It does no validation, so unset fields arrive as
     * null or false.
     */
    public static final class UserFeedbackFields {
        public String screenshotPath;
        public String message;
        public String feedbackId;
        public String rcConfigPath;
        public String databasePath;
        public ArrayList<String> logsPaths;
        public String email;
        public String displayName;
        public boolean isPremium;
        public Map<String, String> emailInfo;
        public String appLanguage;
    }
}
