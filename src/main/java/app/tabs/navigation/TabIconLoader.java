/*
 * Runs one of two background jobs for TabsPresenter, chosen by caseId. Case 0 walks the
 * presenter's tab list and builds a map from each tab to an icon value. The central tab is read
 * from one source, the web tab from another, and every other tab from a JSON config stored as a
 * resource string. TabsPresenter.loadTabIconMap passes that map to TabsResultHandler. Any other
 * case decides whether the discussion tutorial is due and schedules a delayed callback for it.
 */
package app.tabs.navigation;

import analytics.SwitchConsumer;

import app.onboarding.challenge.FunctionMapper;

import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.mvp.tabs.domain.model.TabIconConfigJson;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;

import events.NotificationEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.Callable;

import app.journal.util.FieldExtractor;

import app.tabs2.TabConfigDeps;

import tabs2.TabSources;

import tasks.Task;
import tasks.Continuation;

import text.StringUtils;

import app.today5.PropertyExtractor;

public final class TabIconLoader implements Callable {
    // 0 loads the tab icon map, anything else schedules the discussion tutorial check.
    public final int caseId;
    public final TabsPresenter presenter;

    public TabIconLoader(TabsPresenter tabsPresenter, int i) {
        this.caseId = i;
        this.presenter = tabsPresenter;
    }

    @Override
    public final Object call() {
        switch (this.caseId) {
            case 0:
                TabsPresenter tabsPresenter = this.presenter;
                HashMap hashMap = new HashMap();
                for (Tab tab : tabsPresenter.tabs) {
                    TabSources tabSources = tabsPresenter.tabIconProvider;
                    Optional map;
                    switch (tab) {
                        case CENTRAL:
                            map = tabSources.secondarySource.get().map(new FieldExtractor(29));
                            break;
                        case WEB:
                            map = tabSources.tabStore.get().map(new FunctionMapper(4));
                            break;
                        default:
                            TabConfigDeps tabConfigDeps = tabSources.primarySource;
                            // Builds the resource key from the tab's section name, lowercased with
                            // Locale.ROOT so the key does not change with the device language; a
                            // section named HOME would give config_home_tab.
                            String a = "config_" + TabMapper.toSection(tab).name().toLowerCase(Locale.ROOT) + "_tab";
                            String string = tabConfigDeps.resources.getString(a);
                            Optional config = Optional.empty();
                            try {
                                // A null or empty resource string skips parsing and leaves config
                                // empty, so that tab adds nothing.
                                if (StringUtils.isNotEmpty(string)) {
                                    config = Optional.ofNullable((TabIconConfigJson) tabConfigDeps.storage.deserialize(string, TabIconConfigJson.class));
                                }
                            } catch (Exception e) {
                                // A parse failure is only logged, and the loop goes on with the
                                // other tabs.
                                Ln.e("TabIconProvider", e, "Fetching tab icon config " + a + " failed.");
                            }
                            map = config.map(new PropertyExtractor(6));
                            break;
                    }
                    // SwitchConsumer runs only when a value exists; it receives the result map and
                    // the current tab.
                    map.ifPresent(new SwitchConsumer(6, hashMap, tab));
                }
                return hashMap;
            default:
                TabsPresenter tabsPresenter2 = this.presenter;
                if (tabsPresenter2.shouldShowDiscussionTutorial()) {
                    boolean ritualDeleted = true;
                    // Any stored value other than the -1 default means a ritual deletion was
                    // recorded, which delays the tutorial callback by 5000 ms; otherwise it runs
                    // at once.
                    if (tabsPresenter2.configStore.preferences.getLong("lastChallengeRitualDeleted", -1L) == -1) {
                        ritualDeleted = false;
                    }
                    long delayMillis = 0;
                    if (ritualDeleted) {
                        delayMillis = 5000;
                    }
                    Task.delay(delayMillis).makeVoid().onSuccess((Continuation) completed -> { new TaggedCallback(tabsPresenter2, 14).accept(completed.getResult()); return null; });
                }
                // The returned value only marks completion; checkTutorial does not read it.
                return NotificationEvent.INSTANCE;
        }
    }
}
