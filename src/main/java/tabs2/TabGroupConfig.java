/*
 * Holds the collaborators for configuring a group of tabs, including the SecondaryTabResolver,
 * along with a default tab list; the constructor only stores them as public final fields.
 */
package tabs2;

import app.repository.ChallengeRepository;
import app.session.holder.ServiceHolder;
import app.storage2.StringProperty;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;

import java.util.Arrays;
import java.util.List;

public final class TabGroupConfig {
    /**
     * Fixed-size default order HOME, COACHING, JOURNEY; as with any Arrays.asList list, set works
     * but adding or removing throws.
     */
    public static final List<Tab> DEFAULT_TABS = Arrays.asList(Tab.HOME, Tab.COACHING, Tab.JOURNEY);
    public final ServiceHolder featureFlags;
    public final StringProperty tabNavigator;
    public final ChallengeRepository tabEvents;
    public final TabMapper tabModel;
    public final SecondaryTabResolver secondaryResolver;

    public TabGroupConfig(ServiceHolder featureFlags, StringProperty tabNavigator,
                          ChallengeRepository tabEvents, TabMapper tabModel, SecondaryTabResolver secondaryResolver) {
        this.featureFlags = featureFlags;
        this.tabNavigator = tabNavigator;
        this.tabEvents = tabEvents;
        this.tabModel = tabModel;
        this.secondaryResolver = secondaryResolver;
    }
}
