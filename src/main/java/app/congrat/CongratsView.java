/*
 * Display calls a congrats screen receives from its presenter: one show method per scene type,
 * most taking the scene and an isInfluencer flag, plus plain messages, links, toasts, loading,
 * error, retry, empty state and closing. BaseCongratsPresenter is typed to this view, so its scene
 * handling reaches the screen only through these calls.
 */
package app.congrat;

import co.sylavik.shared.ruleengine.data.congrat.CongratsScene;
import co.sylavik.shared.ruleengine.data.congrat.DailyPledgeConfirmScene;
import co.sylavik.shared.ruleengine.data.congrat.DynamicScene;
import co.sylavik.shared.ruleengine.data.congrat.GoalProgressScene;
import co.sylavik.shared.ruleengine.data.congrat.HabitChecklistScene;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;
import co.sylavik.shared.ruleengine.data.congrat.StreakScene;
import co.sylavik.shared.ruleengine.data.congrat.VideoScene;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene;

import mvp.View;

public interface CongratsView extends View {

    void showCongratsScene(CongratsScene congratsScene, boolean isInfluencer);

    void showStreakScene(StreakScene streakScene, boolean isInfluencer);

    void showLayerScene(LayerScene layerScene, boolean isInfluencer);

    void showShareQuoteScene(ShareQuoteScene shareQuoteScene, boolean isInfluencer);

    void showTitledMessage(String title, String message, boolean isInfluencer);

    void showLink(String linkUrl, boolean isInfluencer);

    void showError();

    void showRetry();

    void dismissDialog2();

    void hideLoading();

    void showDailyPledgeConfirmScene(DailyPledgeConfirmScene scene, boolean isInfluencer);

    void showVideoScene(VideoScene videoScene, boolean isInfluencer);

    /**
     * Closes the screen; the presenter's skip and next-scene requests end here when no scene
     * follows.
     */
    void close();

    void showDynamicScene(DynamicScene dynamicScene, boolean isInfluencer);

    void showToast(String message);

    void showEmptyState();

    /**
     * Unlike the other scene methods, this one takes no isInfluencer flag.
     */
    void showHabitChecklistScene(HabitChecklistScene habitChecklistScene);

    void showGoalProgressScene(GoalProgressScene goalProgressScene, boolean isInfluencer);

    /** Shows the current scene, a share-quote scene, as its share-quote screen. */
    void showShareQuote();

    /** Ends the current scene so the next one is shown. */
    void showNext();
}
