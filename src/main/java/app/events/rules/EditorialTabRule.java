/*
 * Event rule that fires on "Tab Selected" events for the editorial tab and supplies editorial
 * facts asynchronously. matches looks only at the event name and the "Value" property. facts reads
 * the editorial config while holding the provider's lock; when none is present it completes at
 * once with an empty property set, otherwise it runs a TaskCallable bound to this rule and the
 * config. The feedBuilder, store and clock fields are what EditorialMappingFunction index 0 reads
 * to build each Snapshot.
 */
package app.events.rules;

import analytics.Analytics.EventProperties;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.editorial.EditorialCardItem;
import app.ui.dialogs.TaskCallable;

import tasks.Task;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialPickContentConfig;

import editorial.EditorialDataProvider;

import editorial2.AutomatedCardResolver;
import editorial2.DailyRandomStore;

import editorial3.EditorialConfigProvider;

import java.util.List;
import java.util.Optional;

/**
 * 👉 a class that adds Editorial related facts as event properties when the editorial tab is selected.
 */
public final class EditorialTabRule implements EventRule {
    
    public final EditorialConfigProvider configProvider;
    public final AutomatedCardResolver feedBuilder;
    public final EditorialDataProvider tabMapper;
    public final DailyRandomStore store;
    public final AppDateTime expiryChecker;
    public final NowSource clock;
    
    /**
     * Parameter order differs from field order: feedBuilder is fifth and clock sixth, the same
     * order RuleFactory index 0 supplies.
     */
    public EditorialTabRule(EditorialConfigProvider configProvider,
                            EditorialDataProvider tabMapper,
                            DailyRandomStore store,
                            AppDateTime expiryChecker,
                            AutomatedCardResolver feedBuilder,
                            NowSource clock) {
        this.configProvider = configProvider;
        this.tabMapper = tabMapper;
        this.store = store;
        this.expiryChecker = expiryChecker;
        this.clock = clock;
        this.feedBuilder = feedBuilder;
    }
    
    @Override
    public final boolean matches(String eventName, EventProperties originalSupers) {
        // Calling equals on the tab name means a missing or non-matching Value gives false instead
        // of throwing.
        return eventName.equals("Tab Selected") && originalSupers.containsKey("Value") &&
                Tab.EDITORIAL.name().equals(originalSupers.get("Value"));
    }
    
    @Override
    public final Task<EventProperties> facts(String eventName) {
        Optional<EditorialConfig> optional;
        // Only the config read is done under the provider's lock; the task below runs after the
        // lock is released.
        synchronized (configProvider) {
            optional = configProvider.getEditorialConfig(null);
        }
        // Without a config the event gets no extra properties and no task is started.
        if (!optional.isPresent()) {
            return Task.forResult(new EventProperties());
        }
        return Task.call(new TaskCallable(3, this, optional));
    }
    
    public static final class Snapshot {
        
        public final String tabId;
        
        public final List<EditorialCardItem> cards;
        
        public final EditorialPickContentConfig pickContent;
        
        public final String generationKey;
        
        /**
         * True only for the first snapshot of a collection on a given day, the call that wrote the
         * report time.
         */
        public final boolean reported;
        
        public Snapshot(String tabId,
                 List<EditorialCardItem> cards,
                 EditorialPickContentConfig pickContent,
                 String generationKey,
                 boolean reported) {
            this.tabId = tabId;
            this.cards = cards;
            this.pickContent = pickContent;
            this.generationKey = generationKey;
            this.reported = reported;
        }
    }
}
