/*
 * Holds the tab mapper, skill dependencies, feature config, user storage and auth manager as final
 * fields. The constructor sets them once and does not check any of them for null.
 */
package app.tabs4;

import app.dailycheck.SkillDeps;
import app.storage2.UserStorage;
import auth.UserAuthManager;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;

public final class TabsConfig {

    public final TabMapper tabMapper;
    public final SkillDeps skillDeps;
    public final Feature feature;
    public final UserStorage userStorage;
    public final UserAuthManager userAuthManager;


    /**
     * Stores the references only; nothing is copied or derived.
     */
    public TabsConfig(TabMapper tabMapper, SkillDeps skillDeps, Feature feature, UserStorage userStorage, UserAuthManager userAuthManager) {
        this.tabMapper = tabMapper;
        this.skillDeps = skillDeps;
        this.feature = feature;
        this.userStorage = userStorage;
        this.userAuthManager = userAuthManager;
    }


}
