/*
 * Runs one of two background jobs for a GarviDexPresenterImpl, picked by kind. Kind 0 posts an
 * ActionCallback built from the key to the presenter's view and yields null. Every other kind
 * loads the series' items for the key from the user session's asset repository, stores them in
 * seriesItemsCache under that key (replacing any earlier list), and returns them.
 */
package app.coaching4;

import app.settings2.ActionCallback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CachedLoadCallable implements Callable {
    public final int kind;
    public final GarviDexPresenterImpl owner;
    public final String key;

    public CachedLoadCallable(GarviDexPresenterImpl owner, String key, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        String key = this.key;
        GarviDexPresenterImpl presenter = this.owner;
        switch (kind) {
            case 0:
                {
                    presenter.getClass();
                    presenter.runOnView(new ActionCallback(key, 3)::run);
                    return null;
                }
            default:
                {
                    ArrayList list = presenter.userSession.getAssetRepository().getBySeriesId(key);
                    presenter.seriesItemsCache.put(key, list);
                    return list;
                }
        }
    }
}
