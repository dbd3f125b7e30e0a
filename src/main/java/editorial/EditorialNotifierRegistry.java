package editorial;

import java.util.Optional;

import analytics.AnalyticsTracker;
import app.analytics3.DispatchCallable;
import app.datetime.NowSource;
import app.editorial.EditorialCardItem;
import app.editorial.EditorialSection;
import app.editorial.EditorialTabConfig2;
import app.logging3.EventSink;
import app.repository.RepositoryProvider;
import app.tasks3.TaskCallable;
import bolts.Task;

/**
 * The editorial tab's presenter: loads the collection named by the current header label in the
 * background and hands it to the view; a shown card marks a "what's new" item as seen.
 */
public final class EditorialNotifierRegistry extends EditorialPresenter {
    public final EditorialDataProvider dataProvider;
    public final AnalyticsTracker analytics;
    public final RepositoryProvider repositoryProvider;
    public final NowSource nowSource;
    public final EventSink eventSink;
    /** The header whose collection is shown; null for the default collection. */
    public volatile Label label;

    public EditorialNotifierRegistry(EditorialDataProvider dataProvider, AnalyticsTracker analytics,
            RepositoryProvider repositoryProvider, NowSource nowSource, EventSink eventSink) {
        this.dataProvider = dataProvider;
        this.analytics = analytics;
        this.repositoryProvider = repositoryProvider;
        this.nowSource = nowSource;
        this.eventSink = eventSink;
    }

    public void dispatch(ViewAction action) {
        runOnView(action);
    }

    @Override
    public void attachView(EditorialView view) {
        super.attachView(view);
        load(1);
    }

    /** Loads the label's collection off the main thread; mode 0 is a reload, else a first load. */
    @SuppressWarnings("unchecked")
    void load(int mode) {
        Task.callInBackground(new DispatchCallable(this, 22)).onSuccess(task -> {
            Optional<EditorialTabConfig2> config = (Optional<EditorialTabConfig2>) task.getResult();
            if (config != null) {
                config.ifPresent(c -> dispatch(new EditorialLoadCallback(this, c, mode)));
            }
            return null;
        });
    }

    @Override
    public void showCard(EditorialCardItem editorialCardItem) {
        Task.callInBackground(new TaskCallable(15, this, editorialCardItem));
        if (editorialCardItem.deeplink != null) {
            dispatch(view -> ((EditorialView) view).openDeeplink(editorialCardItem.deeplink));
        }
    }

    @Override
    public void showCardDetail(EditorialCardItem editorialCardItem) {
        showCard(editorialCardItem);
    }

    @Override
    public void showEmpty() {
        label = null;
        load(0);
    }

    @Override
    public void showHeader(Label editorialLabel) {
        label = editorialLabel;
        load(0);
    }

    @Override
    public void showMessage(String str, String subtitle) {
        dispatch(view -> ((EditorialView) view).showSubtitle(subtitle != null ? subtitle : str));
    }

    @Override
    public void showAlert(EditorialSection editorialSection) {
        dispatch(view -> ((EditorialView) view).showSubtitle(editorialSection.title));
    }
}
