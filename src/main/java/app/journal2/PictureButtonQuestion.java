package app.journal2;

import com.google.common.collect.ImmutableList;

/** A journal question answered by picking one of its picture buttons, laid out in columns. */
public abstract class PictureButtonQuestion implements JournalEntryModel {

    public abstract int getNumberOfColumns();

    public abstract ImmutableList<Choice> getChoices();
}
