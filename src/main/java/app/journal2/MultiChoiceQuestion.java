package app.journal2;

import com.google.common.collect.ImmutableList;

/** A journal question answered by picking any number of its pill-button options. */
public abstract class MultiChoiceQuestion implements JournalEntryModel {

    public abstract ImmutableList<Option> getChoices();
}
