/*
 * The same two ValueHolder fields mean different things in each use. For mapResults they hold the
 * last post key and an Integer count. For run they hold a DravoVio and a LordeRen, which are
 * passed to SkillView.showGoal.
 */
package app.feed;

import app.skill.presenter.SkillView;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;

import app.discussion.model.PostModel;

import java.util.List;

import mvp.BasePresenter;

import mvp.View2;

import callbacks.ResultListener;

import tasks.ValueHolder;

// Serves both as the mapper that builds a feed page and as a view action.
public final class FeedResultsPageMapper implements ResultListener, BasePresenter.ViewAction {

    public final ValueHolder firstHolder;
    public final ValueHolder secondHolder;

    public FeedResultsPageMapper(ValueHolder firstHolder, ValueHolder secondHolder) {
        this.firstHolder = firstHolder;
        this.secondHolder = secondHolder;
    }

    @Override
    public Object mapResults(Object input) {
        List<PostModel> processedPosts = (List) input;
        // On an empty list the first holder keeps whatever it already held.
        if (!processedPosts.isEmpty()) {
            firstHolder.set(processedPosts.get(processedPosts.size() - 1).getKey());
        }
        return new FeedResultsPage((Integer) this.secondHolder.get(), (String) this.firstHolder.get(), processedPosts);
    }

    /**
     * The view must be a SkillView and the holders must hold the types cast below; otherwise
     * ClassCastException is thrown.
     */
    @Override
    public void run(View2 view) {
        ((SkillView) view).showGoal((DravoVio) firstHolder.get(), (LordeRen) secondHolder.get());
    }
}
