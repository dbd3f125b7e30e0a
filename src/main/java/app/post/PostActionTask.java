package app.post;

import app.discussion.model.PostModel;
import app.dispatch5.GoalActions;

import java.util.concurrent.Callable;

public final class PostActionTask implements Callable {
    public final int caseIndex;
    public final PostDetailsPresenter2 presenter;
    public final PostModel PostModel;

    public PostActionTask(PostDetailsPresenter2 postDetailsPresenter2, PostModel PostModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = postDetailsPresenter2;
        this.PostModel = PostModel;
    }

    @Override
    public final Object call() {
        // Index 1 maps to PresenterAction case 0 and index 2 or more to case 1. Only case 0 also
        // passes the presenter.
        switch (caseIndex) {
            case 0:
                this.presenter.runOnView(new GoalActions(23, this.presenter, this.PostModel));
                return null;
            case 1:
                this.presenter.runOnView(new PresenterAction(this.PostModel, 0));
                return null;
            default:
                this.presenter.runOnView(new PresenterAction(this.PostModel, 1));
                return null;
        }
    }
}
