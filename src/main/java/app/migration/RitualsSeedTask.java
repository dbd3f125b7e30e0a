/*
 * Recomputes each stored ritual's last completion date and streak from the recorded
 * ritual-complete actions. It then creates default afternoon and evening rituals when none of that
 * type exists. For each ritual, a MAX query over the action dates yields the latest completion,
 * which replaces the stored date when it differs. The streak is then counted back from that date,
 * or from now when the ritual has none. Rituals created here get no alarm.
 */
package app.migration;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.RitualType;

import org.joda.time.DateTime;

import app.datetime.DateTimes;
import app.repository.CompletionRepository;
import app.repository.RitualRepository;
import onboarding4.OnboardingStrings;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Query;
import com.yahoo.squidb.sql.Function;

import updates.UpdateTask;

import com.google.common.base.Supplier;
import com.yahoo.squidb.data.SquidCursor;

public final class RitualsSeedTask implements UpdateTask {

    public final Supplier<RitualRepository> ritualProvider;
    /**
     * This supplier yields the CompletionRepository, whose database is queried for completions and
     * streaks.
     */
    public final Supplier<CompletionRepository> alarmProvider;
    public final Supplier<OnboardingStrings> stringProvider;

    public RitualsSeedTask(Supplier<RitualRepository> ritualProvider, Supplier<CompletionRepository> alarmProvider, Supplier<OnboardingStrings> stringProvider) {
        this.ritualProvider = ritualProvider;
        this.alarmProvider = alarmProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public final void execute() throws Exception {
        RitualRepository ritualRepository = ritualProvider.get();
        CompletionRepository alarmRepository = alarmProvider.get();
        OnboardingStrings onboardingStrings = stringProvider.get();

        DateTime lastDone;
        for (Ritual ritual : ritualRepository.getAllRituals(false)) {
            long id = ritual.getId();
            DateTime lastDoneDate = null;
            // latest completion date of this ritual
            Property.LongProperty column = Property.LongProperty.fromFunction(Function.max(UserAction.dateField), "max");
            // MAX over an empty match still returns one row holding NULL, so the count check is
            // paired with an isNull check below.
            Query sort = Query.select(new Field[]{column});
            sort.where(UserAction.actionTypeField.eq(ActionType.RITUAL_COMPLETE)
                    .and(UserAction.ritualIdField.eq(id)));
            // The cursor is closed in the finally block even when reading the column throws.
            SquidCursor cursor = alarmRepository.database.query(UserAction.class, sort);
            try {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    // The column is found through the alias max given to the aggregate above.
                    int index = cursor.getColumnIndexOrThrow(column.getName());
                    Long endTime = cursor.isNull(index) ? null : cursor.getLong(index);
                    // Example: completions stored at 1000 and 5000 give 5000, which becomes a
                    // DateTime at that epoch millisecond.
                    lastDoneDate = endTime != null ? new DateTime(endTime.longValue()) : null;
                }
            } finally {
                cursor.close();
            }
            // A null result keeps the stored date; otherwise the stored date is replaced by the
            // latest completion time.
            if (!(lastDoneDate == null || lastDoneDate.equals(ritual.getLastDone()))) {
                ritual.setLastDone(lastDoneDate);
            }
            // A ritual that was never completed and has no stored date counts its streak from the
            // current time.
            lastDone = ritual.getLastDone() != null ? ritual.getLastDone() : DateTimes.now();
            // The ritual is saved on every pass, even when neither the date nor the streak
            // changed.
            ritual.setStreak(alarmRepository.countRitualStreak(ritual.getId(), lastDone, 0));
            ritualRepository.save(ritual);
        }

        // Rituals of an existing type are left alone; only a missing type gets a new ritual with
        // the default name, alarm file and image.
        RitualType ritualType = RitualType.AFTERNOON;
        if (ritualRepository.findByType(ritualType) == null) {
            Ritual afternoonRitual = new Ritual();
            afternoonRitual.set(Ritual.nameProperty, "Afternoon Ritual");
            afternoonRitual.setType(ritualType);
            String afternoonFileAlarm = onboardingStrings.getDefaultAlarmFile(ritualType);
            afternoonRitual.set(Ritual.alarmFileNameProperty, afternoonFileAlarm);
            String image = onboardingStrings.getDefaultImage(ritualType);
            afternoonRitual.set(Ritual.imageProperty, image);
            ritualRepository.save(afternoonRitual);
        }

        ritualType = RitualType.EVENING;
        if (ritualRepository.findByType(ritualType) == null) {
            Ritual eveningRitual = new Ritual();
            eveningRitual.set(Ritual.nameProperty, "Evening Ritual");
            eveningRitual.setType(ritualType);
            String eveningFileAlarm = onboardingStrings.getDefaultAlarmFile(ritualType);
            eveningRitual.set(Ritual.alarmFileNameProperty, eveningFileAlarm);
            String image = onboardingStrings.getDefaultImage(ritualType);
            eveningRitual.set(Ritual.imageProperty, image);
            ritualRepository.save(eveningRitual);
        }
    }
}
