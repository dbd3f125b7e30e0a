package cache;

import app.transport.TransportView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Hands a file found in the cache to the view: the alarm screen plays the sound at that path
 * (TransportView.onPrefetchFailed takes the path of the sound to load).
 */
public final class CacheViewAction implements BasePresenter.ViewAction {
    public final String path;
    public final int kind;

    public CacheViewAction(String path, int kind) {
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run(View2 view) {
        ((TransportView) view).onPrefetchFailed(path);
    }
}
