package journal.model;

import com.google.common.collect.i0_2;

/**
 * A week shown when the journal opens: its days and its week-of-year number.
 */
public abstract class JournalInitialWeekBase {

    public abstract i0_2<JournalWeekDayBase> getWeekDays();

    public abstract int getWeekOfYear();
}
