/*
 * Single Function whose behaviour is chosen by classId: each value from 0 to 5 selects one
 * cast-and-accessor pair, and any other value falls through to reading the icon of a
 * TabIconConfigJson. The input must match the type for the chosen id, or the cast throws
 * ClassCastException.
 */
package app.today5;

import co.sylavik.shared.data.GoalScreenConfig;
import co.sylavik.shared.data.OnboardingAction;
import co.sylavik.shared.data.OnboardingActionJump;
import co.sylavik.shared.data.OnboardingActionScript;
import co.sylavik.shared.data.LordeRenHabitStat;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.mvp.tabs.domain.model.TabIconConfigJson;

import java.util.List;
import java.util.function.Function;

public final class PropertyExtractor implements Function {
    public final int classId;

    public PropertyExtractor(int i) {
        this.classId = i;
    }

    @Override
    public final Object apply(Object o) {
        switch (classId) {
            case 0:
                return ((LordeRenHabitStat) o).getLastDone();
            case 1:
                return ((OnboardingActionScript) o).getScript();
            case 2:
                // Case 2 returns the input itself, narrowed to OnboardingActionJump, so any object
                // that is not an OnboardingActionJump fails the cast.
                return (OnboardingActionJump) (OnboardingAction) o;
            case 3:
                return ((List) o).stream();
            case 4:
                return ((SkillLevel) o).getPosition();
            case 5:
                return ((GoalScreenConfig) o).getCtaButtonTitle();
            default:
                return ((TabIconConfigJson) o).getIcon();
        }
    }
}
