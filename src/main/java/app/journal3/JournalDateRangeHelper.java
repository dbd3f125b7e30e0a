/*
 * Provides date helpers for the journal editor using a NowSource and a RelativeDateFormatter,
 * which JournalEditorViewModel reads directly when it builds its first state. getFirstQuestionKey
 * scans a config's questions for a NoteQuestion. getDaysInRange turns a date range into (day,
 * label) pairs for picking a date.
 */
package app.journal3;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.datetime.NowSource;
import app.date.RelativeDateFormatter;

import co.sylavik.shared.util.ImmutablePair;

import journal.JournalConfig;

import app.journal2.JournalEntryModel;
import app.journal2.NoteQuestion;

public final class JournalDateRangeHelper {
    public final RelativeDateFormatter dateFormatter;
    public final NowSource nowSource;

    public JournalDateRangeHelper(NowSource nowSource, RelativeDateFormatter relativeDateFormatter) {
        this.nowSource = nowSource;
        this.dateFormatter = relativeDateFormatter;
    }

    /**
     * Returns the key of the first NoteQuestion in question order, skipping every other question
     * type, and returns an empty string when the config has none.
     */
    public static String getFirstQuestionKey(JournalConfig config) {
        Iterator it = config.getQuestions().iterator();
        while (it.hasNext()) {
            JournalEntryModel entry = (JournalEntryModel)it.next();
            if (entry instanceof NoteQuestion) {
                return entry.key();
            }
        }
        return "";
    }

    // Lists every day from minDate to maxDate inclusive with its label relative to currentDateTime
    public final ArrayList getDaysInRange(DateTime currentDateTime, DateTime minDate, DateTime maxDate) {
        ArrayList dates = new ArrayList();
        LocalDate minLocalDate = minDate.toLocalDate();
        // The upper bound is one day past maxDate, which makes the range inclusive. With min on
        // day D and max on day D+2, the loop adds D, D+1 and D+2 and stops at D+3. Times of day
        // are dropped, and a minDate after maxDate yields an empty list.
        LocalDate maxLocalDate = maxDate.toLocalDate().plusDays(1);
        while (minLocalDate.isBefore(maxLocalDate)) {
            // Each day is labelled relative to the local date of currentDateTime, not relative to
            // minDate.
            dates.add(new ImmutablePair(minLocalDate, this.dateFormatter.formatRelativeDay(minLocalDate, currentDateTime.toLocalDate())));
            minLocalDate = minLocalDate.plusDays(1);
        }
        return dates;
    }
}
