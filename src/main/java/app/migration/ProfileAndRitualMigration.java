/*
 * Applies one of three user and ritual updates, chosen by the mode given at construction, and the
 * three untyped suppliers are cast to different types in each branch. Mode 0 starts the ritual
 * timer for users who are not authenticated or not premium. Mode 1 reschedules all reminders and
 * adds a default afternoon ritual when none exists. Any other mode copies profile fields, e-mail,
 * birthday and first-run date from a BaseStorage into UserStorage, and then marks the user as
 * configured.
 */
package app.migration;

import org.joda.time.DateTime;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualTimer;
import app.datetime.DateTimes;
import app.repository.RitualRepository;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import auth.UserAuthManager;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import onboarding4.OnboardingStrings;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class ProfileAndRitualMigration implements UpdateTask {
    /**
     * The cast type depends on mode: UserStorage in mode 0 and in the default branch, and
     * RitualRepository in mode 1. The next two fields likewise change type with the mode.
     */
    public final Supplier2 userProvider;
    public final Supplier2 stateProvider;
    public final Supplier2 ritualProvider;

    public final int mode;

    public ProfileAndRitualMigration(Supplier2 userProvider, Supplier2 stateProvider, Supplier2 ritualProvider, int mode) {
        this.mode = mode;
        this.userProvider = userProvider;
        this.stateProvider = stateProvider;
        this.ritualProvider = ritualProvider;
    }

    @Override
    public void execute() {
        switch (mode) {
            case 0: {
                UserStorage user = (UserStorage) userProvider.get();
                UserAuthManager userAuthManager = (UserAuthManager) stateProvider.get();
                RitualTimer ritualTimer = (RitualTimer) ritualProvider.get();

                // The timer is started when either check fails, that is, for everyone except
                // authenticated premium users, whose timer is left alone.
                if (!userAuthManager.isAuthenticated() || !user.isPremium()) {
                    ritualTimer.start();
                }
                break;
            }
            case 1: {
                RitualRepository ritualRepository = (RitualRepository) userProvider.get();
                ReminderManager reminderManager = (ReminderManager) stateProvider.get();
                OnboardingStrings onboardingStrings = (OnboardingStrings) ritualProvider.get();
                // Rescheduling runs before the afternoon ritual check, so a ritual created below
                // does not exist yet during this call.
                reminderManager.rescheduleAll();

                RitualType afternoonType = RitualType.AFTERNOON;
                // A ritual is created only when no afternoon ritual exists, using the default
                // alarm file and image for that type.
                if (ritualRepository.findByType(afternoonType) == null) {
                    Ritual afternoon = new Ritual();
                    afternoon.set(Ritual.nameProperty, "Afternoon Ritual");
                    afternoon.setType(afternoonType);
                    afternoon.set(Ritual.alarmFileNameProperty, onboardingStrings.getDefaultAlarmFile(afternoonType));
                    afternoon.set(Ritual.imageProperty, onboardingStrings.getDefaultImage(afternoonType));
                    ritualRepository.save(afternoon);
                }
                break;
            }
            default: {
                UserStorage user = (UserStorage) userProvider.get();
                BaseStorage prefs = (BaseStorage) ritualProvider.get();
                BooleanProperty userConfigured = (BooleanProperty) stateProvider.get();
                // copy Profile and UserId
                String userId = prefs.getString("user_id", "");
                user.setUserId(userId);
                user.setFullName(prefs.getString("full_name", ""));
                user.setDisplayName(prefs.getString("display_name", ""));
                String eMail = prefs.getString("user_mail", "");
                user.preferences.putString("user_mail", eMail);
                user.preferences.putString("birthday", prefs.getString("birthday", ""));

                // When no first-run date is stored, the current time from DateTimes.now() is used,
                // so a first-run timestamp is always written.
                long firstLaunchDate = prefs.getLong("firstrun_date", DateTimes.now().getMillis());
                user.putTimestamp("firstrun_date", new DateTime(firstLaunchDate));
                // The flag is set last, after all profile fields have been written.
                userConfigured.setValue(true);
                break;
            }
        }
    }
}
