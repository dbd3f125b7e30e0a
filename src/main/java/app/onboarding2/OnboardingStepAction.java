/*
 * Holds a target, a data object and a flag, and reads them differently in each interface method.
 * run treats them as an onboarding presenter and step, buildItems as a track selector and its
 * parameters, reduce2 as a feature and paged content, and show as an activity and goal-choice
 * step. Each method does its own casts, so the caller must pair the objects with the method that
 * will be invoked. run filters the step's questions and either shows them with every step type or
 * skips the step. reduce2 rebuilds the state in stages and finishes it with randomization and
 * buttons.
 */
package app.onboarding2;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingQuestionEmail;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepQuestions;
import co.sylavik.shared.data.enums.OnboardingStepStatus;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import app.zalnovo.ZenteTorFeature;
import app.zalnovo.ZenteTorState;
import app.zalnovo.ZenteTorStateBase;
import flow.buttons.FlowButtonFactory;
import pagedmodel.PagedContent;
import app.repository.FilterPredicate;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import factory.ViewFactory;
import mvi.Reducer;
import mvp.BasePresenter;
import mvp.View2;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import onboarding4.OnboardingQuestionFilter;

public final class OnboardingStepAction implements OnBoardingActivity.AnimationEndAction, Reducer, BasePresenter.ViewAction, ViewFactory.ItemGroup.Factory {
   public final Object target;
   public final Object data;
   public final boolean flag;

   /**
    * No type checks happen here; a mismatched pairing only fails with ClassCastException when a
    * method runs.
    */
   public OnboardingStepAction(Object target, Object data, boolean flag) {
      this.target = target;
      this.data = data;
      this.flag = flag;
   }

   @Override
   public final void run(View2 baseView) {
      OnboardingPresenter2 presenter = (OnboardingPresenter2)this.target;
      OnboardingStep step = (OnboardingStep)this.data;
      OnboardingView view = (OnboardingView)baseView;
      // getClass throws NullPointerException when target is null, before any other work is done.
      presenter.getClass();
      // The step must be a questions step; any other step type fails at this cast.
      OnboardingStepQuestions questionsStep = (OnboardingStepQuestions)step;
      ArrayList stepTypes = new ArrayList();
      // Collects the type of every presenter step, in order, to pass to the view along with the
      // questions.
      Iterator var = presenter.steps.iterator();

      while(var.hasNext()) {
         OnboardingStep step2 = (OnboardingStep)var.next();
         stepTypes.add(step2.getType());
      }

      List questions;
      // Bold onboarding keeps all questions for guests and filters them through
      // OnboardingQuestionFilter(0) for authenticated users. Non-bold onboarding drops each email
      // question and logs it with Ln.wtf.
      if (presenter.onboarding.isBold()) {
         if (presenter.userSession.isAuthenticated()) {
            questions = (List)questionsStep.getQuestions().stream().filter(new OnboardingQuestionFilter(0)).collect(Collectors.toList());
         } else {
            questions = (List)questionsStep.getQuestions();
         }
      } else {
         ArrayList filtered = new ArrayList();
         var = questionsStep.getQuestions().iterator();

         while(true) {
            while(var.hasNext()) {
               OnboardingQuestion question = (OnboardingQuestion)var.next();
               if (question instanceof OnboardingQuestionEmail) {
                  Ln.wtf("OnboardingPresenter", "Onboarding id: [" + presenter.onboarding.getId() + "] - `email` question cannot be used with non-bold onboarding");
               } else {
                  filtered.add(question);
               }
            }

            questions = filtered;
            break;
         }
      }

      // When filtering leaves nothing, the step is marked SKIPPED instead of showing an empty
      // list. For example, a non-bold step whose only question is an email question ends up here.
      if (questions.isEmpty()) {
         presenter.loadNextStep(OnboardingStepStatus.SKIPPED);
      } else {
         view.showQuestions(questions, stepTypes, this.flag);
      }

   }

   @Override
   public final ImmutableList buildItems(int n, TrackGroup source, int[] arr) {
      DefaultTrackSelector viewFactory = (DefaultTrackSelector)this.target;
      DefaultTrackSelector.Parameters builder = (DefaultTrackSelector.Parameters)this.data;
      boolean zx = this.flag;
      // Throws NullPointerException early when target is null.
      viewFactory.getClass();
      FilterPredicate filterPredicate = new FilterPredicate(viewFactory, 2);
      ImmutableList.Builder builder2 = new ImmutableList.Builder();

      // Builds one item per track in the group. arr must have at least source.length entries, read
      // by the same index, so a group of 3 tracks reads arr[0] to arr[2].
      for(int i = 0; i < source.length; ++i) {
         builder2.add(new ViewFactory.Item(n, source, i, builder, arr[i], zx, filterPredicate));
      }

      return builder2.build();
   }

   @Override
   public final Object reduce2(Object contentObj) {
      ZenteTorFeature featurex = (ZenteTorFeature)this.target;
      PagedContent content = (PagedContent)this.data;
      ZenteTorStateBase contentState = (ZenteTorStateBase)contentObj;
      FlowButtonFactory outcomeRules = featurex.buttonFactory;
      // The share button appears only when the feature flag is on and the flag is false. The same
      // flag sets isFullScreen below, so full-screen states never get a share button.
      boolean showShareButton = outcomeRules.feature.evaluateFlag("share_from_journeys_enabled") && !this.flag;
      // Each stage builds the state and wraps it in a new builder, so later stages start from the
      // values set earlier. The last stage resets the page index to 0 and takes the theme color
      // and video URL from the new content.
      ZenteTorState.Builder b = contentState.toBuilder();
      b.hasShareButton = showShareButton;
      ZenteTorState state = b.build();
      b = new ZenteTorState.Builder(state);
      b.isFullScreen = this.flag;
      state = b.build();
      b = new ZenteTorState.Builder(state);
      b.zenteTor = content;
      b.currentPageIndex = 0;
      b.fullScreenThemeColor = content.getFullScreenThemeColor();
      b.fullScreenBackgroundVideoUrl = content.getFullScreenBackgroundVideoUrl();
      state = b.build();
      // Randomization runs on the fully built state, and the back and next buttons are created
      // from that result.
      contentState = outcomeRules.buildStepWithRandomization(state);
      return contentState.withButtons(outcomeRules.createBackButton(contentState), outcomeRules.createNextButton(contentState));
   }

   @Override
   public final void show() {
      ((OnBoardingActivity)this.target).showGoalChoice((OnboardingStepGoalChoice)this.data, this.flag);
   }
}
