/*
 * Continuation steps of the today presenter's task chains, chosen by kind: kind 0 records whether
 * any ritual exists and returns the tab task, kind 1 maps a tab list to MMF visibility, and any
 * other kind stores the challenge gate result in enabled.
 */
package app.today;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.ArrayList;
import java.util.List;

import sync.SyncListeners;
import tasks.Continuation;
import tasks.Task;

public final class TodayStateTask implements Continuation {
    public final int kind;
    public final TodayPresenterImpl presenter;

    public TodayStateTask(TodayPresenterImpl todayPresenter, int kind) {
        this.kind = kind;
        this.presenter = todayPresenter;
    }

    @Override
    public final Object then(Task task) {
        boolean showMmf = false;
        TodayPresenterImpl presenter = this.presenter;
        switch (this.kind) {
            case 0:
                // XOR with true negates isEmpty, so hasRituals is true when any ritual exists;
                // with none, the presenter is removed and re-added so it is registered exactly
                // once for the next sync.
                if (!(presenter.hasRituals = ((ArrayList) presenter.repositoryProvider.getEventRepository().getAllRituals(false)).isEmpty() ^ true)) {
                    SyncListeners eventBus = presenter.eventBus;
                    eventBus.removeListener(presenter);
                    eventBus.addListener(presenter);
                }
                return presenter.taskRunner.getTabs();
            case 1:
                List list = (List) task.getResult();
                if (presenter.feature.evaluateFlag("mmf") && !list.contains(Tab.TRAINING)) {
                    showMmf = true;
                }
                return Boolean.valueOf(showMmf);
            default:
                // A faulted gate check counts as disabled.
                if (task.isFaulted()) {
                    presenter.enabled = false;
                } else {
                    presenter.enabled = (Boolean) task.getResult();
                }
                return null;
        }
    }
}
