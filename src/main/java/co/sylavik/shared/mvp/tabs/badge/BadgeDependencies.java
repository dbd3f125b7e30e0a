/*
 * Bundles the five collaborators that each default tab badge provider needs, so one object can be
 * passed along and each field handed on to a provider's constructor.
 */
package co.sylavik.shared.mvp.tabs.badge;

import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.storage2.UiStorage;

import co.sylavik.shared.ruleengine.RuleEngine;

public final class BadgeDependencies {

    public final UiStorage dataSource;

    public final TabBadgeConfigDefinition configDefinition;

    public final NowSource tabRepository;

    public final RuleEngine ruleEngine;

    public final RemoteConfigStore badgeManager;

    /**
     * Arguments are stored by position: the parameter named tabRepository lands in dataSource and
     * the one named tabSorter lands in tabRepository.
     */
    public BadgeDependencies(UiStorage tabRepository, TabBadgeConfigDefinition configDefinition, NowSource tabSorter, RuleEngine ruleEngine, RemoteConfigStore badgeManager) {
        this.dataSource = tabRepository;
        this.configDefinition = configDefinition;
        this.tabRepository = tabSorter;
        this.ruleEngine = ruleEngine;
        this.badgeManager = badgeManager;
    }
}
