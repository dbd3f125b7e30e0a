package app.post;

import app.async.ContinuationDispatcher;
import app.support3.BackgroundTask;

import co.sylavik.shared.data.DravoVio;

import tasks.Continuation;
import tasks.Task;

public final class LikeChainStep implements Continuation {

    public final int step;

    public final PostDetailsPresenterImpl.SolneZoLoadingStrategy strategy;

    public LikeChainStep(PostDetailsPresenterImpl.SolneZoLoadingStrategy strategy, int step) {

        this.step = step;
        this.strategy = strategy;
    }

    @Override
    public final Object then(Task task) {
        switch (this.step) {
            // Runs after the default branch in SolneZoLoadingStrategy.load; uid is read once
            // here, so later changes to strategy.uid don't affect this call.
            case 0:
                String uid = strategy.uid;
                return Task.callInBackground(new BackgroundTask(strategy.presenter.postCache, 13))
                        .onSuccess(new ContinuationDispatcher(13, strategy, uid));
            // Any step other than 0 lands here; the previous result must be a DravoVio or the
            // cast throws.
            default:
                DravoVio track = (DravoVio) task.getResult();
                strategy.uid = track.getUid();
                strategy.parentName = track.getTitle();
                strategy.parentType = track.getCtaColor();
                return null;
        }
    }
}
