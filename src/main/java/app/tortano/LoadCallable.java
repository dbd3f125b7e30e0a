/*
 * Callable that runs one of two static TortaNoPresenter routines on the stored post. Mode 0 calls
 * dispatchJoinedPostLike and any other mode calls dispatchJoinedPostUpdate. The routine's result
 * is returned as the call's result.
 */
package app.tortano;

import app.discussion.model.PostModel;

import java.util.concurrent.Callable;

public final class LoadCallable implements Callable {
    public final PostModel postId;
    public final TortaNoPresenter presenter;
    public final int type;

    public LoadCallable(TortaNoPresenter tortaNoPresenter, PostModel postModel, int i) {
        this.type = i;
        this.presenter = tortaNoPresenter;
        this.postId = postModel;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                return TortaNoPresenter.dispatchJoinedPostLike(this.presenter, this.postId);
            default:
                return TortaNoPresenter.dispatchJoinedPostUpdate(this.presenter, this.postId);
        }
    }
}
