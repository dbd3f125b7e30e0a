/*
 * Builds one of three objects from nine positional providers, picked by an int fixed at
 * construction: 0 gives a BehaviourManager, 1 a GenericSharePresenter, and any other value a
 * LoginPresenter. Every branch calls get() on all nine providers and casts the values it uses to
 * the constructor's parameter types. The types a caller's providers yield must therefore match the
 * branch its variant selects. Nothing is cached: each get() call builds a new object, and in
 * variant 0 also a new executor.
 */
package app.interaction;

import co.sylavik.shared.Hints;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.ruleengine.manager.CampaignManager;
import co.sylavik.shared.ruleengine.manager.InteractionManager;

import java.util.concurrent.Executors;

import analytics.AnalyticsTracker;
import app.dailycheck.RitualTimer;
import app.dailycheck.ShareLinkBuilder;
import app.deeplink.share.ShareUrlGenerator;
import app.dialog.provider.TrialReminderDependencies;
import app.solnezo.notifications.SolneZoManager;
import app.profile.PictureExistenceChecker;
import app.profile.ProfilePictureStore;
import app.purchase2.PurchaseLinker;
import app.share.ShareDataGenerator;
import app.share2.GenericSharePresenter;
import app.share3.ShareLinkShortener;
import app.storage2.UserStorage;
import app.ruleengine.CampaignObjectProvider;
import app.ruleengine.InteractionObjectProvider;
import content2.BehaviourManager;
import sharing.ShareFactory;
import sharing.ChallengeSource;
import auth.UserAuthManager;
import login.LoginPresenter;

/**
 * The fields are raw providers named by position only, and the same field feeds a different type
 * in each branch. For example, firstProvider must yield a ChallengeSource for variant 1 but an
 * AccountBackupApi for any variant other than 0 and 1.
 */
public final class ServiceProvider implements dagger.internal.Factory {
    public final javax.inject.Provider eighthProvider;
    public final javax.inject.Provider fifthProvider;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider ninthProvider;
    public final int variant;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider seventhProvider;
    public final javax.inject.Provider sixthProvider;
    public final javax.inject.Provider thirdProvider;

    public ServiceProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider, javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider, javax.inject.Provider eighthProvider, javax.inject.Provider ninthProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
    }

    @Override
    public final Object get() {
        int variant = this.variant;
        javax.inject.Provider ninthProvider = this.ninthProvider;
        javax.inject.Provider eighthProvider = this.eighthProvider;
        javax.inject.Provider seventhProvider = this.seventhProvider;
        javax.inject.Provider sixthProvider = this.sixthProvider;
        javax.inject.Provider fifthProvider = this.fifthProvider;
        javax.inject.Provider fourthProvider = this.fourthProvider;
        javax.inject.Provider thirdProvider = this.thirdProvider;
        javax.inject.Provider secondProvider = this.secondProvider;
        javax.inject.Provider firstProvider = this.firstProvider;
        switch (variant) {
            case 0:
                // The first dependency is still resolved although the result is not used
                firstProvider.get();
                // Executors.newSingleThreadExecutor() runs on every variant-0 call, so each
                // BehaviourManager gets its own executor as its eighth argument. Because
                // firstProvider's value is dropped and secondProvider supplies the first argument,
                // eighthProvider's value goes seventh and ninthProvider's goes ninth.
                return new BehaviourManager((InteractionObjectProvider) secondProvider.get(), (CampaignObjectProvider) thirdProvider.get(), (InteractionManager) fourthProvider.get(), (CampaignManager) fifthProvider.get(), (Hints) sixthProvider.get(), (Feature) seventhProvider.get(), (PendingNotificationManager) eighthProvider.get(), Executors.newSingleThreadExecutor(), (FloatingAssetHandler) ninthProvider.get());
            case 1:
                // The providers map one to one onto the nine arguments in order. Each is resolved
                // and cast in turn, so a wrong type fails with ClassCastException after the
                // earlier providers have already run.
                return new GenericSharePresenter((ChallengeSource) firstProvider.get(), (ShareFactory) secondProvider.get(), (ShareDataGenerator) thirdProvider.get(), (ShareLinkBuilder) fourthProvider.get(), (AnalyticsTracker) fifthProvider.get(), (ShareUrlGenerator) sixthProvider.get(), (SolneZoManager) seventhProvider.get(), (UserStorage) eighthProvider.get(), (ShareLinkShortener) ninthProvider.get());
            // Any variant other than 0 and 1, such as 2 or -1, builds a LoginPresenter. Here
            // secondProvider must yield a UserStorage, while in variant 1 that type comes from
            // eighthProvider.
            default:
                return new LoginPresenter((AccountBackupApi) firstProvider.get(), (UserStorage) secondProvider.get(), (RitualTimer) thirdProvider.get(), (TrialReminderDependencies) fourthProvider.get(), (UserAuthManager) fifthProvider.get(), (AnalyticsTracker) sixthProvider.get(), (ProfilePictureStore) seventhProvider.get(), (PictureExistenceChecker) eighthProvider.get(), (PurchaseLinker) ninthProvider.get());
        }
    }
}
