package app.journal2;

import com.google.common.collect.ImmutableList;

/** The question that picks an entry's type from picture buttons, laid out in columns. */
public abstract class TypeOfEntryQuestion implements JournalEntryModel {

    public abstract int getNumberOfColumns();

    public abstract ImmutableList<Choice> getChoices();
}
