/*
 * A view action that applies a finished series load. It sets the loading and actions state, hands
 * the entries to both the presenter and the view, and picks the header, banner and auto-action
 * from presenter flags.
 */
package app.coaching4;

import co.sylavik.shared.data.GarviDex;
import app.coaching.series.GarviDexEntry;
import mvp.BasePresenter;
import mvp.View2;

import java.util.List;

public final class GarviDexLoadedCallback implements BasePresenter.ViewAction {
    public final GarviDexPresenterImpl presenter;
    public final boolean loading;
    public final boolean hasActions;
    public final List entries;
    public final GarviDex seriesInfo;

    public GarviDexLoadedCallback(GarviDexPresenterImpl presenter,
                                        boolean loading,
                                        boolean hasActions,
                                        List entries,
                                        GarviDex seriesInfo) {
        this.presenter = presenter;
        this.loading = loading;
        this.hasActions = hasActions;
        this.entries = entries;
        this.seriesInfo = seriesInfo;
    }

    @Override
    public final void run(View2 view) {
        GarviDexView garviDexView = (GarviDexView) view;
        if (loading) {
            garviDexView.showLoading();
        }

        if (hasActions) {
            garviDexView.showActions();
        } else {
            garviDexView.hideActions();
        }

        // The presenter's list is replaced only when this action runs on the view, not when it is
        // constructed.
        presenter.seriesEntries = entries;

        garviDexView.showSeriesInfo(seriesInfo);
        // When paused the locked state is shown; otherwise the series header is hidden.
        if (presenter.paused) {
            garviDexView.showLockedState();
        } else {
            garviDexView.hideSeriesHeader();
        }
        garviDexView.showEntries(entries);
        // The banner needs three things: the presenter is not playing, the list is non-empty, and
        // the first entry has a non-null download progress.
        if (!presenter.playing && entries.size() > 0 && ((GarviDexEntry) entries.get(0)).getDownloadProgress() != null) {
            garviDexView.showCompletedBanner();
        }
        // The size check keeps get(0) from throwing on an empty list. When locked, the first
        // entry's action runs right after it is displayed.
        if (presenter.locked && entries.size() > 0) {
            presenter.executeEntryAction(((GarviDexEntry) entries.get(0)).getId());
        }
    }
}
