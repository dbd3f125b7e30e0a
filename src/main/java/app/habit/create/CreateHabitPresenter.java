/*
 * Presents the habit-creation screen. It holds one Habit being edited and applies edits to it,
 * builds the reminder list the view shows, and starts background tasks that load or create the
 * habit. Every edit method goes through useHabit, so an edit made while habit is null is dropped
 * and only logged. This class never assigns habit directly: DurationConsumer and the kind-0
 * ViewUpdate do. createHabit builds the habit in HabitCreateTask off the UI thread, then passes
 * its result and a shared ValueHolder to a ScriptedTask on the UI thread.
 */
package app.habit.create;

import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Habit;

import challenge.card.ChallengeCardState;


import analytics.SwitchConsumer;
import app.tortano.TortaNoUpdateAction;
import app.coaching4.ScriptedTask;
import app.config4.RemoteConfigStore;
import onboarding3.TaskDispatcher2;
import app.cyvonia.ActionDispatcher;
import app.repository.UserRepository;
import tasks.Continuation;
import app.storage2.UserStorage;
import app.today2.DispatchConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import tasks.Task;
import tasks.ValueHolder;

public final class CreateHabitPresenter extends CreateHabitPresenterBase {
    public final BillingClient billing;
    public final RemoteConfigStore tracker;
    public final UserRepository repository;
    public final UserStorage featureFlags;
    public final Feature feature;
    /**
     * The habit under edit. It stays null until something assigns it, and while it is null every
     * useHabit call is a logged no-op.
     */
    public Habit habit;

    public CreateHabitPresenter(UserRepository userRepository,
                                BillingClient billingClient,
                                UserStorage featureFlags2,
                                RemoteConfigStore remoteConfigStore,
                                Feature feature2) {
        this.repository = userRepository;
        this.billing = billingClient;
        this.featureFlags = featureFlags2;
        this.tracker = remoteConfigStore;
        this.feature = feature2;
    }

    @Override
    public final void setName(String str) {
        useHabit(habit -> habit.set(Habit.name, str));
    }

    @Override
    public final void setDescription(String str) {
        useHabit(new SwitchConsumer(5, this, str));
    }

    @Override
    public final void loadHabit(ReminderSource reminderSource, ReminderSource sourceFunction, String str) {
        // The continuation runs on Task.UI_THREAD_EXECUTOR, not on the thread that finished the
        // uid lookup, and gets the lookup result along with both reminder sources.
        this.repository.observeByUid(str).continueWith(
                (Continuation) completed -> new TaskDispatcher2(23, this, reminderSource, sourceFunction).apply(completed.getResult()),
                Task.UI_THREAD_EXECUTOR
        );
    }

    @Override
    public final void createHabit(String str,
                                   String str2,
                                   ReminderSource reminderSource,
                                   ReminderSource sourceFunction) {
        // Both stages share this holder. HabitCreateTask stores the name-exists result in it, and
        // the UI-thread ScriptedTask receives the same holder along with the built habit.
        ValueHolder taskCompletionSource = new ValueHolder<>();
        // Note the argument order: HabitCreateTask receives str2 as its reminder key and str as
        // the habit name.
        Task.call(
                new HabitCreateTask(this, reminderSource, str2, str, taskCompletionSource)
        ).continueWith(
                (Continuation) completed -> new ScriptedTask(this, str2, reminderSource, sourceFunction, taskCompletionSource).then(completed.getResult()),
                Task.UI_THREAD_EXECUTOR
        );
    }

    @Override
    public final void onDone() {
        useHabit(new DispatchConsumer(this, 19));
    }

    @Override
    public final void loadSuggestion(ReminderSource reminderSource,
                                      ReminderSource sourceFunction,
                                      String str) {
        // mergeReminders runs only when the view action runs, so the list reflects the billing and
        // premium state at that moment.
        dispatch(view -> ((CreateHabitView) view).showReminders(mergeReminders(reminderSource, sourceFunction, str)));
    }

    /**
     * Builds a new list from all reminders of the first source. For subscribers it then appends
     * those of the second source, first marking them all selected if the user is also premium.
     * Finally it marks expanded any entry whose title equals the third argument. Example: 3 basic
     * and 2 extra reminders for a subscribed, non-premium user give 5 entries, and the last 2 keep
     * their selected state. The flags change the objects the sources returned, in place.
     */
    public final ArrayList mergeReminders(ReminderSource basicReminderSourceA,
                                           ReminderSource reminderSourceB,
                                           String preselectedHabitId) {
        ArrayList mergedList = new ArrayList(basicReminderSourceA.getReminders());
        if (this.billing.isSubscribed()) {
            List<ChallengeCardState> challengeCardStates = reminderSourceB.getReminders();
            if (this.featureFlags.isPremium()) {
                for (ChallengeCardState state : challengeCardStates) {
                    state.selected = true;
                }
            }
            mergedList.addAll(challengeCardStates);
        }
        // A null id skips this pass. An id that matches no title leaves every entry unchanged, and
        // if several titles match, all of them are expanded.
        if (preselectedHabitId != null) {
            Iterator<ChallengeCardState> it = mergedList.iterator();
            while (it.hasNext()) {
                ChallengeCardState state2 = it.next();
                if (state2.title.equals(preselectedHabitId)) {
                    state2.expanded = true;
                }
            }
        }
        return mergedList;
    }

    /**
     * Runs the consumer on the current habit only when one is set. Otherwise it logs an error and
     * returns without calling the consumer.
     */
    public final void useHabit(Consumer<Habit> consumer) {
        if (this.habit != null) {
            consumer.accept(this.habit);
            return;
        }
        Ln.e("CreateHabitPresenter", "Trying to edit a null habit");
    }

    /** The duration row was tapped: the view opens the duration picker for the habit. */
    public final void onDurationSelected() {
        useHabit(habit -> runOnView(view -> ((CreateHabitView) view).showHabitDetails(habit)));
    }

    public final void updatePremiumPowerUps() {
        // The flag is evaluated again on each call, so repeated calls pick up its current value.
        boolean showPremiumPowerUps = this.feature.evaluateFlag("show_premium_power_ups");
        runOnView(new TortaNoUpdateAction(5, this, showPremiumPowerUps));
    }

    @Override
    public final void setDuration(int i) {
        // DurationConsumer does more than set one field: it also stores the habit back, refreshes
        // the power-ups flag and dispatches a view update.
        useHabit(new DurationConsumer(this, i));
    }

    @Override
    public final void refreshPowerUps() {
        runOnView(new ActionDispatcher(this, 19));
    }

    @Override
    public final void addReminder(ChallengeCardState challengeCardState) {
        useHabit(new SwitchConsumer(4, this, challengeCardState));
    }
}
