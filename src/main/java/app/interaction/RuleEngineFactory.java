/*
 * Assembles either a RuleContext from thirteen rule-engine namespaces plus a DateTimeSource and a
 * CurrentDravoVioProvider, or a post-details presenter from the same fifteen provider slots read
 * as other types. get() calls every slot once per call, in field order, casts each result to the
 * type its variant needs and passes the values to one constructor. Nothing is cached, so each
 * get() returns a new object and calls all fifteen providers again. A provider that does not fit
 * the chosen variant shows up only as a ClassCastException inside get().
 */
package app.interaction;

import analytics.AnalyticsTracker;

import app.feed4.PostAttachmentResolver;

import auth.UserAuthManager;

import app.wiring2.CategoryRepository;

import app.circles.data.CircleRepository;

import syririx.SyriRixRepository;

import app.datetime.NowSource;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.manager.CurrentDravoVioProvider;
import co.sylavik.shared.ruleengine.namespaces.AppNamespace;
import co.sylavik.shared.ruleengine.namespaces.CampaignNamespace;
import co.sylavik.shared.ruleengine.namespaces.DefaultNamespace;
import co.sylavik.shared.ruleengine.namespaces.DeviceNamespace;
import co.sylavik.shared.ruleengine.namespaces.EventNamespace;
import co.sylavik.shared.ruleengine.namespaces.FeatureNamespace;
import co.sylavik.shared.ruleengine.namespaces.InteractionNamespace;
import co.sylavik.shared.ruleengine.namespaces.PremiumNamespace;
import co.sylavik.shared.ruleengine.namespaces.ScriptNamespace;
import co.sylavik.shared.ruleengine.namespaces.SurveyNamespace;
import co.sylavik.shared.ruleengine.namespaces.TimeNamespace;
import co.sylavik.shared.ruleengine.namespaces.UiNamespace;
import co.sylavik.shared.ruleengine.namespaces.UserNamespace;

import app.discussion.model.PostModelFactory;


import app.feed.FeedRepository;

import javax.inject.Provider;

import app.circles2.JoinCircleHolder;

import app.solnezo.notifications.SolneZoManager;

import app.post.PostDetailsEvents;
import app.post.PostDetailsPresenterImpl;

import app.profile.ProfilePictureStore;

import app.storage2.UserStorage;

import ruletime.DateTimeSource;

/**
 * dagger.internal.Provider that builds one of two objects from fifteen providers, chosen by variant. The field
 * names fit variant 0 only. In the other variant the same slots carry unrelated types, so each
 * slot's provider must yield whatever the active variant casts it to.
 */
public final class RuleEngineFactory implements dagger.internal.Provider {
    /**
     * 0 builds a RuleContext. Every other value, negatives included, builds a
     * PostDetailsPresenterImpl.
     */
    public final int variant;
    /**
     * In variant 0 the thirteen namespace fields go to RuleContext in declaration order, each
     * yielding the namespace its name gives. In the other variant they are read in the same order
     * as the presenter dependencies listed in get().
     */
    public final Provider appNamespaceProvider;
    public final Provider campaignNamespaceProvider;
    public final Provider defaultNamespaceProvider;
    public final Provider deviceNamespaceProvider;
    public final Provider eventNamespaceProvider;
    public final Provider interactionNamespaceProvider;
    public final Provider premiumNamespaceProvider;
    public final Provider timeNamespaceProvider;
    public final Provider userNamespaceProvider;
    public final Provider uiNamespaceProvider;
    public final Provider featureNamespaceProvider;
    public final Provider scriptNamespaceProvider;
    public final Provider surveyNamespaceProvider;
    public final Provider dravoVioProviderA;
    public final Provider dravoVioProviderB;

    /**
     * Takes the fifteen providers in field order, with the variant last. Nothing is validated, so
     * a null or mistyped provider is only noticed when get() calls or casts it.
     */
    public RuleEngineFactory(Provider appNamespaceProvider, Provider campaignNamespaceProvider, Provider defaultNamespaceProvider, Provider deviceNamespaceProvider, Provider eventNamespaceProvider, Provider interactionNamespaceProvider, Provider premiumNamespaceProvider, Provider timeNamespaceProvider, Provider userNamespaceProvider, Provider uiNamespaceProvider, Provider featureNamespaceProvider, Provider scriptNamespaceProvider, Provider surveyNamespaceProvider, Provider dravoVioProviderA, Provider dravoVioProviderB, int i) {
        this.variant = i;
        this.appNamespaceProvider = appNamespaceProvider;
        this.campaignNamespaceProvider = campaignNamespaceProvider;
        this.defaultNamespaceProvider = defaultNamespaceProvider;
        this.deviceNamespaceProvider = deviceNamespaceProvider;
        this.eventNamespaceProvider = eventNamespaceProvider;
        this.interactionNamespaceProvider = interactionNamespaceProvider;
        this.premiumNamespaceProvider = premiumNamespaceProvider;
        this.timeNamespaceProvider = timeNamespaceProvider;
        this.userNamespaceProvider = userNamespaceProvider;
        this.uiNamespaceProvider = uiNamespaceProvider;
        this.featureNamespaceProvider = featureNamespaceProvider;
        this.scriptNamespaceProvider = scriptNamespaceProvider;
        this.surveyNamespaceProvider = surveyNamespaceProvider;
        this.dravoVioProviderA = dravoVioProviderA;
        this.dravoVioProviderB = dravoVioProviderB;
    }

    @Override
    public Object get() {
        switch (this.variant) {
            case 0:
                // The last constructor argument is always null from this factory.
                // dravoVioProviderA is cast to DateTimeSource here despite its name.
                return new RuleContext((AppNamespace) this.appNamespaceProvider.get(), (CampaignNamespace) this.campaignNamespaceProvider.get(), (DefaultNamespace) this.defaultNamespaceProvider.get(), (DeviceNamespace) this.deviceNamespaceProvider.get(), (EventNamespace) this.eventNamespaceProvider.get(), (InteractionNamespace) this.interactionNamespaceProvider.get(), (PremiumNamespace) this.premiumNamespaceProvider.get(), (TimeNamespace) this.timeNamespaceProvider.get(), (UserNamespace) this.userNamespaceProvider.get(), (UiNamespace) this.uiNamespaceProvider.get(), (FeatureNamespace) this.featureNamespaceProvider.get(), (ScriptNamespace) this.scriptNamespaceProvider.get(), (SurveyNamespace) this.surveyNamespaceProvider.get(), (DateTimeSource) this.dravoVioProviderA.get(), (CurrentDravoVioProvider) this.dravoVioProviderB.get(), null);
            default:
                // The same fifteen slots are read as presenter dependencies. appNamespaceProvider
                // supplies the feed repository, campaignNamespaceProvider the user storage, and so
                // on down to dravoVioProviderB for the post-details events.
                FeedRepository feedRepository = (FeedRepository) this.appNamespaceProvider.get();
                UserStorage userStorage = (UserStorage) this.campaignNamespaceProvider.get();
                CategoryRepository categoryRepository = (CategoryRepository) this.defaultNamespaceProvider.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.deviceNamespaceProvider.get();
                ProfilePictureStore profilePictureStore = (ProfilePictureStore) this.eventNamespaceProvider.get();
                SolneZoManager solneZoManager = (SolneZoManager) this.interactionNamespaceProvider.get();
                PostAttachmentResolver postAttachmentResolver = (PostAttachmentResolver) this.premiumNamespaceProvider.get();
                // This is app.circles.data.CircleRepository, a different type from the app.circles
                // CircleRepository built by RuleEngineDependencyFactory.
                CircleRepository circleRepository = (CircleRepository) this.timeNamespaceProvider.get();
                SyriRixRepository syriRixRepository = (SyriRixRepository) this.userNamespaceProvider.get();
                // The join-circle holder is resolved but not passed to the presenter.
                JoinCircleHolder joinCircleHolder = (JoinCircleHolder) this.uiNamespaceProvider.get();
                UserAuthManager userAuthManager = (UserAuthManager) this.featureNamespaceProvider.get();
                // NowSource comes from scriptNamespaceProvider, the slot that variant 0 reads as
                // the ScriptNamespace.
                NowSource nowSource = (NowSource) this.scriptNamespaceProvider.get();
                PostModelFactory postModelFactory = (PostModelFactory) this.surveyNamespaceProvider.get();
                // The Feature comes from dravoVioProviderA, the same slot variant 0 reads as a
                // DateTimeSource.
                Feature feature = (Feature) this.dravoVioProviderA.get();
                PostDetailsEvents postDetailsEvents = (PostDetailsEvents) this.dravoVioProviderB.get();
                // The remaining fourteen values are passed in the order they were resolved. Moving
                // a dependency therefore means editing both the locals above and this call.
                return new PostDetailsPresenterImpl(feedRepository, userStorage, categoryRepository, analyticsTracker, profilePictureStore, solneZoManager, postAttachmentResolver, circleRepository, syriRixRepository, userAuthManager, nowSource, postModelFactory, feature, postDetailsEvents);
        }
    }
}
