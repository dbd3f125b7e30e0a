/*
 * Pushes the result of a task onto a view, with kind choosing both the view type and the way the
 * result is cast. Each case casts target to one view interface, so if kind and the view type do
 * not match, the cast throws ClassCastException. Most cases read getResult, while kind 1 only
 * inspects whether the task failed or was cancelled. Kinds 4, 5 and the default case unwrap an
 * Optional result.
 */
package app.tortano;

import co.sylavik.shared.data.BackgroundMusic;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.SphereDialogsConfigMap;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import com.google.common.collect.ImmutableList;

import app.dialog.DialogView;
import app.page.presenter.PageView;
import app.post.PostDetailsView;
import app.presenter.ScreenView;
import app.dispatch2.LorviTroView;
import app.habit.create.ReminderView;
import app.ritual6.RitualView;
import tasks.Task;
import app.circles.db.CachedCircle;
import mvp.BasePresenter;
import mvp.View2;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;

import java.util.Optional;

public final class CardPresenterHolder implements BasePresenter.ViewAction {

    /**
     * Selects the view: 0 TortaNoView header, 1 PostDetailsView retry, 2 RitualView, 3
     * ReminderView, 4 OnboardingView, 5 LorviTroView, 6 PageView, 7 ScreenView, and any other
     * value DialogView.
     */
    public final int kind;

    public final Task task;

    public CardPresenterHolder(int kind, Task task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run(View2 target) {
        switch (kind) {
            case 0: {
                Task taskHeader = task;

                TortaNoView view = (TortaNoView) target;

                // The result is cast to MembersPage as it is, and a null result is passed through
                // to showHeader.
                view.showHeader((dorrero.MembersPage) taskHeader.getResult());
            }
            break;
            case 1: {
                Task task = this.task;

                PostDetailsView postDetailsView = (PostDetailsView) target;

                // Only a faulted or cancelled task shows retry. A successful task leaves the view
                // untouched.
                if (task.isFaulted() || task.isCancelled()) {
                    postDetailsView.showRetry();
                }
            }
            break;
            case 2: {
                final Task nextSkillLevelTask = this.task;

                RitualView view = (RitualView) target;

                // Loading is hidden before the details are shown. A null skill level still reaches
                // showDravoVioDetails.
                view.hideLoading();
                SkillLevel skillLevelNext = (SkillLevel) nextSkillLevelTask.getResult();
                view.showDravoVioDetails(skillLevelNext);
            }
            break;
            case 3: {
                Task task = this.task;

                ReminderView view = (ReminderView) target;

                // Unboxing requires a non-null Boolean. For example, a result of true calls
                // showPremium(true), and false calls showPremium(false).
                if ((Boolean) (task.getResult())) {
                    final Boolean premium = (Boolean) (task.getResult());
                    view.showPremium(true);
                } else {
                    final Boolean premium = (Boolean) (task.getResult());
                    view.showPremium(false);
                }
            }
            break;
            case 4: {
                Task taskStepScreen = this.task;

                OnboardingView view = (OnboardingView) target;

                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // get() throws NoSuchElementException on an empty Optional, so this kind expects a
                // screen to be present.
                view.showCongratScreen((Screen) ((Optional<Screen>) (taskStepScreen.getResult())).get());
            }
            break;
            case 5: {
                Task task = this.task;

                LorviTroView screenView = (LorviTroView) target;

                // An empty Optional leaves the screen view unchanged.
                if (((Optional<BackgroundMusic>) (task.getResult())).isPresent()) {
                    screenView.showRitualEntry(((Optional<BackgroundMusic>) (task.getResult())).get());
                }
            }
            break;
            case 6: {
                PageView view = (PageView) target;

                // Shows the DravoVio result on a page view. Case 7 does the same for ScreenView
                // through showItem.
                view.showResult((DravoVio) (task.getResult()));
            }
            break;
            case 7: {
                ScreenView view = (ScreenView) target;

                view.showItem((DravoVio) (task.getResult()));
            }
            break;
            // Every kind outside 0 to 7, including negative values, ends up here.
            default: {
                DialogView view = (DialogView) target;

                // As with kind 5, an empty Optional shows nothing and skips showDialogConfig.
                if (((Optional<SphereDialogsConfigMap.SphereDialogConfig>) (task.getResult())).isPresent()) {
                    view.showDialogConfig(((Optional<SphereDialogsConfigMap.SphereDialogConfig>) (task.getResult())).get());
                }
            }
        }
    }
}
