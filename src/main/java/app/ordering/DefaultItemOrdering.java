package app.ordering;

import app.dailycheck.RitualCreator;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.Ritual;

import java.util.List;

import app.async.UseCaseContinuation;

import app.onboarding3.OnboardingTask;

import app.home.TaskDispatcher;

import onboarding4.OnboardingContinuation;

import app.repository.RepositoryProvider;
import app.repository.UserHabitRepository;

import tasks.Task;

import login.LoginChainFunction;

/**
 * Holds the group being ordered and its items; items is null until assigned, and moveItem needs it
 * set.
 */
public final class DefaultItemOrdering extends AbstractItemOrdering {
    public Ritual currentGroup;
    public List<UserHabit> items;
    public final RepositoryProvider repositoryProvider;
    public final RitualCreator ritualCreator;

    public DefaultItemOrdering(RepositoryProvider repositoryProvider2, RitualCreator ritualCreator2) {
        this.repositoryProvider = repositoryProvider2;
        this.ritualCreator = ritualCreator2;
    }

    @Override // app.ordering.AbstractItemOrdering
    public Task<Void> reloadGroup(Ritual ritual) {
        return Task.callInBackground(new TaskDispatcher(8, this, ritual)).onSuccessTask(new LoginChainFunction(this, 6));
    }

    @Override // app.ordering.AbstractItemOrdering
    public Task<Void> loadItem(long itemId) {
        return this.repositoryProvider.getEventRepository().observeById(itemId).onSuccessTask(new OnboardingTask(this, 9));
    }

    @Override // app.ordering.AbstractItemOrdering
    public Task<Void> saveItem(UserHabit userHabit) {
        // The save runs in the background; the follow-up runs on the UI thread.
        return Task.callInBackground(new BackgroundTask(0, this, userHabit)).continueWith(new UseCaseContinuation(28, this, userHabit), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override // app.ordering.AbstractItemOrdering
    public Task<Void> deleteItem(UserHabit userHabit) {
        return Task.callInBackground(new TaskDispatcher(7, this, userHabit)).continueWith(new OnboardingContinuation(5, this, userHabit), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override // app.ordering.AbstractItemOrdering
    public void moveItem(int fromIndex, int toIndex) {
        Ritual ritual = this.currentGroup;
        List<UserHabit> list = this.items;
        RitualCreator ritualCreator2 = this.ritualCreator;
        // Both indexes must be valid for items; an out-of-range index throws in the loop below,
        // before any position or list change.
        int low = Math.min(fromIndex, toIndex);
        int high = Math.max(fromIndex, toIndex);
        int[] positions = new int[high - low + 1];
        for (int i = low; i <= high; i++) {
            positions[i - low] = list.get(i).getPosition();
        }
        // record the stored positions in the range, move the item in the list, then reassign them in order
        // Remove-then-insert shifts the items in between: [A, B, C] moving 0 to 2 becomes [B, C,
        // A].
        list.add(toIndex, list.remove(fromIndex));
        for (int i = low; i <= high; i++) {
            list.get(i).set(UserHabit.positionField, positions[i - low]);
        }
        UserHabitRepository userHabitRepository = ritualCreator2.ritualHabitStore;
        // The moved items are saved and the group updated on the calling thread, before the view hears
        // of the move.
        for (int i = low; i <= high; i++) {
            userHabitRepository.saveHabit(list.get(i));
        }
        ritualCreator2.ritualScheduler.rescheduleReminders(ritual);
        // The view is told last, once the list and storage already reflect the move.
        runOnView(new ItemMovedEvent(fromIndex, toIndex));
    }
}
