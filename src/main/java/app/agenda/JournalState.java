/*
 * Immutable calendar state for the journal day view. It holds the content kind per date, the
 * selected and current dates, a title, a day-note flag, the week and selected-date models, and the
 * first day of the week. New states come from a Builder, either empty or seeded from an existing
 * JournalDayState through toBuilder. Build refuses to create a state while any property is unset.
 * Equality and hashing cover all eight values, and equality compares through the JournalDayState
 * getters.
 */
package app.agenda;

import com.google.common.collect.ImmutableMap;

import org.joda.time.LocalDate;

import journal.model.JournalDayContentKind;
import journal.model.JournalInitialWeekBase;
import journal.model.JournalSelectedDateBase;

public final class JournalState extends JournalDayState {
    /**
     * Maps a date to its content kind; being an ImmutableMap, it cannot be changed through this
     * reference.
     */
    public final ImmutableMap<LocalDate, JournalDayContentKind> journalDays;
    public final LocalDate selectedDate;
    public final LocalDate todayDate;
    public final String calendarTitle;
    public final boolean isDayNoteEnabled;
    public final JournalInitialWeekBase initialWeekModel;
    public final JournalSelectedDateBase selectedDateState;
    /**
     * Compared with == in equals and XORed straight into the hash.
     */
    public final int firstDayOfWeek;

    /**
     * No null checks are made here, yet equals and hashCode dereference every object field. A
     * caller that skips Builder.build must therefore pass only non-null values, or those methods
     * throw NullPointerException later.
     */
    public JournalState(ImmutableMap<LocalDate, JournalDayContentKind> journalDays,
                        LocalDate selectedDate,
                        LocalDate todayDate, String calendarTitle, boolean isDayNoteEnabled,
                        JournalInitialWeekBase initialWeekModel, JournalSelectedDateBase selectedDateState,
                        int firstDayOfWeek) {
        this.journalDays = journalDays;
        this.selectedDate = selectedDate;
        this.todayDate = todayDate;
        this.calendarTitle = calendarTitle;
        this.isDayNoteEnabled = isDayNoteEnabled;
        this.initialWeekModel = initialWeekModel;
        this.selectedDateState = selectedDateState;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public final String getCalendarTitle() {
        return calendarTitle;
    }

    @Override
    public final int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    @Override
    public final JournalInitialWeekBase getInitialWeekModel() {
        return initialWeekModel;
    }

    @Override
    public final boolean isDayNoteEnabled() {
        return isDayNoteEnabled;
    }

    @Override
    public final ImmutableMap<LocalDate, JournalDayContentKind> getJournalDays() {
        return journalDays;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any JournalDayState with the same getter values is equal, even another subclass.
        // getToday on the other side is compared against todayDate.
        if (o instanceof JournalDayState) {
            JournalDayState that = (JournalDayState) o;
            return this.journalDays.equals(that.getJournalDays())
                    && this.selectedDate.equals(that.getSelectedDate())
                    && this.todayDate.equals(that.getToday())
                    && this.calendarTitle.equals(that.getCalendarTitle())
                    && this.isDayNoteEnabled == that.isDayNoteEnabled()
                    && this.initialWeekModel.equals(that.getInitialWeekModel())
                    && this.selectedDateState.equals(that.getSelectedDateState())
                    && this.firstDayOfWeek == that.getFirstDayOfWeek();
        }
        return false;
    }

    @Override
    public final LocalDate getSelectedDate() {
        return selectedDate;
    }

    @Override
    public final JournalSelectedDateBase getSelectedDateState() {
        return selectedDateState;
    }

    /**
     * The Builder starts with every current value, so one field can be changed and a new state
     * built while this one stays as it is.
     */
    @Override
    public final Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying the running value by 1000003, with int overflow
        // wrapping, and then XORing that field's hash.
        int h = 1;
        h *= 1000003;
        h ^= journalDays.hashCode();
        h *= 1000003;
        h ^= selectedDate.hashCode();
        h *= 1000003;
        h ^= todayDate.hashCode();
        h *= 1000003;
        h ^= calendarTitle.hashCode();
        h *= 1000003;
        // The boolean adds 1231 for true and 1237 for false, the same constants Boolean.hashCode
        // uses.
        h ^= isDayNoteEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= initialWeekModel.hashCode();
        h *= 1000003;
        h ^= selectedDateState.hashCode();
        h *= 1000003;
        h ^= firstDayOfWeek;
        return h;
    }

    @Override
    public final LocalDate getToday() {
        return todayDate;
    }

    @Override
    public final String toString() {
        return "JournalState{" + "journalDays=" + journalDays + ", selectedDate=" + selectedDate
                + ", todayDate=" + todayDate + ", calendarTitle=" + calendarTitle
                + ", isDayNoteEnabled=" + isDayNoteEnabled + ", initialWeekModel=" + initialWeekModel
                + ", selectedDateState=" + selectedDateState + ", firstDayOfWeek=" + firstDayOfWeek + "}";
    }

    /**
     * Mutable and not checked until build. Boxed Boolean and Integer let null mean a value is
     * still unset.
     */
    public static final class Builder extends JournalDayState.Builder {
        public ImmutableMap<LocalDate, JournalDayContentKind> journalDays;
        public LocalDate selectedDate;
        public LocalDate todayDate;
        public String calendarTitle;
        public Boolean isDayNoteEnabled;
        public JournalInitialWeekBase initialWeekModel;
        public JournalSelectedDateBase selectedDateState;
        public Integer firstDayOfWeek;

        /** Starts with every property unset. */
        public Builder() {
        }

        /**
         * Copies every getter value, so building right away gives a state equal to the source.
         */
        public Builder(JournalDayState state) {
            journalDays = state.getJournalDays();
            selectedDate = state.getSelectedDate();
            todayDate = state.getToday();
            calendarTitle = state.getCalendarTitle();
            isDayNoteEnabled = state.isDayNoteEnabled();
            initialWeekModel = state.getInitialWeekModel();
            selectedDateState = state.getSelectedDateState();
            firstDayOfWeek = state.getFirstDayOfWeek();
        }

        /**
         * Reports every unset property at once. With only selectedDate and firstDayOfWeek null, it
         * throws "Missing required properties: selectedDate firstDayOfWeek".
         */
        public final JournalState build() {
            // Collects the names of all properties that are still unset.
            String missing;
            if (journalDays == null) {
                missing = " journalDays";
            } else {
                missing = "";
            }
            if (selectedDate == null) {
                missing = missing.concat(" selectedDate");
            }
            if (todayDate == null) {
                missing = missing.concat(" todayDate");
            }
            if (calendarTitle == null) {
                missing = missing.concat(" calendarTitle");
            }
            if (isDayNoteEnabled == null) {
                missing = missing.concat(" isDayNoteEnabled");
            }
            if (initialWeekModel == null) {
                missing = missing.concat(" initialWeekModel");
            }
            if (selectedDateState == null) {
                missing = missing.concat(" selectedDateState");
            }
            if (firstDayOfWeek == null) {
                missing = missing.concat(" firstDayOfWeek");
            }
            // Any collected name means at least one property is null, so no JournalState is ever
            // built with a missing value.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            // The Boolean and Integer are unboxed here only after their null checks have passed,
            // so unboxing cannot throw.
            return new JournalState(journalDays, selectedDate, todayDate, calendarTitle, isDayNoteEnabled,
                    initialWeekModel, selectedDateState, firstDayOfWeek);
        }
    }
}
