/*
 * Resolves a map of secondary tabs for the given primary tabs as an asynchronous Task, gated by
 * the "secondary_tabs" feature flag and a stored boolean.
 */
package tabs2;

import app.callback.CallbackDispatcher;
import app.circles.data.TabCollector;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.mvp.tabs.domain.model.TabDependencies;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mapping.MappingFunction;
import tasks.Continuation;
import tasks.Task;

public final class SecondaryTabResolver {
    public static final List<Tab> HOME_ONLY = Collections.singletonList(Tab.HOME);
    public static final List<Tab> SECONDARY_TABS = Arrays.asList(Tab.JOURNEY, Tab.ROUTINES);
    public final Feature Feature;
    public final TabDependencies tabModel;

    public SecondaryTabResolver(Feature Feature, TabDependencies tabModel) {
        this.Feature = Feature;
        this.tabModel = tabModel;
    }

    public final Task<Map<Tab, Tab>> resolveSecondaryTabs(List<Tab> primaryTabs) {
        if (!this.Feature.evaluateFlag("secondary_tabs")) {
            // With the flag off, the result is an already-completed empty map and no categories
            // are loaded.
            return Task.forResult(Collections.emptyMap());
        }
        TabDependencies dependencies = this.tabModel;
        // getValue() is unboxed, so a null value throws. When it is false, the chain starts from
        // an empty Optional; when it is true, categories are loaded and mapped with
        // MappingFunction.
        return (!dependencies.userRepository.getValue().booleanValue() ? Task.forResult(Optional.empty()) : dependencies.featureFlags.loadCategories().map(new MappingFunction(7)))
                .onSuccess((Continuation) completed -> new CallbackDispatcher(dependencies, 13).transform(completed.getResult()), Task.UI_THREAD_EXECUTOR).then(new TabCollector(primaryTabs, 3));
    }
}
