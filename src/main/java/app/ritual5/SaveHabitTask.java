/*
 * Applies a new alarm hour and minute when called, for one of two presenters. Kind 0 creates or
 * updates the DrariDorPresenter's reminder and reschedules it, then enables and reschedules the
 * ritual's other reminders and tracks the change. Any other kind writes the time to the target
 * ritual through the skill-level repository and swaps the presenter's data for a copy whose third
 * flag is true. Both paths change presenter fields directly, so code that reads ritualData or data
 * sees the new values only after call returns.
 */
package app.ritual5;

import events.NotificationEvent;
import mvp.BasePresenter;
import app.presenter.feature.SkillLevelPresenterBase;
import app.presenter.feature.SkillLevelPresenterData;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.AlarmType;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Task to save updated alarm time and reschedules alarms
 */
public final class SaveHabitTask implements Callable {

    public final int kind;

    public final int hour;

    public final int minute;

    public final BasePresenter presenter;

    public SaveHabitTask(BasePresenter presenter, int hour, int minute, int kind) {
        this.kind = kind;
        this.hour = hour;
        this.minute = minute;
        this.presenter = presenter;
    }

    /**
     * Kind 0 needs a DrariDorPresenter and returns NotificationEvent.INSTANCE. Any other kind
     * needs a SkillLevelPresenterBase and returns null.
     */
    @Override
    public Object call() {
        NotificationEvent notificationEvent;
        switch (this.kind) {
            case 0:
                DrariDorPresenter drariDorPresenter = (DrariDorPresenter) this.presenter;
                if (drariDorPresenter.ritualData == null) {
                /*
                  If there is no reminder registered, creates a new one.
                 */
                    Reminder reminder = new Reminder();
                    reminder.setRitual(drariDorPresenter.ritual);
                    reminder.set(Reminder.isEnabledProperty, true);
                    reminder.setType(AlarmType.ALARM);
                    reminder.set(Reminder.repeatsProperty, 69905);
                    reminder.set(Reminder.hourProperty, this.hour);
                    reminder.set(Reminder.minuteProperty, this.minute);
                    // Stored on the presenter, so later calls take the update branch and
                    // RitualTutorialAction shows this same reminder.
                    drariDorPresenter.ritualData = reminder;
                } else {
                    drariDorPresenter.ritualData.set(Reminder.isEnabledProperty, true);
                    // Writes the current repeats value back unchanged, so the existing schedule is
                    // kept.
                    drariDorPresenter.ritualData.set(Reminder.repeatsProperty, drariDorPresenter.ritualData.getRepeats());
                    drariDorPresenter.ritualData.set(Reminder.hourProperty, this.hour);
                    drariDorPresenter.ritualData.set(Reminder.minuteProperty, this.minute);
                }

                // The chosen reminder is rescheduled here, and the loop below skips it by id so it
                // is not rescheduled a second time.
                drariDorPresenter.ritualAnalytics.rescheduleReminder(
                        drariDorPresenter.ritualData, drariDorPresenter.ritual);

                ArrayList<Reminder> reminders = drariDorPresenter.habitRepository.listForOwner(drariDorPresenter.ritual);
                for (Reminder reminder2 : reminders) {
                    if (reminder2.getId() != drariDorPresenter.ritualData.getId()) {
                        // Every other reminder of the ritual ends up enabled. Only those marked
                        // modified, whether by this setEnabled call or by earlier changes, are
                        // rescheduled; an already enabled, unmodified reminder is left alone.
                        if (!reminder2.getEnabled()) {
                            reminder2.setEnabled(true);
                        }
                        if (reminder2.isModified()) {
                            drariDorPresenter.ritualAnalytics.rescheduleReminder(reminder2, drariDorPresenter.ritual);
                        }
                    }
                }

                drariDorPresenter.analytics.trackRitualAlarmEnabled();
                notificationEvent = NotificationEvent.INSTANCE;
                break;
            default:
                SkillLevelPresenterBase skillLevelPresenterBase = (SkillLevelPresenterBase) this.presenter;
                skillLevelPresenterBase.checkTargetRitual();
                // data() must be a SkillLevelPresenterData whose targetRitual yields a Ritual, or
                // the cast throws.
                Ritual ritual = (Ritual) ((SkillLevelPresenterData) skillLevelPresenterBase.data()).targetRitual.get();

                // Updates the target ritual with new values
                skillLevelPresenterBase.skillLevelRepository.updateAlarmTime(this.hour, this.minute, ritual);

                skillLevelPresenterBase.checkTargetRitual();

                // We update the data instance
                SkillLevelPresenterData skillLevelPresenterData = skillLevelPresenterBase.data;
                // A new data object is built rather than changing the old one, copying skillLevel
                // and targetRitual and setting the last argument to true.
                skillLevelPresenterBase.data =
                        new SkillLevelPresenterData(
                                skillLevelPresenterData.skillLevel, skillLevelPresenterData.targetRitual, true);
                // This kind returns null, while kind 0 returns NotificationEvent.INSTANCE.
                notificationEvent = null;
        }
        return notificationEvent;
    }
}
