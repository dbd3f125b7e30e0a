/*
 * Picks and parses the onboarding definition to show. getOnboarding builds an id from the stored
 * type and looks for JSON first in the session config, then in the remote config, and parses it
 * with parseOnboarding. loadOnboardingForType supplies a default through configApiProvider,
 * flagged as default, whenever the remote copy is missing, unparsable or rejected by the step
 * check. Two stored booleans steer the flow: one forces the default outright, and the other turns
 * remote failures into a thrown MissingOnboardingException instead of a fallback.
 */
package app.dailycheck;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.onboarding.OnboardingType;
import co.sylavik.shared.data.Onboarding;
import co.sylavik.shared.data.source.local.content.PopulateQueryProvider;
import co.sylavik.shared.manager.MissingOnboardingException;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;

import app.config4.RemoteConfigStore;
import app.config4.SessionConfigPair;
import app.language.BooleanObservable;
import app.repository.RepositoryProvider;
import app.storage2.ScopedStorage;
import app.support3.PredicateDispatcher;

import onboarding4.OnboardingStrings;
import util.supplier.Supplier2;
import text.StringUtils;

public final class OnboardingProvider {

    private static final String TAG = "OnboardingProvider";
    public final Supplier2<OnboardingStrings> configApiProvider;
    public final ScopedStorage preferences;
    public final JsonConverter jsonParser;
    public final RepositoryProvider dataManager;
    public final ContentConfigHolder remoteSource;
    public final SessionConfigPair remoteConfig;
    public final BooleanObservable onboardingFlags;
    public final PopulateQueryProvider populateQueryProvider;

    public OnboardingProvider(Supplier2<OnboardingStrings> configApiProvider, ScopedStorage preferences,
                              JsonConverter jsonParser, RepositoryProvider dataManager,
                              ContentConfigHolder remoteSource, SessionConfigPair remoteConfig,
                              BooleanObservable onboardingFlags, PopulateQueryProvider populateQueryProvider) {
        this.configApiProvider = configApiProvider;
        this.preferences = preferences;
        this.jsonParser = jsonParser;
        this.dataManager = dataManager;
        this.remoteSource = remoteSource;
        this.remoteConfig = remoteConfig;
        this.onboardingFlags = onboardingFlags;
        this.populateQueryProvider = populateQueryProvider;
    }

    /**
     * Only JSON structure and validation failures are wrapped into MissingOnboardingException,
     * with the cause kept. The onboarding id and a truncated start of the JSON go with the report
     * so a bad config can be traced.
     */
    public Onboarding parseOnboarding(String onboardingId, String json) throws MissingOnboardingException {
        try {
            return (Onboarding) jsonParser.deserialize(json, Onboarding.class);
        } catch (JSONStructureException | JSONValidationException e) {
            Ln.wtf(TAG, e, "Incorrect config for key=%s, beginning with=%s", onboardingId, StringUtils.truncate(50, json));
            throw new MissingOnboardingException("Failed to deserialize onboarding json", e);
        }
    }

    /**
     * Maps an id such as "onboarding_energy" to an OnboardingType via fromRcKey, takes the JSON
     * configApiProvider returns for that type and parses it. An unknown id is reported as
     * MissingOnboardingException, so callers handle a single exception type.
     */
    public Onboarding loadOnboardingForType(String localOnboardingId) throws MissingOnboardingException {
        try {
            OnboardingType onboardingType = OnboardingType.fromRcKey(localOnboardingId);
            String onboardingJson = configApiProvider.get().getTypeLabel(onboardingType);
            Onboarding onboarding = parseOnboarding(localOnboardingId, onboardingJson);
            onboarding.setIsDefault(true);
            return onboarding;
        } catch (MissingOnboardingException e) {
            // Rethrown unchanged so that a parse failure is not wrapped a second time.
            throw e;
        } catch (OnboardingType.UnknownOnboardingTypeException e) {
            throw new MissingOnboardingException("Failed to deserialize onboarding json for \"" + localOnboardingId + "\"", e);
        }
    }

    public Onboarding getOnboarding() throws MissingOnboardingException {
        // clearCache runs first on every call, including the forced-local path below.
        configApiProvider.get().clearCache();

        // read the onboarding type from preferences, "energy" by default
        String localOnboardingType = preferences.getString("Onboarding", "type", "energy");
        // With the default type this yields the key "onboarding_energy". The same key serves both
        // config lookups and the fallback.
        final String localOnboardingId = "onboarding_" + localOnboardingType;

        // if flag is enabled return the default onboarding
        if (preferences.getBoolean("Onboarding", "is_forced_local_file")) {
            return loadOnboardingForType(localOnboardingId);
        }

        // get the onboarding json from the local config first, then from remote config
        String onboardingJson = remoteConfig.session.getString(localOnboardingId, null);
        if (onboardingJson == null) {
            RemoteConfigStore remoteConfigStore = remoteConfig.config;
            onboardingJson = remoteConfigStore.hasKey(localOnboardingId) ? remoteConfigStore.getString(localOnboardingId) : null;
        }
        // When true, remote failures are thrown instead of falling back to the default onboarding.
        final boolean forceLoadingOnboarding = preferences.getBoolean("Onboarding", "forceLoading");

        Onboarding onboarding;
        if (StringUtils.isNotEmpty(onboardingJson)) {
            // try deserialize the onboarding json from remote config
            try {
                onboarding = parseOnboarding(localOnboardingId, onboardingJson);
            } catch (MissingOnboardingException e) {
                if (forceLoadingOnboarding) {
                    throw e;
                }
                Ln.d(TAG, "Failed to deserialize json from remote config, trying default onboarding");
                // If this fallback fails too, its MissingOnboardingException propagates to the
                // caller.
                onboarding = loadOnboardingForType(localOnboardingId);
            }

            boolean shouldDisplayPurchaseScreens = onboardingFlags.currentValue();

            // When the flag is false, a remote onboarding with any step matching
            // PredicateDispatcher(21) is replaced wholesale by the default. The default itself is
            // not checked again.
            if (!shouldDisplayPurchaseScreens) {
                if (onboarding.getSteps().stream().anyMatch(new PredicateDispatcher(21))) {
                    // revert to the default onboarding
                    onboarding = loadOnboardingForType(localOnboardingId);
                }
            }
        } else {
            // An empty JSON string is handled exactly like a missing one.
            if (forceLoadingOnboarding) {
                String message = "Failed to read json from remote config for \"" + localOnboardingId + "\"";
                Ln.wtf(TAG, message);
                throw new MissingOnboardingException(message);
            } else {
                Ln.d(TAG, "Failed to read json from remote config, trying default onboarding");
                onboarding = loadOnboardingForType(localOnboardingId);
            }
        }

        return onboarding;
    }
}
