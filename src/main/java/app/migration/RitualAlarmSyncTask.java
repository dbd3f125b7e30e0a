/*
 * Updates stored tracks, skill levels, rituals and alarms in one pass whose steps run in a fixed
 * order. It first sets a boolean property to true, marks tracks that have progress as started, and
 * flags the content and goal levels of each track's active skill as having their headline sent. It
 * then copies a silent-mode storage flag onto every ritual and deletes a stored habit file. Last,
 * it makes sure afternoon and evening rituals exist with an alarm: missing rituals are created
 * with a disabled alarm, and existing ones with no active alarm get an alarm added.
 */
package app.migration;

import schedule.RitualTime;
import app.datetime.DateTimes;
import app.repository.ChallengeRepository;
import app.repository.CompletionRepository;
import app.repository.SkillLevelRepository;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.SkillLinkRepository;
import onboarding4.OnboardingStrings;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.UiStorage;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.RitualType;

import filestore.FileStore;

import updates.UpdateTask;

import util.supplier.Supplier2;

public final class RitualAlarmSyncTask implements UpdateTask {

    /**
     * Each field's generic type, not its name, tells what it yields: for example, ringtoneProvider
     * gives the SkillLevelRepository and profileProvider the CompletionRepository.
     */
    public final Supplier2<RitualRepository> ritualRepoProvider;
    public final Supplier2<ScheduleRepository> alarmRepoProvider;
    public final Supplier2<ChallengeRepository> ritualRepoSecondProvider;
    public final Supplier2<SkillLinkRepository> reminderRepoProvider;
    public final Supplier2<SkillLevelRepository> ringtoneProvider;
    public final Supplier2<CompletionRepository> profileProvider;
    public final Supplier2<OnboardingStrings> stringProvider;
    public final Supplier2<BooleanProperty> settingsProvider;
    public final Supplier2<FileStore> notificationProvider;
    public final Supplier2<UiStorage> statsProvider;
    public final Supplier2<BaseStorage> habitsRepoProvider;

    public RitualAlarmSyncTask(Supplier2<RitualRepository> ritualProvider, Supplier2<ScheduleRepository> alarmProvider, Supplier2<ChallengeRepository> ritualRepoSecondProvider, Supplier2<SkillLinkRepository> reminderProvider, Supplier2<SkillLevelRepository> ringtoneProvider, Supplier2<CompletionRepository> profileProvider, Supplier2<OnboardingStrings> stringProvider, Supplier2<BooleanProperty> settingsProvider, Supplier2<FileStore> notificationProvider, Supplier2<UiStorage> statsProvider, Supplier2<BaseStorage> habitsRepoProvider) {
        this.ritualRepoProvider = ritualProvider;
        this.alarmRepoProvider = alarmProvider;
        this.ritualRepoSecondProvider = ritualRepoSecondProvider;
        this.reminderRepoProvider = reminderProvider;
        this.ringtoneProvider = ringtoneProvider;
        this.profileProvider = profileProvider;
        this.stringProvider = stringProvider;
        this.settingsProvider = settingsProvider;
        this.notificationProvider = notificationProvider;
        this.statsProvider = statsProvider;
        this.habitsRepoProvider = habitsRepoProvider;
    }

    @Override
    public final void execute() throws Exception {

        // Each supplier's get is called exactly once here, before any write, and every step below
        // reuses those instances.
        RitualRepository ritualRepository = ritualRepoProvider.get();
        ScheduleRepository alarmRepository = alarmRepoProvider.get();
        ChallengeRepository challengeRepository = ritualRepoSecondProvider.get();
        SkillLinkRepository skillLinkRepository = reminderRepoProvider.get();
        SkillLevelRepository goalRepository = ringtoneProvider.get();
        CompletionRepository completionRepository = profileProvider.get();
        OnboardingStrings onboardingStrings = stringProvider.get();
        BooleanProperty settingsBooleanProperty5 = settingsProvider.get();
        FileStore notificationFileStore = notificationProvider.get();
        UiStorage statsUiStorage = statsProvider.get();
        BaseStorage habitsBaseStorage = habitsRepoProvider.get();

        // migrate skill completed date
        settingsBooleanProperty5.setValue(Boolean.TRUE);
        for (DravoVio track : challengeRepository.findAll()) {
            // Only progress strictly above zero sets STARTED; a track with zero progress is not
            // written.
            if (challengeRepository.getProgressPercent(track) > 0.0f) {
                track.set(DravoVio.STARTED, Boolean.TRUE);
                challengeRepository.database.persist(track);
            }
            // When no level is returned, the headline step is skipped for that track.
            SkillLevel activeSkillLevel = ChallengeRepository.findActiveTrack(skillLinkRepository, goalRepository, track.getUid());
            if (activeSkillLevel != null) {
                // All levels of the active level's skill are visited, not only the active one, and
                // levels of other types are left untouched.
                for (SkillLevel skillLevel : goalRepository.findAllByHabitId(activeSkillLevel.getSkill().getUid())) {
                    if (skillLevel.getType() == SkillLevelType.CONTENT || skillLevel.getType() == SkillLevelType.GOAL) {
                        skillLevel.setHeadLineSent(Boolean.TRUE);
                        skillLevel.setHeadLineDismissed(Boolean.FALSE);
                        // Each level gets its own now() call, so timestamps within one run can
                        // differ slightly.
                        skillLevel.setHeadLineSentAt(DateTimes.now());
                        goalRepository.database.persist(skillLevel);
                    }
                }
            }
        }

        //migrateSettings
        if (habitsBaseStorage.getBoolean("alarm_ring_in_silent_mode", false)) {
            // The storage flag defaults to false, so with no stored value no ritual is changed.
            for (Ritual ritual : ritualRepository.getAllRituals(false)) {
                ritual.set(Ritual.ringInSilentModeProperty, Boolean.TRUE);
                ritualRepository.save(ritual);
            }
        }

        //migrateHabits
        notificationFileStore.deleteFile("index", "habit.bin");

        // The afternoon and evening blocks below run the same steps for their own type and share
        // layoutType, layoutRitual and alarmTime, so the second block must reassign all three
        // before use.
        RitualType layoutType = RitualType.AFTERNOON;
        Ritual layoutRitual = ritualRepository.findByType(layoutType);
        // The default time is fetched before the existence check because both the new-ritual
        // branch and the missing-alarm branch use its hour and minute.
        RitualTime alarmTime = onboardingStrings.getDefaultValues(layoutType);
        String ritualLayoutImageIdentifier;

        if (layoutRitual == null) {
            layoutRitual = new Ritual();
            layoutRitual.set(Ritual.nameProperty, "Afternoon Ritual");
            layoutRitual.setType(layoutType);
            String afternoonFileAlarm = onboardingStrings.getDefaultAlarmFile(layoutType);
            layoutRitual.set(Ritual.alarmFileNameProperty, afternoonFileAlarm);
            ritualLayoutImageIdentifier = onboardingStrings.getDefaultImage(layoutType);
            layoutRitual.set(Ritual.imageProperty, ritualLayoutImageIdentifier);
            // The new ritual is saved before the reminder pointing to it is persisted.
            ritualRepository.save(layoutRitual);

            Reminder alarm = new Reminder();
            alarm.setType(AlarmType.ALARM);
            alarm.setRitual(layoutRitual);
            // Newly created rituals get a disabled alarm, while existing rituals without an active
            // alarm get an enabled one.
            alarm.set(Reminder.isEnabledProperty, Boolean.FALSE);
            alarm.setTimeOfDay(alarmTime.hour, alarmTime.minute, 69905);

            alarmRepository.database.persist(alarm);

        } else if (!alarmRepository.hasActiveAlarm(layoutRitual)) {
            // The enabled property is left at its default, enabled, as the evening branch sets it.
            Reminder alarm = new Reminder();
            alarm.setType(AlarmType.ALARM);
            alarm.setRitual(layoutRitual);
            alarm.setTimeOfDay(alarmTime.hour, alarmTime.minute, 69905);

            alarmRepository.database.persist(alarm);
        }

        layoutType = RitualType.EVENING;
        layoutRitual = ritualRepository.findByType(layoutType);
        alarmTime = onboardingStrings.getDefaultValues(layoutType);

        if (layoutRitual == null) {
            layoutRitual = new Ritual();
            layoutRitual.set(Ritual.nameProperty, "Evening Ritual");
            layoutRitual.setType(layoutType);
            String eveningFileAlarm = onboardingStrings.getDefaultAlarmFile(layoutType);
            layoutRitual.set(Ritual.alarmFileNameProperty, eveningFileAlarm);
            ritualLayoutImageIdentifier = onboardingStrings.getDefaultImage(layoutType);
            layoutRitual.set(Ritual.imageProperty, ritualLayoutImageIdentifier);
            ritualRepository.save(layoutRitual);

            Reminder alarm = new Reminder();
            alarm.setType(AlarmType.ALARM);
            alarm.setRitual(layoutRitual);
            alarm.set(Reminder.isEnabledProperty, Boolean.FALSE);
            alarm.setTimeOfDay(alarmTime.hour, alarmTime.minute, 69905);

            alarmRepository.database.persist(alarm);

        } else if (!alarmRepository.hasActiveAlarm(layoutRitual)) {
            Reminder alarm = new Reminder();
            alarm.setType(AlarmType.ALARM);
            alarm.setRitual(layoutRitual);
            // An existing evening ritual with no active alarm gets an explicitly enabled one.
            alarm.set(Reminder.isEnabledProperty, Boolean.TRUE);
            alarm.setTimeOfDay(alarmTime.hour, alarmTime.minute, 69905);

            alarmRepository.database.persist(alarm);
        }
    }
}
