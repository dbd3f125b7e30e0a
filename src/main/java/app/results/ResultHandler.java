package app.results;

import java.util.List;

import app.coaching4.CoachingPresenterImpl;
import app.coaching4.CoachingView;
import callbacks.Consumer2;
import co.sylavik.shared.Ln;
import mvp.BasePresenter;

/**
 * Result callbacks told apart by kind. Kind 13: the store products of the prefetch arrived. Kind
 * 19: the content of a coaching entry is loaded; loading ends and the view shows it.
 */
public final class ResultHandler implements Consumer2 {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind) {
        this(null, kind);
    }

    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 19: {
                String content = (String) value;
                ((CoachingPresenterImpl) target).runOnView((BasePresenter.ViewAction<CoachingView>) view -> {
                    view.setLoading(false);
                    view.showTitle(content);
                });
                return;
            }
            default:
                Ln.d("StoreProductsPrefetcher", "Prefetched %d Store products", ((List) value).size());
        }
    }
}
