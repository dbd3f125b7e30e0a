/*
 * Creates a custom to-do habit and attaches it to an existing ritual. createRitual first validates
 * the input, then builds and saves a Habit with a random icon and color entry. It then saves a
 * UserHabit linking that habit to the ritual at the ritual's next position and reschedules the
 * ritual's reminders.
 */
package app.ritual;

import app.dailycheck.ReminderManager;
import app.datetime.NowSource;
import app.habit.AssetData;
import app.repository.RitualRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import app.scene.AssetRegistry;

import text.StringUtils;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import lists.EntryListProvider;

import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;

public final class HabitFactory {
    public final RitualRepository ritualCatalog;
    public final UserHabitRepository ritualStore;
    public final NowSource clock;
    public final EntryListProvider wordSource;
    public final ReminderManager ritualNotifier;
    /**
     * One Random per factory, used only to pick the icon entry.
     */
    public final Random random;
    public final UserRepository habitStore;

    public HabitFactory(RitualRepository ritualCatalog, UserRepository habitStore, UserHabitRepository ritualStore, NowSource clock, EntryListProvider wordSource, ReminderManager ritualNotifier) {
        this.random = new Random();
        this.ritualCatalog = ritualCatalog;
        this.habitStore = habitStore;
        this.ritualStore = ritualStore;
        this.clock = clock;
        this.wordSource = wordSource;
        this.ritualNotifier = ritualNotifier;
    }

    public final UserHabit createRitual(int countdownSeconds, String ritualId, String habitName) {
        // Zero is allowed and means no countdown. Negative values and unknown ritual ids throw
        // before anything is saved.
        if (countdownSeconds < 0) {
            throw new IllegalArgumentException("durationSeconds must not be negative");
        } else {
            Ritual ritual = ritualCatalog.findByKey(ritualId);
            if (ritual == null) {
                throw new IllegalArgumentException("ritualTag does not exist");
            } else {
                DateTime now = clock.now();
                List iconAssets = wordSource.getEntries();
                // Picks one entry uniformly from the provided list, and an empty list makes
                // nextInt throw an IllegalArgumentException.
                AssetData assets = (AssetData) iconAssets.get(this.random.nextInt(iconAssets.size()));
                Habit habit = new Habit();
                String newHabitId = AssetRegistry.randomUid();
                habit.set(Habit.uid, newHabitId);
                habit.setCreatedAt(now);
                habit.setUpdatedAt(now);
                // A null name is stored as an empty string.
                String habitNameWithEmojis = StringUtils.nullToEmpty(habitName);
                habit.set(Habit.name, habitNameWithEmojis);
                boolean isTimerEnabled = countdownSeconds != 0;
                habit.set(Habit.countDownEnabled, isTimerEnabled);
                // Stored in milliseconds: 90 seconds becomes 90000, and inputs above 2147483
                // seconds exceed the int range.
                int countDownVal = countdownSeconds * 1000;
                habit.set(Habit.countDownValue, countDownVal);
                String imageName = assets.getImage();
                habit.set(Habit.iosIcon, imageName);
                // The same image name is written to both icon fields.
                habit.set(Habit.icon, imageName);
                habit.set(Habit.color, assets.getColor());
                habit.set(Habit.isTodoHabit, true);
                habit.set(Habit.isCustom, true);
                // The habit is saved before the UserHabit is built, so the link can use its uid.
                habitStore.save(habit);
                UserHabitRepository repository = ritualStore;
                int position = repository.nextPosition(ritual);
                UserHabit userHabit = new UserHabit();
                userHabit.putTransitory("habit", habit);
                userHabit.set(UserHabit.habitIdField, habit.getUid());
                userHabit.setRitual(ritual);
                userHabit.set(UserHabit.positionField, position);
                userHabit.setCreatedAt(now);
                // validUntil is set to the creation instant in epoch milliseconds.
                userHabit.set(UserHabit.validUntilDateField, now == null ? null : now.getMillis());
                userHabit.setUpdatedAt(now);
                repository.saveHabit(userHabit);
                // Reminders are rescheduled only after the new UserHabit is saved, so the ritual's
                // new habit list is in place when they are rebuilt.
                ritualNotifier.rescheduleReminders(ritual);
                return userHabit;
            }
        }
    }
}
