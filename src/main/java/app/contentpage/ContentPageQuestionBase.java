/*
 * Abstract value type for a choice question: it adds a choice list and a multi-choice flag to the
 * common id, questionId and title. Two instances are equal only if they have the same runtime
 * class, the parent's equals passes, the flags match and the lists are equal per
 * MiscUtils.listsEqual. hashCode mixes the same three parts.
 */
package app.contentpage;

import co.sylavik.shared.util.MiscUtils;

import java.util.List;
import java.util.Objects;

public abstract class ContentPageQuestionBase
        extends ContentPageQuestionCommon {
    public abstract List<QuestionChoiceBase> getChoices();

    public abstract boolean isMultiChoice();

    public abstract ContentPageQuestionChoice.Builder toBuilder();

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ContentPageQuestionBase other = (ContentPageQuestionBase) o;
        if (!super.equals(other) || isMultiChoice() != other.isMultiChoice() || !MiscUtils.listsEqual(getChoices(), other.getChoices())) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(super.hashCode()), Boolean.valueOf(isMultiChoice()), getChoices()});
    }

    public static abstract class Builder {
    }
}
