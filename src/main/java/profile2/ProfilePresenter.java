/*
 * Drives the profile screen as an MVI presenter that starts from an empty ProfileState. It listens
 * to user storage, sign-in, feature flags, the skill manager and the review database, and answers
 * each relevant change by calling refresh(), which hands a new Dispatcher to subscribe(). User
 * choices arrive through the open methods, which post ProfileAction side effects for the screen.
 * The constructor registers the listeners and dispose() removes them, so each presenter is meant
 * to be disposed once its screen is gone.
 */
package profile2;

import app.config2.ConfigKey;
import app.config2.PremiumSwitchesRepository;
import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import app.config5.AboutConfigSpec;
import app.dailycheck.SkillManager;
import app.language.BooleanObservable;
import app.loader.Dispatcher;
import app.profile.ProfilePictureStore;
import app.repository.RepositoryProvider;
import app.storage2.BaseStorage;
import app.storage2.BaseStorage.ChangeListener;
import app.storage2.UserStorage;
import app.sync3.CompletedSphereFilter;

import analytics.AnalyticsTracker;

import auth.AuthProvider.AuthToken;
import auth.UserAuthManager;
import auth.UserAuthManager.SignInListener;

import app.cyvonia.ActionDispatcher;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.Feature.FeatureListener;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.mvp.profile.domain.SubscriptionSourceResolver;
import co.sylavik.shared.mvp.profile.premiumswitches.data.PremiumSwitchesConfig;

import filestore.FileStore;

import mvi.MviPresenter;

import navigation.Navigator;

import profile.model.ProfileSection;
import profile.model.ProfileState;
import profile.model.ProfileStateValue;


import java.util.Collections;
import java.util.List;

public final class ProfilePresenter extends MviPresenter<ProfileState, ProfileAction> implements ChangeListener, FeatureListener, SignInListener {
    public final BillingClient billingManager;
    public final UserStorage userManager;
    public final ProfileDependencies dependencies;
    public final Feature feature;
    public final BooleanObservable journeyManager;
    public boolean loading = false;
    public final SkillManager eventBus;
    public final PremiumSwitchesRepository configProvider;
    public final Navigator navigator;
    public final SubscriptionSourceResolver profileRepository;
    public final ProfileRefreshCallback refreshCallback;
    /**
     * Holds the premium switch chosen by pickSelectedSwitch(). It stays null until a pick succeeds
     * and is then kept for the presenter's life.
     */
    public ConfigKey selectedSwitch;
    public final AnalyticsTracker analyticsTracker;
    public final RepositoryProvider dataManager;
    public final RemoteConfigStore preferences;
    public final CompletedSphereFilter sectionsObserver;
    public final UserAuthManager profileSync;
    public boolean visible = true;
    // Whether the premium switch was already tracked as presented.
    public boolean premiumSwitchTracked;

    /**
     * Plain holder of the profile, the premium flag and the section rows. The fields are final,
     * but the sections list is stored exactly as passed.
     */
    public static final class ProfilePresenterState {
        public final DravoVio profile;
        public final boolean premium;
        public final List<List<ProfileSection>> sections;

        public ProfilePresenterState(DravoVio dravoVio, boolean premium, List<List<ProfileSection>> sections) {
            this.profile = dravoVio;
            this.premium = premium;
            this.sections = sections;
        }
    }

    public ProfilePresenter(RepositoryProvider sessionManager, UserStorage userManager, UserAuthManager profileSync, BillingClient billingManager, Feature feature, RemoteConfigStore preferences, SkillManager eventBus, ProfilePictureStore sphereRepositoryProfile, BooleanObservable journeyManager, PremiumSwitchesRepository configProvider, AnalyticsTracker analyticsTracker, Navigator navigator, AboutConfigSpec journeyRepository, BillingClient billingManagerPurchase, ProfileScreenConfigProvider configProviderProfile, FileStore resourceResolver, SubscriptionSourceResolver profileRepository, app.localization.LocalizedStrings strings, app.keyword.KeywordResolver keywordResolver) {
        // super() must run first, so the starting state comes from the static initialState()
        // rather than from instance fields.
        super(initialState());
        this.dataManager = sessionManager;
        this.userManager = userManager;
        this.profileSync = profileSync;
        this.billingManager = billingManager;
        this.feature = feature;
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.journeyManager = journeyManager;
        this.configProvider = configProvider;
        this.analyticsTracker = analyticsTracker;
        this.navigator = navigator;
        this.profileRepository = profileRepository;
        // Passes billingManagerPurchase and configProviderProfile into the bundle, not the
        // presenter's own billingManager and configProvider.
        this.dependencies = new ProfileDependencies(sessionManager, userManager, profileSync, feature, sphereRepositoryProfile, journeyRepository, billingManagerPurchase, configProviderProfile, resourceResolver, strings, keywordResolver);
        // The callback and the observer are created and kept in fields so that dispose() can later
        // remove these exact instances.
        this.refreshCallback = new ProfileRefreshCallback(this);
        this.sectionsObserver = new CompletedSphereFilter(new ActionDispatcher(this, 4));
        // From here on, any of these sources can call refresh() on this presenter.
        userManager.registerListener(this);
        profileSync.addListener(this);
        feature.addListener(this);
        eventBus.addListener(this.refreshCallback);
        sessionManager.getReviewRepository().database.registerDataChangedNotifier(this.sectionsObserver);
    }

    // Builds the state the screen starts with: all flags off and no sections.
    private static ProfileState initialState() {
        List<List<ProfileSection>> sections = Collections.emptyList();
        // The three flags are off and there is no icon colour yet.
        return new ProfileStateValue(sections, false, false, false, null);
    }

    /**
     * This is the storage callback. Only the premium, user_source and display_name keys trigger a
     * rebuild, and every other key is ignored. A null key would make the String switch throw
     * NullPointerException.
     */
    @Override
    public void onChanged(BaseStorage storage, String key) {
        switch (key) {
            case "premium":
            case "user_source":
            case "display_name":
                refresh();
                return;
            default:
                return;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        this.userManager.preferences.removeListener(this);
        this.profileSync.removeListener(this);
        this.feature.removeListener(this);
        this.eventBus.removeListener(this.refreshCallback);
        this.dataManager.getReviewRepository().database.unregisterDataChangedNotifier(this.sectionsObserver);
    }

    /**
     * Picks one premium switch at random the first time and then keeps returning it. Example: with
     * three switches configured, nextInt(3) yields an index from 0 to 2, and that switch is
     * returned on every later call. If the config is absent, selectedSwitch stays null, so the
     * next call tries again.
     */
    public ConfigKey pickSelectedSwitch() {
        if (this.selectedSwitch == null) {
            ConfigProvider provider = this.configProvider;
            ConfigKey picked;
            if (provider.get().isPresent()) {
                // The provider is read as a raw ConfigProvider, so its value is cast to
                // PremiumSwitchesConfig here.
                List<ConfigKey> switches = ((PremiumSwitchesConfig) provider.get().get()).getSwitches();
                picked = switches.get(PremiumSwitchesRepository.RANDOM.nextInt(switches.size()));
            } else {
                picked = null;
            }
            this.selectedSwitch = picked;
        }
        return this.selectedSwitch;
    }

    /**
     * This is the feature-config callback. Only sphere_features and switch_journey cause a
     * rebuild.
     */
    @Override
    public void onChanged(String key) {
        switch (key) {
            case "sphere_features":
            case "switch_journey":
                refresh();
                return;
            default:
                return;
        }
    }

    /** Asks the screen to open the premium offer. */
    public void openPremium() {
        // Always uses the module name profile_and_settings. Use openSubscription() to name another
        // module.
        container.postSideEffect(new ShowJoinSphere("profile_and_settings"));
    }

    /** Asks the screen to open the live coach chat. */
    public void openLiveCoach() {
        container.postSideEffect(new ShowFeedback());
    }

    /**
     * Asks the screen for the subscription offer of module; with mustSignIn set, anonymous users
     * are sent to login instead.
     */
    public void openSubscription(String module, boolean mustSignIn) {
        // Example: with mustSignIn true while signed out, it posts ShowLogin. With mustSignIn
        // false, or with a signed-in user, it posts ShowJoinSphere(module), whose constructor
        // throws if module is null.
        if (mustSignIn && !profileSync.isAuthenticated()) {
            container.postSideEffect(new ShowLogin());
        } else {
            container.postSideEffect(new ShowJoinSphere(module));
        }
    }

    /**
     * Every change callback funnels into this method. Each call subscribes a new Dispatcher, so a
     * burst of changes starts one subscription per change.
     */
    public void refresh() {
        subscribe(new Dispatcher(this, 27));
    }

    @Override
    public void onSignedIn(AuthToken token) {
        refresh();
    }
}
