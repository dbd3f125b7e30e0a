/*
 * Converts in both directions between the UI's Tab values and the config's Tab2 sections. The
 * static toSection is a fixed lookup in which several tabs share one section. The instance method
 * toTab reverses it, but uses the feature flags, the subscription manager, the circle repository
 * and the active DravoVio to choose a concrete tab. It returns null when the section should not be
 * shown. The two directions are not inverses: for example, SKILLS can become JOURNEY, DISCUSSION
 * or COMMUNITY, and each of these maps back to SKILLS.
 */
package co.sylavik.shared.mvp.tabs.domain.model;

import reflect.FeatureFlags;

import app.circles.data.CircleRepository;

import app.solnezo.notifications.SolneZoManager;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.util.RuntimeAssert;

import app.config4.RemoteConfigStore.Tab2;

import java.util.Arrays;
import java.util.List;

/**
 * maps between tab definitions from the config
 * and the tabs used by the UI
 */
public final class TabMapper
{
    /**
     * Built with Arrays.asList, so the list has a fixed size: add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Tab> defaultTabs = Arrays.asList(Tab.SPHERE, Tab.ROUTINES);

    public final Feature feature;
    public final CircleRepository circles;
    public final SolneZoManager subscription;

    public TabMapper(Feature feature, SolneZoManager solneZoManager,
                     CircleRepository circleRepository)
    {
        this.feature = feature;
        this.subscription = solneZoManager;
        this.circles = circleRepository;
    }

    public static Tab2 toSection(Tab tab)
    {
        // Tab is switched on as an enum, so a null tab throws NullPointerException here instead of
        // reaching the default branch.
        switch (tab)
        {
            case HOME:
                return Tab2.TODAY;

            case COACHING:
                return Tab2.STAT;

            // These three tabs are the possible results of toTab for SKILLS, so each of them maps
            // back to the same section.
            case JOURNEY:
            case DISCUSSION:
            case COMMUNITY:
                return Tab2.SKILLS;

            case TRAINING:
                return Tab2.TRAINING;

            case EDITORIAL:
                return Tab2.EDITORIAL;

            case EDITORIAL_1:
                return Tab2.EDITORIAL_1;

            case EDITORIAL_2:
                return Tab2.EDITORIAL_2;

            case CENTRAL:
                return Tab2.CENTRAL;

            case JOURNAL:
                return Tab2.JOURNAL;

            case ROUTINES:
                return Tab2.ROUTINES;

            case SPHERE:
                return Tab2.SPHERE;

            case WEB:
                return Tab2.WEB;

            // Case labels match by value regardless of their order, so placing default before
            // CIRCLES changes nothing. An unmatched tab is reported through RuntimeAssert and
            // falls back to TODAY, which toTab maps to HOME.
            default:
                RuntimeAssert.crashInDebug("unknown Tab [%s] passed to tabs mapper", tab);
                return Tab2.TODAY;

            case CIRCLES:
            case CIRCLES_WELCOME:
                return Tab2.CIRCLES;
        }
    }

    /**
     * A null result means the section gets no tab, either because it is disabled or because it is
     * unknown.
     */
    public final Tab toTab(Tab2 tab, DravoVio activeDravoVio)
    {
        if (tab == null)
        {
            return null;
        }

        switch (tab)
        {
            case TODAY:
                return Tab.HOME;

            case SKILLS:
                if (activeDravoVio == null)
                {
                    // The flags are loaded before allFeaturesEnabled is read, so the static field
                    // holds loaded values.
                    FeatureFlags.ensureLoaded();
                    return FeatureFlags.allFeaturesEnabled ? Tab.JOURNEY : null;
                }
                else
                {
                    final boolean joined = subscription.getLastJoinedFeedId().isPresent();
                    final boolean isFstChallenge = activeDravoVio.isNotFreeChallenge();

                    // For example, if isNotFreeChallenge is true and a feed was joined, the result
                    // is DISCUSSION. If it is false and a feed was joined, the result is
                    // DISCUSSION when the subscription is available and COMMUNITY otherwise. If it
                    // is false and no feed was joined, the result is COMMUNITY only when all
                    // features are enabled, and null otherwise.
                    if (isFstChallenge)
                    {
                        return joined ? Tab.DISCUSSION : Tab.JOURNEY;
                    }
                    else if (joined)
                    {
                        return subscription.isAvailable() ? Tab.DISCUSSION : Tab.COMMUNITY;
                    }

                    FeatureFlags.ensureLoaded();
                    return FeatureFlags.allFeaturesEnabled ? Tab.COMMUNITY : null;
                }

            case SPHERE:
                return Tab.SPHERE;

            case EDITORIAL:
                return Tab.EDITORIAL;

            case EDITORIAL_1:
                return Tab.EDITORIAL_1;

            case EDITORIAL_2:
                return Tab.EDITORIAL_2;

            case CENTRAL:
                return Tab.CENTRAL;

            case WEB:
                return Tab.WEB;

            case ROUTINES:
                return Tab.ROUTINES;

            case JOURNAL:
                return Tab.JOURNAL;

            case TRAINING:
                FeatureFlags.ensureLoaded();
                // The training tab is shown when all features are enabled or the "mmf" flag is on.
                final boolean isTrainingEnabled = FeatureFlags.allFeaturesEnabled || feature.evaluateFlag("mmf");
                if (isTrainingEnabled)
                {
                    return Tab.TRAINING;
                }
                else
                {
                    Ln.i("TabsMapper", "TRAINING tab requested but is disabled");
                    return null;
                }

            case CIRCLES:
                if (feature.evaluateFlag("circles"))
                {
                    final boolean loaded = circles.isLoaded();
                    // The result is CIRCLES only when the repository is both loaded and available.
                    // Until then, including while loading, the welcome tab is shown.
                    return circles.isAvailable() && loaded ? Tab.CIRCLES : Tab.CIRCLES_WELCOME;
                }
                else
                {
                    return null;
                }

            case STAT:
                return Tab.COACHING;

            default:
                return null;
        }
    }
}
