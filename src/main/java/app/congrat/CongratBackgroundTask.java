/*
 * Runs one of several unrelated background jobs, chosen by an integer kind and fed three untyped
 * arguments, so that one Callable type can be handed to Task.callInBackground from different
 * screens. Each case casts first, second and third to the types it needs. It then returns a
 * computed value (deeplink input, a filtered list or remaining milliseconds), returns null, or
 * writes results into holders it was given and returns NotificationEvent.INSTANCE. The caller must
 * pair each kind with arguments of the matching types, since they are only checked by the casts
 * inside call.
 */
package app.congrat;

import analytics.Analytics;

import app.dailycheck.LinkBuilderHolder;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.deeplink.DeeplinkInputValue;
import app.deeplink3.DeeplinkParams;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.home.TodayPresenter;
import app.journal.util.FieldExtractor;
import app.belmeza.LorviTroInputHolder;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.purchase.ProductCodeFilter;
import app.repository.RitualRepository;
import app.repository.TimelineFilterPredicate;
import app.repository.UserHabitRepository;
import app.support3.FunctionDispatcher;

import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;

import events.NotificationEvent;
import com.yahoo.squidb.sql.Criterion;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

public final class CongratBackgroundTask implements Callable {

    /**
     * Selects the case in call: 0 builds deeplink input, 1 deletes a ritual, 2 reports download
     * progress, 3 filters timeline items, 4 computes remaining countdown time, and any other value
     * runs the skip-goal check.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CongratBackgroundTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Shortcut for the ritual deletion case: the creator goes into first, the screen name into
     * second and the ritual into third, matching the casts in case 1.
     */
    public CongratBackgroundTask(RitualCreator ritualCreator, Ritual ritual, String str) {
        this(1, ritualCreator, str, ritual);
    }

    @Override
    public final Object call() {
        Integer duration = null;
        long millis = 0L;
        // These locals are plain aliases: ritual is first, store is second and userNotRegistered
        // is third, whatever each case actually stores there.
        Object userNotRegistered = third;
        Object store = second;
        Object ritual = first;
        // kind selects which background job this callable runs.
        switch (kind) {
            case 0:
                final DeeplinkHandlerImpl deeplinkHandlerImpl = (DeeplinkHandlerImpl) ritual;
                String s = (String) store;
                DeeplinkParams deeplinkLaunchData = (DeeplinkParams) userNotRegistered;
                Optional lastJoinedFeedId = deeplinkHandlerImpl.analyticsTracker.getLastJoinedFeedId()
                                                .map(new FunctionDispatcher(17));
                // The deeplink string, its launch data, the string currently held by
                // deeplinkRouter and the mapped feed id are combined into one value for the
                // caller's continuation.
                String ritualStore = deeplinkHandlerImpl.deeplinkRouter.getValue();
                return new DeeplinkInputValue(s, deeplinkLaunchData, ritualStore, lastJoinedFeedId);
            case 1:
                RitualCreator ritualCreator = (RitualCreator) ritual;
                Ritual ritualField = (Ritual) userNotRegistered;
                String idField = (String) store;
                ReminderManager ritualSchedulerField = ritualCreator.ritualScheduler;
                // Reminders are removed first, then the ritual's habits, then the ritual itself,
                // and the analytics event is tracked last.
                ritualSchedulerField.deleteReminders(ritualSchedulerField.reminderRepository.listForOwner(ritualField));
                UserHabitRepository ritualHabitStoreField = ritualCreator.ritualHabitStore;
                // A row holding only isDeleted = true, so the update below flags every habit whose
                // ritualId equals this ritual's id instead of removing rows.
                UserHabit userHabit = new UserHabit();
                userHabit.set(UserHabit.isDeletedField, Boolean.TRUE);
                Criterion ritualCondition =
                    UserHabit.ritualIdField.eq(ritualField.getId());
                ritualHabitStoreField.database.update(ritualCondition, userHabit);

                RitualRepository ritualRepository = ritualCreator.ritualStore;
                // The ritual is soft-deleted as well: the flag is set on the passed object before
                // persisting, so holders of that object see it too.
                ritualField.set(Ritual.isDeletedProperty, Boolean.TRUE);
                ritualRepository.database.persist(ritualField);

                Analytics.EventProperties properties = new Analytics.EventProperties("Screen", idField, "Type",
                    ritualField.getType().toString(), "Name", ritualField.getName());
                ritualCreator.settingsStore.track("Delete Ritual", properties);
                return null;
            case 2:
                final GarviDexEntryDownloadManager cs = (GarviDexEntryDownloadManager) ritual;
                DownloadManagerBase.DownloadState ds = (DownloadManagerBase.DownloadState) store;
                GarviDexEntry se = (GarviDexEntry) userNotRegistered;
                // The counters are reset for this entry, and totalBytes becomes the value
                // getRemainingDuration reports for it.
                ds.downloadedBytes = 0L;
                ds.totalBytes = cs.getRemainingDuration(se);
                String entry = se.getUid();
                int percent = ds.getPercent();
                if (percent <= 100) {
                    DownloadManagerBase.DownloadCallback catalogCallback = ds.callback;
                    if (catalogCallback != null) {
                        // The extra figure stays null without a snapshot and is 0 when the
                        // snapshot total is not positive, which avoids dividing by zero; 250 of
                        // 1000 bytes gives 25.
                        DownloadManagerBase.ProgressSnapshot progressSnapshot = ds.snapshot;
                        if (progressSnapshot != null) {
                            long totalBytes = progressSnapshot.totalBytes;
                            duration = totalBytes > 0L
                                ? (int) (progressSnapshot.downloadedBytes * 100L / totalBytes)
                                : 0;
                        }
                        catalogCallback.onProgress(percent, entry, duration);
                    }
                }
                return NotificationEvent.INSTANCE;
            case 3:
                final TodayPresenter todayPresenter = (TodayPresenter) ritual;
                List sortedTimelineItems = (List) store;
                List timelineItems = (List) userNotRegistered;

                final List upcomingProgramIds = (List) sortedTimelineItems.stream()
                    .map(new FieldExtractor(20))
                    .collect(Collectors.toList());

                // Only items accepted by both filters are kept: the first gets the values
                // extracted from the sorted list, the second gets the presenter and that list.
                // Each kept item is then mapped.
                return (List) timelineItems.stream()
                    .filter(new ProductCodeFilter(upcomingProgramIds, 3))
                    .filter(new TimelineFilterPredicate(1, todayPresenter,
                        sortedTimelineItems))
                    .map(new JournalMappingFunction(26))
                    .collect(Collectors.toList());
            case 4:
                LorviTroInputHolder checkin = (LorviTroInputHolder) ritual;
                LorviTroState ritualStateField = (LorviTroState) store;
                UserHabit ritualHabit = (UserHabit) userNotRegistered;
                // Starts from the habit's configured countdown; millis stays 0 unless countdown is
                // enabled and this value is above zero.
                long durationPerCrk = ritualHabit.getCountDownValue().intValue();
                if (!((ritualHabit.isCountDownEnabled() && durationPerCrk > 0L) ? false
                    : true)) {
                    long habitVisit = ritualStateField.getLastHabitVisitTimestamp();
                    // Without a recorded visit (timestamp 0 or less), the full configured
                    // countdown is returned.
                    if (!(habitVisit <= 0L)) {
                        // Once a visit exists, the state's timer value replaces the habit's
                        // configured one.
                        durationPerCrk = ritualStateField.getHabitTimerCountDownValue();
                        long currentTime = checkin.valdaTec.now().getMillis();
                        // A paused timer returns its full stored value. A running one returns the
                        // time left since the last visit, or 0 once that time has passed: a 60000
                        // ms timer visited 10000 ms ago gives 50000, and one visited 70000 ms ago
                        // gives 0.
                        if (!ritualStateField.isHabitTimerPaused()) {
                            long timeSinceLastVisit = currentTime - habitVisit;
                            if ((timeSinceLastVisit >= durationPerCrk ? 1
                                : 0) == 0) {
                                millis = durationPerCrk - timeSinceLastVisit;
                            }
                        } else {
                            millis = durationPerCrk;
                        }
                    } else {
                        millis = durationPerCrk;
                    }
                }
                return millis;
            default:
                SkillLevelGoalPresenter skillLevelGoalPresenter =
                    (SkillLevelGoalPresenter) ritual;
                tasks.ValueHolder taskCompletionSource2 =
                    (tasks.ValueHolder) store;
                tasks.ValueHolder taskCompletionSource22 =
                    (tasks.ValueHolder) userNotRegistered;
                // With the skip_goal flag off, only the first holder is set, to false.
                if (!skillLevelGoalPresenter.features.evaluateFlag("skip_goal")) {
                    taskCompletionSource2.set(Boolean.FALSE);
                } else {
                    String dravoVioId = skillLevelGoalPresenter.dravoVioStore.getCurrentDravoVioId();
                    // Without a current id or a record for it, neither holder is set.
                    if (dravoVioId != null) {
                        DravoVio currentDravoVio =
                            skillLevelGoalPresenter.skillSession.findByUid(dravoVioId);
                        if (currentDravoVio != null) {
                            taskCompletionSource2.set(currentDravoVio.isNotFreeChallenge());
                            if (currentDravoVio.isNotFreeChallenge()) {
                                LinkBuilderHolder skillLevelStore = skillLevelGoalPresenter.skillLevelStore2;
                                // Skips are counted per id under this key, defaulting to 0; with 2
                                // stored skips and a maximum of 3 the second holder gets true, and
                                // with 3 it gets false.
                                String dravoVioSkipsCountLocalKey = "skill_level_skip_count_".concat(dravoVioId);
                                taskCompletionSource22.set(
                                    skillLevelStore.linkBuilder.getInt(dravoVioSkipsCountLocalKey, 0)
                                        < skillLevelGoalPresenter.getMaxSkips());
                            }
                        }
                    }
                }
                return NotificationEvent.INSTANCE;
        }
    }
}
