/*
 * Holds, as one immutable bundle, the eleven collaborators that ProfilePresenter's constructor
 * passes on. The presenter builds it once and keeps it in its dependencies field.
 */
package profile2;

import app.keyword.KeywordResolver;
import app.localization.LocalizedStrings;
import app.config5.AboutConfigSpec;
import app.profile.ProfilePictureStore;
import app.repository.RepositoryProvider;
import app.storage2.UserStorage;

import auth.UserAuthManager;

import co.sylavik.shared.config.Feature;

import filestore.FileStore;


import co.sylavik.shared.billing.BillingClient;

public final class ProfileDependencies {
    /**
     * Field names do not follow their types. The presenter fills this field from its
     * billingManagerPurchase argument, not from the BillingClient it keeps for itself.
     */
    public final BillingClient billingManager;
    public final ProfileScreenConfigProvider configProvider;
    public final AboutConfigSpec journeyRepository;
    public final FileStore resourceResolver;
    public final UserAuthManager profileSync;
    public final Feature feature;
    public final RepositoryProvider sessionManager;
    public final ProfilePictureStore sphereRepository;
    public final UserStorage userManager;
    /** The profile screen's texts, and the resolver of the keywords in them. */
    public final LocalizedStrings strings;
    public final KeywordResolver keywordResolver;

    /**
     * Stores each argument as given, with no null checks. Argument order differs from field order,
     * so callers must match parameters by position.
     */
    public ProfileDependencies(RepositoryProvider sessionManager, UserStorage userManager, UserAuthManager profileSync, Feature feature, ProfilePictureStore sphereRepository, AboutConfigSpec journeyRepository, BillingClient billingManager, ProfileScreenConfigProvider configProvider, FileStore resourceResolver, LocalizedStrings strings, KeywordResolver keywordResolver) {
        this.sessionManager = sessionManager;
        this.strings = strings;
        this.keywordResolver = keywordResolver;
        this.userManager = userManager;
        this.profileSync = profileSync;
        this.feature = feature;
        this.sphereRepository = sphereRepository;
        this.journeyRepository = journeyRepository;
        this.billingManager = billingManager;
        this.configProvider = configProvider;
        this.resourceResolver = resourceResolver;
    }
}
