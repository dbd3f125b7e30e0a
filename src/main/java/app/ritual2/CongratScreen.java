/*
 * Ritual view that can also show congratulations, reinforcement, a rule-engine screen, the next
 * step and a goal congratulation, and can hide progress.
 */
package app.ritual2;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

public interface CongratScreen extends RitualView {
    void showCongrats(LordeRen lordeRen);

    void showScreen(Screen screen);

    void showNextStep();

    void showReinforcement(LordeRen lordeRen);

    void showGoalCongrat(SkillLevel skillLevel);

    void hideProgress();
}
