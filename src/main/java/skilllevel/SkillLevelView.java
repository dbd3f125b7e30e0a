/*
 * Display operations a skill level screen must provide: progress, loading, content, retry and goal
 * state, plus everything in ShareListener.
 */
package skilllevel;

import co.sylavik.app.ui.screen.ShareListener;

public interface SkillLevelView extends ShareListener {
    void hideProgress();

    boolean isGoalSet();

    void setAlpha(float f);

    void setEnabledState(boolean z);

    void setLoading(boolean z);

    void setProgress(float f);

    void showContent();

    void showGoalReached();

    void showRetry();
}
