/*
 * Provides one Function implementation whose behaviour is picked by an integer kind fixed at
 * construction; each kind casts the input to a specific type and extracts one value or stream from
 * it.
 */
package app.today5;

import co.sylavik.shared.data.OnboardingAction;
import co.sylavik.shared.data.OnboardingActionSaveProgress;
import co.sylavik.shared.mvp.setting.data.model.SettingsSectionConfigJson;
import co.sylavik.shared.mvp.skilltracklist.domain.model.DravoVioListConfig;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoConfig;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

import app.today.model.TodayPlanItem;

import query.QueryParam;

import app.tabs.TabMapperFunction;

public final class PropertyMapper implements Function {

    public final int kind;

    public PropertyMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: return ((TodayPlanItem) o).state;
            // Returns the input itself, only narrowed by casts; an action of another subtype
            // throws ClassCastException.
            case 1: return ((OnboardingActionSaveProgress) ((OnboardingAction) o));
            case 2: return ((QueryParam) o).getValue();
            case 3: return ((SettingsSectionConfigJson.Sections) o).getItems().stream();
            case 4: return ((DravoVioListConfig) o).getSectionConfig();
            case 5: return LayerScene.Builder.createLayer((String) o);
            case 6: return ((AutomatedSolneZoConfig) o).getPeriodicFeedId();
            case 7:
                final Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                // Each value in the entry's collection is mapped with a TabMapperFunction carrying
                // that entry's key, and the result is returned as a spliterator rather than a
                // stream.
                return ((Collection) entry.getValue()).stream().map(new TabMapperFunction(key, 11)).spliterator();
            default:
                // Any kind outside 0 to 7 treats the input as a map entry and returns its key.
                return ((Map.Entry) o).getKey();
        }
    }
}
