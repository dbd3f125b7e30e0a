/*
 * Bundles eight collaborators used by the feed code into one holder, so they can be handed over as
 * a single argument. Each field is final and set once in the constructor, and field names do not
 * always match their types, so the declared type says what each one holds.
 */
package feed3;

import auth.UserAuthManager;

import app.dailycheck.SkillManager;

import app.feed2.FeedApi;

import app.datetime.NowSource;

import app.fcm.TopicClient;

import app.solnezo.notifications.SolneZoSubscriptions;
import app.solnezo.notifications.SolneZoManager;

import app.wiring2.CategoryRepository;

public final class FeedDependencies {

    public final UserAuthManager userProvider;

    public final SkillManager contentProvider;

    public final FeedApi analytics;

    public final NowSource notifications;

    public final TopicClient topicLoader;

    public final SolneZoSubscriptions preferencesHolder;

    public final SolneZoManager feedStore;

    public final CategoryRepository feedSync;

    public FeedDependencies(UserAuthManager userProvider,
                            SkillManager contentProvider,
                            FeedApi analytics,
                            NowSource notifications,
                            TopicClient topicLoader,
                            SolneZoSubscriptions preferencesHolder,
                            SolneZoManager feedStore,
                            CategoryRepository feedSync) {
        // Each argument is stored as given; nothing is checked for null here.
        this.userProvider = userProvider;
        this.contentProvider = contentProvider;
        this.analytics = analytics;
        this.notifications = notifications;
        this.topicLoader = topicLoader;
        this.preferencesHolder = preferencesHolder;
        this.feedStore = feedStore;
        this.feedSync = feedSync;
    }
}
