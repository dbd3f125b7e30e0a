/*
 * Callable run through Task.call whose target class and flag meaning depend on the type. Type 0 is
 * the first stage of UserAuthManager.signOutUser and records the sign-out in analytics. Type 1
 * resolves the profile picture path for a new post. The remaining types push a view update,
 * carrying the flag, to a post details or login presenter.
 */
package auth;

import app.callbacks3.CreatePostPresenter;
import app.tortano.ViewUpdateCallback;
import app.post.PostDetailsPresenterImpl;
import app.profile.ProfilePictureStore;
import analytics.Analytics;
import analytics.UserTraitsBuilder;
import login.LoginPresenter;
import mvp.BasePresenter;
import events.NotificationEvent;

import java.util.Optional;
import java.util.concurrent.Callable;

public final class SignOutWork implements Callable {
    public final int type;
    public final boolean flag;
    public final Object target;

    public SignOutWork(int i4, Object obj, boolean z) {
        this.type = i4;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                UserAuthManager userAuthManager = (UserAuthManager) this.target;
                userAuthManager.getClass();
                // A forced sign-out is tagged as coming from the app; one the user started is
                // tagged as coming from the user.
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("Source", this.flag ? "App" : "User");
                UserTraitsBuilder.PropertyCollector collectCoreWrapper = userAuthManager.userStoreProvider.get().new PropertyCollector();
                collectCoreWrapper.collectCore();
                // This runs before SignOutStep type 0 clears the user id, so the event still
                // carries the signed-out user's id and core traits.
                userAuthManager.analytics.trackWithCallback("Signed out", eventProperties, userAuthManager.userStore.getUserId(), collectCoreWrapper);
                userAuthManager.analytics.flush();
                return NotificationEvent.INSTANCE;
            }
            case 1: {
                CreatePostPresenter createPostPresenter = (CreatePostPresenter) this.target;
                // Without the flag, no picture is looked up and an empty result is returned.
                if (this.flag) {
                    ProfilePictureStore profilePictureStore = createPostPresenter.featureGate;
                    if (profilePictureStore.hasPicture()) {
                        return Optional.of(profilePictureStore.getPicturePath());
                    }
                    // With the flag set but no stored picture, the post is marked pending and
                    // shouldBlockPost runs before an empty result is returned.
                    createPostPresenter.pendingPost = true;
                    createPostPresenter.shouldBlockPost();
                    return Optional.empty();
                }
                createPostPresenter.getClass();
                return Optional.empty();
            }
            case 2: {
                BasePresenter post3Presenter = (PostDetailsPresenterImpl) this.target;
                post3Presenter.getClass();
                // The view callback gets the flag with mode 1; the login presenter below uses mode
                // 2.
                post3Presenter.runOnView(new ViewUpdateCallback(this.flag, 1));
                return null;
            }
        }
        BasePresenter loginPresenter = (LoginPresenter) this.target;
        loginPresenter.getClass();
        loginPresenter.runOnView(new ViewUpdateCallback(this.flag, 2));
        return null;
    }
}
