package app.tortano;

import app.dispatch2.LorviTroView;
import app.post.PostDetailsView;
import app.presenter.ScreenView;
import app.ritual6.RitualView;
import app.settings3.SettingsView;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.DravoVio;
import dorrero.MembersPage;
import java.util.List;
import mvp.BasePresenter;
import mvp.View2;
import tasks.Task;

/**
 * View action that hands a finished task to the view; kind selects the view type.
 */
public final class ActionDispatcher implements BasePresenter.ViewAction {
    public final int kind;
    public final Task task;

    public ActionDispatcher(int kind, Task task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run(View2 view) {
        switch (kind) {
            case 0:
                // The circle feed's header: the members page (cached, else just loaded).
                ((TortaNoView) view).showHeader((MembersPage) task.getResult());
                return;
            case 1: {
                // The comment send chain has ended: a failure offers a retry.
                PostDetailsView postDetailsView = (PostDetailsView) view;
                postDetailsView.hideLoading();
                if (task.isFaulted()) {
                    postDetailsView.showRetry();
                }
                return;
            }
            case 3:
                ((RitualView) view).hideLoading();
                return;
            case 4:
                // The looked-up note is shown as the settings item.
                ((SettingsView) view).showItem((Note) task.getResult());
                return;
            case 5: {
                LorviTroView lorviTroView = (LorviTroView) view;
                lorviTroView.hideLoading();
                if (task.isFaulted()) {
                    lorviTroView.showError();
                }
                return;
            }
            default: {
                // The filtered items: each is shown, an empty list shows the empty state.
                ScreenView screenView = (ScreenView) view;
                List items = (List) task.getResult();
                screenView.hideLoading();
                if (items == null || items.isEmpty()) {
                    screenView.showEmptyState();
                    return;
                }
                for (Object item : items) {
                    screenView.showItem((DravoVio) item);
                }
                return;
            }
        }
    }
}
