/*
 * Presenter that runs ritual work off the UI thread and delivers results back on it. Creating runs
 * a CreateRitualTask in the background, which reads this object's repositories and billing client
 * and may write resolvedTitle. Saving stores the ritual, links and persists each reminder, and
 * then sends an analytics event. On the UI thread, each continuation either rethrows the
 * background error or yields the result.
 */
package app.ritual3;

import analytics.Analytics;

import app.repository.ContentRepository;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.storage2.UserStorage;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import tasks.Task;
import tasks.TaskCompletionSource;

public final class RitualCreatorImpl extends RitualCreator {
    public final RitualRepository ritualRepository;
    public final ScheduleRepository habitRepository;
    public final ContentRepository skillRepository;
    public final UserStorage progressRepository;
    public final Feature feature;
    public final BillingClient billingManager;
    /**
     * Written by CreateRitualTask only when a title map and a non-empty title are given; read it
     * after the task returned by createRitual completes.
     */
    public String resolvedTitle;

    public RitualCreatorImpl(RitualRepository ritualRepository,
                             ScheduleRepository habitRepository,
                             ContentRepository skillRepository,
                             UserStorage progressRepository,
                             Feature feature,
                             BillingClient billingClient) {
        this.ritualRepository = ritualRepository;
        this.habitRepository = habitRepository;
        this.skillRepository = skillRepository;
        this.progressRepository = progressRepository;
        this.feature = feature;
        this.billingManager = billingClient;
    }

    @Override
    public Task createRitual(final Ritual ritual, final ArrayList habits, final ImmutableMap titleMap, final String title) {
        // The background task returns null and puts its skill list here instead; the result is set
        // before call returns, so the continuation can read it.
        final TaskCompletionSource callback = new TaskCompletionSource<>();
        return Task
                .callInBackground(new CreateRitualTask(this, titleMap, title, ritual, habits, callback))
                .continueWith((task) -> {
                    // Rethrowing the background failure makes the returned task faulted, so the
                    // failure is not swallowed.
                    if (task.isFaulted()) {
                        throw task.getError();
                    } else {
                        return callback.getTask().getResult();
                    }
                }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public Task<Void> saveRitual(final Ritual ritual, final ArrayList<Reminder> reminders) {
        return Task
                .callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // The ritual is saved first, then each reminder is linked to it and
                        // persisted; the analytics event is sent only if every save succeeds,
                        // because any throw skips it.
                        ritualRepository.save(ritual);
                        for (Reminder n : reminders) {
                            n.setRitual(ritual);
                            habitRepository.database.persist(n);
                        }
                        Analytics.track("Create Ritual", new Analytics.EventProperties("Screen", getScreenName(),
                                "Type", ritual.getType().toString(), "Name", ritual.getName()), true);
                        return null;
                    }
                })
                .continueWith(task -> {
                    if (task.isFaulted()) {
                        throw task.getError();
                    } else {
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, null);

    }
}
