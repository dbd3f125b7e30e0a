package co.sylavik.shared.mvp.tabs.badge;

import app.tabs3.DiscussionTab;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the Tab-to-provider map once, at construction. get() returns that same map every time.
 */
public final class DefaultBadgeProviderRegistry implements BadgeProviderMapHolder {

    public final ImmutableMap<Tab, TabBadgeStatusProvider> providersByTab;

    /**
     * Tabs the loop below skips. EDITORIAL_1 and EDITORIAL_2 are also never put explicitly, so
     * they end up with no provider entry at all.
     */
    public static final ImmutableSet<Tab> NON_BADGE_TABS = ImmutableSet.of(
            Tab.DISCUSSION,
            Tab.EDITORIAL,
            Tab.EDITORIAL_1,
            Tab.EDITORIAL_2
    );

    public DefaultBadgeProviderRegistry(DiscussionTab discussionWall, EditorialBadgeStatusProvider editorialBadgeStatusProvider, BadgeDependencies dependencies) {
        Map<Tab, TabBadgeStatusProvider> providersByTab = new HashMap<>();
        // Make sure we put the custom editorial provider
        providersByTab.put(Tab.EDITORIAL, editorialBadgeStatusProvider);
        // Put default discussion board provider for this tab
        providersByTab.put(Tab.DISCUSSION, discussionWall);

        // Then add the default provider for all other tabs
        for (Tab tab : Tab.values()) {
            // Without this skip, the default provider would overwrite the DISCUSSION and EDITORIAL
            // entries put above.
            if (NON_BADGE_TABS.contains(tab)) {
                // skip tabs that already have their own provider or show no badge
                continue;
            }

            // Each other tab gets its own DefaultBadgeStatusProvider, and all of them share the
            // same dependency instances. A newly added Tab value is covered automatically.
            providersByTab.put(tab,
                    new DefaultBadgeStatusProvider(
                            tab,
                            dependencies.dataSource,
                            dependencies.configDefinition,
                            dependencies.tabRepository,
                            dependencies.ruleEngine,
                            dependencies.badgeManager
                    )
            );
        }

        this.providersByTab = ImmutableMap.copyOf(providersByTab);
    }

    @Override
    public ImmutableMap<Tab, TabBadgeStatusProvider> get() {
        return providersByTab;
    }

}
