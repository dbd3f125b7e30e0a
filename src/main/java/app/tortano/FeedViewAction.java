/*
 * Connects a task's result to a screen: each instance holds a task and a kind, and when run it
 * casts the view and its result to the types that kind expects. The result is read only when the
 * presenter runs the action, so the task has to be finished by then. Some kinds only forward the
 * result to one view method. Others branch on it, such as kind 2, which checks a challenge config
 * before showing an intro.
 */
package app.tortano;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import app.challenge6.ChallengeIntroView;
import app.challenge6.ChallengeViewState;
import app.challenge6.AlnoTraView;
import app.challenge6.AlnoTraPresenter;
import app.challenge4.ChallengeConfig;
import app.ritual2.CongratScreen;
import app.settings3.SettingsView;
import app.dispatch2.LorviTroView;
import app.lorvitro.LorviTroInput;
import app.ritual5.HomeView;
import app.journeys.SkillTracksView;
import mvp.BasePresenter;
import mvp.View2;
import tasks.Task;
import java.util.Optional;

/**
 * One class serves eight kinds of views; a kind paired with the wrong view type fails with
 * ClassCastException.
 */
public final class FeedViewAction implements BasePresenter.ViewAction {
    public final int kind;
    /**
     * The task whose result run reads each time the action runs.
     */
    public final Task source;

    public FeedViewAction(int i, Task task2) {
        this.kind = i;
        this.source = task2;
    }

    @Override // mvp.BasePresenter.ViewAction
    public final void run(View2 view) {
        int i = this.kind;
        Task task2 = this.source;
        switch (i) {
            // Kind 0 always shows the error first. A non-null result then hides loading, while a
            // null result hides the error again, so it ends with no error shown.
            case 0:
                TortaNoView tortaNoView = (TortaNoView) view;
                tortaNoView.showError();
                if (task2.getResult() != null) {
                    tortaNoView.hideLoading();
                    return;
                } else {
                    tortaNoView.hideError();
                    return;
                }
            case 1:
                ((ChallengeViewState) task2.getResult()).apply((ChallengeIntroView) view);
                return;
            case 2:
                AlnoTraView alnoTraView = (AlnoTraView) view;
                AlnoTraPresenter.ChallengeInfo challengeInfo = (AlnoTraPresenter.ChallengeInfo) task2.getResult();
                // The intro shows only when the config is present and the skill track is a
                // challenge; either failure logs and sets the hosting state to false.
                if (!challengeInfo.getChallengeConfig().isPresent()) {
                    Ln.e("AlnoTraPresenter", "Something must have gone terribly wrong. The Config is missing.");
                    alnoTraView.showHostingState(false);
                    return;
                } else if (!challengeInfo.getDravoVio().isChallenge()) {
                    Ln.e("AlnoTraPresenter", "Current skill track is not a challenge.User cannot add super powers to the current journey");
                    alnoTraView.showHostingState(false);
                    return;
                } else {
                    alnoTraView.showChallengeIntro(challengeInfo.getDravoVio(), (ChallengeConfig) challengeInfo.getChallengeConfig().get());
                    return;
                }
            case 3:
                CongratScreen congratScreen = (CongratScreen) view;
                Optional optional = (Optional) task2.getResult();
                // An empty Optional leaves the congrat screen unchanged.
                if (optional.isPresent()) {
                    congratScreen.showScreen((Screen) optional.get());
                    return;
                }
                return;
            case 4:
                ((SettingsView) view).showItem((Note) task2.getResult());
                return;
            // Kinds 5 and 6 do the same thing.
            case 5:
                ((LorviTroView) view).showPlayReward((LorviTroInput) task2.getResult());
                return;
            case 6:
                ((LorviTroView) view).showPlayReward((LorviTroInput) task2.getResult());
                return;
            case 7:
                HomeView homeView = (HomeView) view;
                // The result is unboxed, so a null result throws NullPointerException; false
                // leaves the footer as it is.
                if (((Boolean) task2.getResult()).booleanValue()) {
                    homeView.hideFooter();
                    return;
                }
                return;
            // Any kind above 7 treats the result as a Boolean refreshing flag for SkillTracksView.
            default:
                ((SkillTracksView) view).showRefreshing((Boolean) task2.getResult());
                return;
        }
    }
}
