/*
 * One continuation class is shared by unrelated screens: taskIndex picks both the type that target
 * is cast to and the action, so a mismatched pair fails with ClassCastException. Cases 0, 3 and 4
 * post a view action carrying the task. Cases 1 and 2 ignore the task, cases 5 and 6 derive a
 * result, and the default delegates to FillUserIdFromRemoteProfileOperation.
 */
package app.settings3;

import analytics.Analytics;

import app.tortano.ActionDispatcher;
import app.tortano.CardPresenterHolder;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.operation.FillUserIdFromRemoteProfileOperation;

import app.config4.RemoteConfigStore;

import app.habit.presenter.HabitPresenter;

import java.util.List;
import java.util.Optional;

import app.page.presenter.PagePresenter;

import app.syvalix.DravoVioPresenter;

import app.dialog.SphereDialogPresenter;

import app.support2.SwitchingCallback;

import tabs2.TabContext;

import app.tabs.navigation.TabsPresenter;

import tasks.Continuation;
import tasks.Task;

/**
 * Continuation whose behaviour for {@code target} is selected by {@code taskIndex}.
 */
public final class ProfileLoadTask implements Continuation {

    public final int taskIndex;
    public final Object target;


    public ProfileLoadTask(Object target, int taskIndex) {
        this.taskIndex = taskIndex;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        switch (taskIndex) {
            case 0: {
                ((RemoteSettingsPresenterImpl) target).runOnView(new ActionDispatcher(4, task));
                return null;
            }
            case 1: {
                HabitPresenter presenter = (HabitPresenter) target;
                // The event is tracked either way; it carries the pending habit's name and uid
                // only when one is present.
                Analytics.EventProperties properties = presenter.pendingHabit.isPresent()
                        ? new Analytics.EventProperties("Value", presenter.pendingHabit.get().getName(), "Id", presenter.pendingHabit.get().getUid())
                        : Analytics.EventProperties.EMPTY;
                presenter.clock.track("Note Written", properties);
                return null;
            }
            case 2: {
                DravoVioPresenter presenter = (DravoVioPresenter) target;
                presenter.runOnView(new SwitchingCallback(presenter, 4));
                return null;
            }
            case 3: {
                ((PagePresenter) target).runOnView(new CardPresenterHolder(6, task));
                return null;
            }
            case 4: {
                ((SphereDialogPresenter) target).runOnView(new CardPresenterHolder(8, task));
                return null;
            }
            case 5: {
                TabsPresenter presenter = (TabsPresenter) target;
                // The value of the assignment, the same list, becomes the continuation's result.
                return presenter.tabs = (List) task.getResult();
            }
            case 6: {
                TabContext context = (TabContext) target;
                // A faulted task gives a null DravoVio instead of being rethrown, and toTab is
                // still called with it.
                DravoVio dravoVio = !task.isFaulted() ? (DravoVio) task.getResult() : null;
                RemoteConfigStore.Tab2 tab = RemoteConfigStore.Tab2.fromName(context.eventSource.getString("config_start_tab"));
                // A null tab from toTab becomes an empty Optional.
                return Optional.ofNullable(context.tabRepository.toTab(tab, dravoVio));
            }
            default: {
                // Covers every taskIndex above 6 and any negative one.
                return FillUserIdFromRemoteProfileOperation.onRemoteProfileComplete(((FillUserIdFromRemoteProfileOperation) target), task);
            }
        }
    }
}
