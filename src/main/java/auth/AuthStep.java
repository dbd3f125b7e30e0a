/*
 * One continuation class with behaviour picked by type. Type 0 follows fetchAuthToken in
 * UserAuthManager.getAuthToken. On success it finishes a pending anonymous sign-up; on error it
 * fails, forces a sign-out or signs in anonymously. Type 1 and any other type append a fetched
 * FeedPage to a presenter's paging state, then transform its posts from a page index chosen by the
 * flag.
 */
package auth;

import app.tortano.AggregatedFeedPresenter;
import app.discussion.model.PostModel;
import app.feed.FeedPage;
import app.remoteconfig.TaskContinuation;
import app.support3.DispatchingCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.auth.UserNotLoggedInException;
import text.StringUtils;
import feed2.FeedPresenter;
import paging.PagedResults;
import tasks.Continuation;
import tasks.Task;

import java.util.List;

public final class AuthStep implements Continuation {
    public final Object target;
    public final boolean flag;
    public final int type;

    public AuthStep(int i, Object obj, boolean z) {
        this.type = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final Object then(Task task2) {
        switch (this.type) {
            case 0: {
                UserAuthManager userAuthManager = (UserAuthManager) this.target;
                userAuthManager.getClass();
                // The token from the previous task is the string given to completeAnonymousSignUp,
                // so a pending profile push runs before the chain continues.
                if (!task2.isFaulted()) {
                    return userAuthManager.completeAnonymousSignUp((String) task2.getResult()).onSuccess(new DispatchingCallback(task2, 15));
                }
                Exception exc = task2.getError();
                // Only a UserNotLoggedInException with the fallback flag set goes further; every
                // other error is wrapped, with the original kept as cause.
                if (!(exc instanceof UserNotLoggedInException) || !this.flag) {
                    return Task.forError(new IllegalStateException("User needs to be logged in when getting the token", exc));
                }
                // While an auth uid is still stored, the user is force-signed-out instead of being
                // given a new anonymous account.
                if (StringUtils.isNotEmpty(userAuthManager.userStore.preferences.getString("auth_Uid", ""))) {
                    Ln.i("UserAuthManager", "Getting auth token failed. performAnonymousSignInFallbackIfNecessary() called.");
                    return userAuthManager.forceSignOut().continueWith(new TaskContinuation(3));
                }
                // SignInContinuation type 1 fetches the token again once the anonymous sign-in
                // succeeds.
                return userAuthManager.signInAnonymously().onSuccessTask(new SignInContinuation(userAuthManager, 1));
            }
            case 1: {
                AggregatedFeedPresenter aggregatedFeedPresenter = (AggregatedFeedPresenter) this.target;
                aggregatedFeedPresenter.getClass();
                FeedPage feedPage = (FeedPage) task2.getResult();
                List<PostModel> list = feedPage.getProcessedPosts();
                String lastPostId = feedPage.getLastPostId();
                int numberOfPostsFromBackend = feedPage.getNumberOfPostsFromBackend();
                PagedResults pagedResults = aggregatedFeedPresenter.feedState;
                // The page is added before pageCount is read, so the count includes it.
                pagedResults.addPage(numberOfPostsFromBackend, lastPostId, list);
                int i = 0;
                // With the flag set, posts are transformed from index 0; otherwise from the newest
                // page, e.g. a pageCount of 3 after the add gives index 2.
                if (!this.flag) {
                    i = pagedResults.pageCount - 1;
                }
                return aggregatedFeedPresenter.transformPosts(i, list);
            }
            // Same paging steps as type 1 but for FeedPresenter, whose post repository does the
            // transform.
            default: {
                FeedPresenter feedPresenter = (FeedPresenter) this.target;
                feedPresenter.getClass();
                FeedPage feedPage2 = (FeedPage) task2.getResult();
                List<PostModel> list2 = feedPage2.getProcessedPosts();
                String lastPostId2 = feedPage2.getLastPostId();
                int numberOfPostsFromBackend2 = feedPage2.getNumberOfPostsFromBackend();
                PagedResults pagedResults2 = feedPresenter.paginationState;
                pagedResults2.addPage(numberOfPostsFromBackend2, lastPostId2, list2);
                int i2 = 0;
                if (!this.flag) {
                    i2 = pagedResults2.pageCount - 1;
                }
                return feedPresenter.postRepository.transform(i2, list2);
            }
        }
    }
}
