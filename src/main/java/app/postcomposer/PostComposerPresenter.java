package app.postcomposer;

import app.feed2.PostComposerConfig;
import app.storage2.UserStorage;

/** Presenter of the post composer: its config, the user and its analytics. */
public final class PostComposerPresenter {
    public final PostComposerConfig config;
    public final UserStorage userStorage;
    public final PostComposerAnalytics analytics;

    public PostComposerPresenter(PostComposerConfig config, UserStorage userStorage, PostComposerAnalytics analytics) {
        this.config = config;
        this.userStorage = userStorage;
        this.analytics = analytics;
    }
}
