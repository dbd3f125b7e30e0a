/*
 * Bundles the four collaborators needed to build tabs so they travel as one object; the field
 * names differ from their types, for example featureFlags holds a CategoryRepository.
 */
package co.sylavik.shared.mvp.tabs.domain.model;

import app.storage2.BooleanProperty;
import app.tabs2.TabDeps;
import app.wiring2.CategoryRepository;

public final class TabDependencies {

    public final TabDeps configRepository;

    public final BooleanProperty userRepository;

    public final CategoryRepository featureFlags;

    public final TabMapper tabSettings;

    /**
     * Each argument is stored in the field of the same name.
     */
    public TabDependencies(TabDeps configRepository, BooleanProperty userRepository, CategoryRepository featureFlags, TabMapper tabSettings) {
        this.configRepository = configRepository;
        this.userRepository = userRepository;
        this.featureFlags = featureFlags;
        this.tabSettings = tabSettings;
    }
}
