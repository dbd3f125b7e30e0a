package journal;

import app.journal2.Choice;
import app.journal2.SingleChoiceQuestion;

import com.google.common.collect.ImmutableList;

/**
 * A single-choice journal question that carries the choices it offers.
 */
public abstract class QuestionWithChoices extends SingleChoiceQuestion {
    public final ImmutableList<Choice> choices;

    protected QuestionWithChoices(ImmutableList<Choice> choices) {
        this.choices = choices;
    }
}
