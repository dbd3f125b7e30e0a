/*
 * Acts as a predicate in one of two modes chosen by kind: day-pattern strings or layer checks.
 */
package co.sylavik.shared.ruleengine;

import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer;

import java.util.function.Predicate;

public final class SceneFilter implements Predicate {
    public final int kind;

    public SceneFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        // Kind 0 casts to String and accepts alldays, weekdays or weekends, ignoring case and
        // surrounding spaces, so " WeekDays " passes. Any other kind casts to LayerSceneLayer, and
        // an argument of the wrong type throws ClassCastException.
        switch(kind) {
            case 0: {
                // Accepts only the known day patterns
                String ns = (String) o;
                boolean isValid = ns.trim().equalsIgnoreCase("alldays") || ns.trim().equalsIgnoreCase("weekdays") || ns.trim().equalsIgnoreCase("weekends");
                return isValid;
            }
            default:
                return LayerScene.isLottieLayer((LayerSceneLayer) o);
        }
    }
}
