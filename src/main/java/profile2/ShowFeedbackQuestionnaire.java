/*
 * Questionnaire action carrying a URL that can never be null. This lets equals and hashCode use
 * the URL without null checks.
 */
package profile2;

import profile2.ProfileAction.FeedbackQuestionnaireAction;

public final class ShowFeedbackQuestionnaire extends FeedbackQuestionnaireAction {
    public final String questionnaireUrl;

    /**
     * A null URL is refused with a NullPointerException at construction.
     */
    public ShowFeedbackQuestionnaire(String questionnaireUrl) {
        if (questionnaireUrl != null) {
            this.questionnaireUrl = questionnaireUrl;
            return;
        }
        throw new NullPointerException("Null questionnaireUrl");
    }

    @Override
    public String getQuestionnaireUrl() {
        return this.questionnaireUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeedbackQuestionnaireAction)) {
            return false;
        }
        // The other object's getter may still return null, and String.equals(null) then yields
        // false.
        return this.questionnaireUrl.equals(((FeedbackQuestionnaireAction) obj).getQuestionnaireUrl());
    }

    @Override
    public int hashCode() {
        return this.questionnaireUrl.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowFeedbackQuestionnaire{questionnaireUrl=");
        sb.append(this.questionnaireUrl);
        sb.append("}");
        return sb.toString();
    }
}
