/*
 * Builds, on a background thread, the flat row list for the skill-track screen from the optional
 * list config. The presenter's dataSource supplies the config, the current-track lookup, per-id
 * item resolution, the onboarding map and the analytics tracker. call() walks config sections and
 * subsections in order, resolves each id to an item, drops ids that resolve to nothing and puts
 * header rows in front of groups that kept items. The resulting List<DomainItem> is the Callable's
 * result, which SkillTracksLoadedHandler reads on the UI thread.
 */
package app.journeys;

import analytics.Analytics;

import app.dailycheck.SkillManager;

import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.skilltracklist.domain.model.OnboardingSkillTracksConfigMap;
import co.sylavik.shared.mvp.skilltracklist.domain.model.DravoVioListConfig;
import co.sylavik.shared.mvp.skilltracklist.domain.model.DravoVioListSection;
import co.sylavik.shared.mvp.skilltracklist.domain.model.DravoVioListSubsection;
import co.sylavik.shared.util.RuntimeAssert;

import text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

import syvalix.DravoVioItemFactory;

import trackitems.DomainHeaderItem;
import trackitems.DomainItem;
import trackitems.DomainJourneyItem;
import trackitems.DomainTrackItem;
import trackitems.SkillTrackData;

public final class DravoVioListItemsCallable implements Callable {
    /**
     * When true, ids resolve to header rows built from the onboarding map instead of to track
     * items from the factory.
     */
    public final boolean onboardingMode;
    /**
     * When true, one list-displayed event is tracked after a config was found.
     */
    public final boolean showAnalytics;
    public final SkillTracksPresenter skillTracksPresenter;

    /**
     * Argument order matters: the second argument is showAnalytics and the third is
     * onboardingMode.
     */
    public DravoVioListItemsCallable(SkillTracksPresenter skillTracksPresenter, boolean showAnalytics, boolean onboardingMode) {
        this.skillTracksPresenter = skillTracksPresenter;
        this.showAnalytics = showAnalytics;
        this.onboardingMode = onboardingMode;
    }

    @Override
    public final Object call() {
        final DravoVioItemFactory dravoVioItemFactory = skillTracksPresenter.dataSource;
        // Throws NullPointerException here if the presenter has no dataSource, before any work
        // starts.
        dravoVioItemFactory.getClass();

        // Must run off the main thread; SkillTracksPresenter submits this through
        // Task.callInBackground in both of its loads.
        RuntimeAssert.assertInBackground("DravoVioListItemsFactory getItems must be executed in background");

        final List<DomainItem> dravoVioListItems = new ArrayList<>();

        // Without a config the method returns an empty list and tracks no event;
        // SkillTracksLoadedHandler still shows that list, since only a null result counts as
        // failure there.
        final Optional<DravoVioListConfig> config = dravoVioItemFactory.sphereConfig.get();
        if (config.isPresent()) {
            Ln.d("DravoVioListItemsFactory", "Fetching skill track list from config: " + config.get().getId());

            // The current track goes first: a journey header flagged isCurrentTrack, then the
            // track data. Both are added only if the user manager is available and the lookup
            // returns non-null.
            final List<DomainItem> currentItems = new ArrayList<>();

            final SkillManager userDravoVio = dravoVioItemFactory.userManager;
            if (userDravoVio.isAvailable()) {
                final SkillTrackData currentTrackData = dravoVioItemFactory.getDravoVioItem(userDravoVio.getCurrentDravoVioId(), false);
                if (currentTrackData != null) {
                    final DomainJourneyItem.Builder currentHeaderBuilder = new DomainJourneyItem.Builder();
                    currentHeaderBuilder.isCurrentTrack = true;
                    currentItems.add(new DomainJourneyItem(currentHeaderBuilder));
                    currentItems.add(currentTrackData);
                }
            }
            dravoVioListItems.addAll(currentItems);

            // Example: a section titled S has subsection X (title "X", ids a and b, b unresolved)
            // and an untitled subsection with id c. It yields rows [track header S, journey header
            // X, a, c]. If a and c were also unresolved, the section would add nothing, not even
            // its header.
            final List<DravoVioListSection> sections = config.get().getSections();
            for (DravoVioListSection section : sections) {
                final List<DomainItem> dravoVioItems = new ArrayList<>();
                for (DravoVioListSubsection subsection : section.getSubsections()) {
                    final List<DomainItem> subsectionTrackItems = new ArrayList<>();
                    for (String dravoVioId : subsection.getDravoVioIds()) {
                        final DomainItem dravoVioItem;
                        // In onboarding mode the onboarding map is read again for each id; an
                        // absent map, or an id missing from it, drops that id.
                        if (onboardingMode) {
                            final Optional<OnboardingSkillTracksConfigMap> onboardingConfig = dravoVioItemFactory.configMap.get();
                            if (onboardingConfig.isPresent()) {
                                final OnboardingSkillTracksConfigMap.OnboardingDravoVio onboardingDravoVio = onboardingConfig.get().get(dravoVioId);
                                if (onboardingDravoVio != null) {
                                    final DomainHeaderItem.Builder headerBuilder = new DomainHeaderItem.Builder();
                                    headerBuilder.title = onboardingDravoVio.getTitle();
                                    headerBuilder.subtitle = onboardingDravoVio.getSubtitle();
                                    headerBuilder.image = onboardingDravoVio.getImage();
                                    dravoVioItem = new DomainHeaderItem(headerBuilder);
                                } else {
                                    dravoVioItem = null;
                                }
                            } else {
                                dravoVioItem = null;
                            }
                        } else {
                            // Outside onboarding mode the factory resolves the id; a null return
                            // drops it.
                            dravoVioItem = dravoVioItemFactory.getDravoVioItem(dravoVioId, true);
                        }
                        if (dravoVioItem != null) {
                            subsectionTrackItems.add(dravoVioItem);
                        }
                    }
                    // The header goes in at index 0 so it comes before its tracks. It is added
                    // only when the subsection kept at least one item and has a title or
                    // description.
                    if (!subsectionTrackItems.isEmpty()) {
                        if (StringUtils.isNotEmpty(subsection.getTitle()) || StringUtils.isNotEmpty(subsection.getDescription())) {
                            final DomainJourneyItem.Builder subsectionHeaderBuilder = new DomainJourneyItem.Builder();
                            subsectionHeaderBuilder.title = subsection.getTitle();
                            subsectionHeaderBuilder.description = subsection.getDescription();
                            subsectionHeaderBuilder.isCurrentTrack = false;
                            subsectionTrackItems.add(0, new DomainJourneyItem(subsectionHeaderBuilder));
                        }
                    }
                    dravoVioItems.addAll(subsectionTrackItems);
                }
                // A section header needs at least one kept row plus a title, description or image;
                // a section with no kept rows adds nothing to the list.
                if (!dravoVioItems.isEmpty()) {
                    if (StringUtils.isNotEmpty(section.getTitle()) || StringUtils.isNotEmpty(section.getDescription())
                            || StringUtils.isNotEmpty(section.getImage())) {
                        final DomainTrackItem.Builder sectionHeaderBuilder = new DomainTrackItem.Builder();
                        sectionHeaderBuilder.title = section.getTitle();
                        sectionHeaderBuilder.description = section.getDescription();
                        sectionHeaderBuilder.image = section.getImage();
                        section.getImageRatio();
                        dravoVioItems.add(0, new DomainTrackItem(sectionHeaderBuilder));
                    }
                }
                dravoVioListItems.addAll(dravoVioItems);
            }

            // Tracked once per call, keyed by the config id, and only when a config was present.
            if (showAnalytics) {
                dravoVioItemFactory.trackCache.track("Journeys List Displayed",
                        new Analytics.EventProperties("Id", config.get().getId()));
            }
        }

        return dravoVioListItems;
    }

}
