/*
 * Runs the question part of an onboarding flow: an intro screen, then one page per question with a
 * header, an input view chosen by the question's type, a bottom button bar and an optional
 * congratulation overlay. The field nextPosition is the cursor every method shares:
 * transitionToQuestions lowers it to -1, advanceToNextQuestion raises it and shows that question,
 * and setCallback (the back step) lowers it again and returns to the intro once it falls below the
 * first question. Answers reach the presenter through saveAnswer or the icon calls, and when the
 * cursor passes the last question the host's showFragment is called. The questions come from the
 * arguments and are filtered in onCreate before onCreateView sizes the progress indicator from
 * their count.
 */
package co.sylavik.app.ui.screen.onboarding;

import app.ui.dialogs.ClickDispatcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.QueuedAction;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import text.StringUtils;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.FragmentExtensionsKt;
import co.sylavik.app.ui.views.OnboardingButtonBar;
import co.sylavik.app.ui.views.OnboardingHeaderView;
import co.sylavik.app.ui.views.OnboardingViewHour;
import co.sylavik.app.ui.views.OnboardingViewName;
import co.sylavik.app.ui.views.ScrimView;
import co.sylavik.app.ui.views.OnboardingQuestionView;
import co.sylavik.app.ui.views.OnboardingIconView;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.app.ui.views.html.HtmlTextView;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingQuestionHour;
import co.sylavik.shared.data.OnboardingQuestionIcon;
import co.sylavik.shared.data.OnboardingQuestionName;

import com.evernote.android.state.State;
import com.google.common.collect.Collections2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.animation2.DurationFormatter;

import app.callbacks.Strings;
import app.spans.CustomTypefaceSpan;
import app.congrat.layerscene.DelayedAction;
import app.di3.AppComponent;
import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;
import app.interstitial4.DispatchingClickListener;
import camera.MultiTypeHandler;
import app.di3.ScreenInjector;
import app.onboarding2.CompletionAdapter;
import app.onboarding2.EndForwardingAdapter;
import app.onboarding2.MovingSunView;
import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.OnboardingFilter;
import app.onboarding2.OnboardingFlowHost;
import app.onboarding2.StartForwardingAdapter;
import app.onboarding2.StepListener;
import app.storage2.UserStorage;
import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.KeyboardHelper;
import app.ui.util.ViewLayoutUtils;
import auth.UserAuthManager;
import animation.AnimationInterpolators;
import androidx.transition.TransitionListenerAdapter;
import onboarding4.OnboardingPresenter;

/**
 * Serves as its own listener for the button bar, the question views and plain view clicks; the
 * StepListener methods isEnabled and setCallback give the host a way to query and drive the back
 * step.
 */
public class OnboardingFragmentQuestion extends BaseFragment
        implements StepListener, OnboardingButtonBar.ButtonListener, OnboardingQuestionView.QuestionCallbacks, View.OnClickListener {
    /**
     * Value of nextPosition both before the intro transition starts and while the first question
     * is shown.
     */
    public static final int INITIAL_POSITION = 0;

    @BindView(R.id.headerFrameLayout) FrameLayout headerContainer;
    @BindView(R.id.simpleCongratFrameLayout) FrameLayout contentContainer;
    @BindView(R.id.logoLinearLayout) LinearLayout logoContainer;
    @BindView(R.id.introRelativeLayout) RelativeLayout introContainer;
    @BindView(R.id.bottomPartRelativeLayout) RelativeLayout bottomPartContainer;
    @BindView(R.id.onboardingHeaderViewFrameLayout) FrameLayout onboardingHeaderViewContainer;
    @BindView(R.id.onboardingViewFrameLayout) FrameLayout onboardingViewContainer;
    @BindView(R.id.onboardingButtonBar) OnboardingButtonBar onboardingButtonBar;
    @BindView(R.id.scrimView) ScrimView scrimView;

    @BindView(R.id.stepTextView) TextView stepTextView;
    @BindView(R.id.shadowView) View shadowView;

    /**
     * Scroll container around onboardingViewContainer; its height sizes icon questions and its
     * scroll state drives the shadow.
     */
    @BindView(R.id.scrollView) ScrollView onboardingViewContainerScroll;

    @BindView(R.id.introTitleTextView) HtmlTextView introTitleTextView;
    @BindView(R.id.introTextView) HtmlTextView introTextView;
    @BindView(R.id.getStartedButton) Button getStartedButton;

    //Simple Congrat Views
    @BindView(R.id.simpleCongratLinearLayout) LinearLayout simpleCongratContainer;
    @BindView(R.id.simpleThumbsUpTextView) TextView simpleCongratThumbsUpTextView;
    @BindView(R.id.simpleThumbsUpImageView) View simpleCongratThumbsUpImageView;

    /**
     * Terms link under the questions, faded in or out per question by showQuestion.
     */
    @BindView(R.id.termsLinkTextView) TextView termsLinkTextView;

    //Full Congrat Views
    @BindView(R.id.fullCongratFullScreenFrameLayout) ScrimView fullScrimView;
    @BindView(R.id.fullCongratLinearLayout) LinearLayout fullCongratContainer;
    @BindView(R.id.fullThumbsUpTextView) TextView fullCongratThumbsUpTextView;
    @BindView(R.id.fullThumbsUpImageView) ImageView fullCongratThumbsUpImageView;
    @BindView(R.id.fullCongratHtmlTextView) HtmlTextView fullCongratHtmlTextView;
    @BindView(R.id.fullCongratButton) Button fullCongratButton;

    /**
     * The dependencies below are assigned in onCreate from the app component and stay null until
     * then.
     */
    public UserStorage userManager;
    public UserAuthManager reminderManager;
    public Picasso picasso;
    public Feature featureFlags;
    public DurationFormatter clock;

    /**
     * Index of the question that is shown, marked for instance-state saving; it goes to -1 while
     * the intro transition runs, and equals questions.size() once the last question is passed.
     */
    @State public int nextPosition = INITIAL_POSITION;
    /**
     * Filtered copy built in onCreate; its size sets both the step counter text and the number of
     * progress steps.
     */
    public List<OnboardingQuestion> questions;
    /**
     * Step names from the arguments, searched only for "journey_plan" to decide whether the
     * question views are torn down on finish.
     */
    public List<String> steps;


    /**
     * Header height used while questions show, and the top margin of the bottom part; set by
     * prepareForQuestions.
     */
    public int bottomPartTopMargin;
    /**
     * Header height saved by transitionToQuestions so the back step to the intro can restore it.
     */
    public int originalHeaderHeight;

    /**
     * Host activity, set in onAttach only when it implements OnboardingFlowHost, and null
     * otherwise.
     */
    public OnboardingFlowHost navigationListener;
    public OnboardingPresenter onboardingTracker;
    /**
     * Header and input view of the question on screen; both are null when no question is attached.
     */
    public OnboardingHeaderView headerView;
    public OnboardingQuestionView currentQuestionView;
    /**
     * Built in onCreateView with one step per question and moved by animateToStep as the cursor
     * changes.
     */
    public MovingSunView progressIndicator;

    /**
     * Lays out the question screen and starts the intro transition; it reads the sun view's width,
     * so it has to run after that view has been measured.
     */
    public static void prepareForQuestions(OnboardingFragmentQuestion step) {
        // Calculate the bottomPart rellayout margin
        step.bottomPartTopMargin = (int) ((float)DimensionUtils.getScreenHeight(step.getActivity()) / 1.3333334f);

        // Set bottomPart initial margin it's used to slide the bottom part to the appropriate position
        FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) step.bottomPartContainer.getLayoutParams();
        // About three quarters of the screen height, e.g. a 1920 px screen gives 1920 / 1.3333334
        // = 1440 px.
        bottomParams.topMargin = step.bottomPartTopMargin;

        // Move the sun according to actual width
        ViewGroup.MarginLayoutParams sunParams = (ViewGroup.MarginLayoutParams) step.progressIndicator.sunView.getLayoutParams();
        // A negative margin of half the width puts the sun's centre on the left edge, e.g. 48 px
        // wide gives -24.
        sunParams.leftMargin = -step.progressIndicator.sunView.getWidth() / 2;

        // INVISIBLE rather than GONE keeps the intro views' space, so the layout does not shift
        // before the transition hides the whole intro container.
        step.introTitleTextView.setVisibility(View.INVISIBLE);
        step.introTextView.setVisibility(View.INVISIBLE);
        step.getStartedButton.setVisibility(View.INVISIBLE);

        step.transitionToQuestions();
    }

    /**
     * Shows the shadow only for hour questions whose content runs past the bottom of the scroll
     * view; every other question type hides it.
     */
    public static void updateShadowVisibility(OnboardingFragmentQuestion step, OnboardingQuestion question) {
        if (question instanceof OnboardingQuestionHour) {
            // canScrollVertically(1) is true while there is still content below the visible area.
            if (step.onboardingViewContainerScroll.canScrollVertically(1)) {
                step.shadowView.setVisibility(View.VISIBLE);
            } else {
                step.shadowView.setVisibility(View.GONE);
            }
        } else {
            step.shadowView.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the full-screen scrim in over 200 ms, slides the congrat panel up and staggers its
     * children in after a 200 ms delay; it reads the panel's height, so the panel must already be
     * laid out.
     */
    public static void showFullCongrat(OnboardingFragmentQuestion step) {
        step.fullScrimView.animateAlpha(1.0f, 200, AnimationInterpolators.FADE_IN);
        // slide the congrat container up from below its own height
        step.fullCongratContainer.setTranslationY(step.fullCongratContainer.getHeight());
        step.fullCongratContainer.animate()
                .translationY(0.0f)
                .setInterpolator(AnimationInterpolators.SLIDE)
                .start();
        // With three children the delays come to 200, 300 and 400 ms.
        step.animateChildrenIn(step.fullCongratContainer, 200, null);
    }

    /**
     * Replaces the old header and question view with the ones for nextPosition; unlike the
     * immediate branch of advanceToNextQuestion it has no null checks, so both views must exist
     * after showQuestion.
     */
    public static void swapToNextQuestion(OnboardingFragmentQuestion step) {
        step.onboardingHeaderViewContainer.removeView(step.headerView);
        step.onboardingViewContainer.removeView(step.currentQuestionView);
        step.showQuestion(step.nextPosition);
        // The first question rises from the bottom, later ones enter from the right; the question
        // view starts 100 ms after its header.
        if (step.nextPosition == 0) {
            step.headerView.animateInFromBottom(0);
            step.currentQuestionView.animateInFromBottom(100);
        } else {
            step.headerView.animateInFromRight(0);
            step.currentQuestionView.animateInFromRight(100);
        }
    }

    /**
     * Moves the cursor forward one question, or finishes the flow once it passes the last; the
     * flag controls keyboard hiding and whether the progress animation lasts 300 ms or is instant.
     */
    public final void advanceToNextQuestion(boolean hasAnimatedChildren) {
        this.nextPosition++;
        // With 4 questions, positions 0 to 3 show a question and position 4 takes the finishing
        // branch.
        if (nextPosition < questions.size()) {
            boolean hasQuestionView = false;
            if (headerView != null) {
                headerView.animateOutToLeft();
                hasQuestionView = true;
            }
            if (currentQuestionView != null) {
                currentQuestionView.animateOutToLeft();
                hasQuestionView = true;
            }

            // When old views were animating out, the swap is posted 110 ms later on the header
            // container so the exit animation can run first; with nothing on screen, such as
            // straight after the intro transition, the next question is shown at once.
            if (hasQuestionView) {
                FragmentExtensionsKt.postDelayedOnView(this, onboardingHeaderViewContainer, 110, new DelayedAction(this, 9));
            } else {
                showQuestion(nextPosition);
                boolean goChoice = (nextPosition == 0);
                if (goChoice) {
                    if (headerView != null) {
                        headerView.animateInFromBottom(0);
                    }
                    if (currentQuestionView != null) {
                        currentQuestionView.animateInFromBottom(100);
                    }
                } else {
                    if (headerView != null) {
                        headerView.animateInFromRight(0);
                    }
                    if (currentQuestionView != null) {
                        currentQuestionView.animateInFromRight(100);
                    }
                }
            }
            // Hides the soft keyboard that a name entry may have opened before the next page comes
            // in.
            if (hasAnimatedChildren) {
                KeyboardHelper.hideKeyboard(getActivity());
            }

            // The progress indicator follows the new cursor value, e.g. step 2 after the second
            // question is answered.
            progressIndicator.animateToStep(hasAnimatedChildren ? 300 : 0, nextPosition, false);
        } else {
            // Finished branch: the congrat button loses its listener so a further tap cannot
            // advance the cursor past the end again.
            fullCongratButton.setOnClickListener(null);
            // Without a journey plan step the whole question UI is hidden and the views are
            // released; with one, the views stay in place while the host moves on.
            if (!steps.contains("journey_plan")) {
                headerContainer.setVisibility(View.INVISIBLE);
                bottomPartContainer.setVisibility(View.INVISIBLE);
                onboardingHeaderViewContainer.removeView(headerView);
                onboardingViewContainer.removeView(currentQuestionView);
                headerView = null;
                currentQuestionView = null;
                onboardingButtonBar.hide();
                hideTermsLink();
            }
            // Hands control back to the host with this fragment whichever branch ran above.
            navigationListener.showFragment(this);
        }
    }

    /**
     * Sets GONE only in onAnimationEnd, so the link keeps its space until the fade out has
     * finished.
     */
    public final void hideTermsLink() {
        termsLinkTextView.animate()
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        termsLinkTextView.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    @SuppressLint("RestrictedApi")
    public final void showQuestion(int position) {
        // An out-of-range position does nothing and leaves the views from before unchanged.
        if (position < 0 || position >= questions.size()) {
            return;
        }
        final OnboardingQuestion question = questions.get(position);
        // Position 0 of 4 questions shows "1/4"; Locale.ROOT keeps the digits ASCII whatever the
        // device locale.
        stepTextView.setText(String.format(Locale.ROOT, "%1$d/%2$d", position + 1, questions.size()));

        headerView = new OnboardingHeaderView(getActivity(), question);
        onboardingHeaderViewContainer.addView(headerView);

        onboardingButtonBar.showButtons(question.getPositiveButtonText(), question.getNegativeButtonText());

        // The input view is picked by the question's runtime type; a type not listed here leaves
        // currentQuestionView null.
        if (question instanceof OnboardingQuestionName) {
            currentQuestionView = new OnboardingViewName(getActivity(), this, (OnboardingQuestionName) question,
                    userManager.getDisplayNameOr(""), featureFlags.evaluateFlag("auto_fill_username"));
        } else if (question instanceof OnboardingQuestionHour) {
            currentQuestionView = new OnboardingViewHour(getActivity(), this, (OnboardingQuestionHour) question,
                    reminderManager.isAuthenticated(), userManager.getDisplayName(), userManager.getUserMail(),
                    new ClickDispatcher(this, 27), clock);
        } else if (question instanceof OnboardingQuestionIcon) {
            currentQuestionView = new OnboardingIconView(getActivity(), this, (OnboardingQuestionIcon) question,
                    picasso, userManager.getDisplayName());
        } else {
            currentQuestionView = null;
        }

        // Icon questions are stretched to the scroll view's full height, while the others wrap
        // their content inside a container that fills the width.
        if (currentQuestionView instanceof OnboardingIconView) {
            ViewGroup.LayoutParams params = onboardingViewContainer.getLayoutParams();
            params.height = onboardingViewContainerScroll.getHeight();
            currentQuestionView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            onboardingViewContainer.setLayoutParams(params);
        }
        onboardingViewContainer.addView(currentQuestionView);

        // Posted so the check runs after the new view has been laid out and canScrollVertically
        // reflects its height.
        onboardingViewContainerScroll.post(() -> updateShadowVisibility(this, question));

        //load congrat data or default if empty
        if (StringUtils.isBlank(question.getCongratTitle())) {
            simpleCongratThumbsUpTextView.setText(R.string.onboarding_great_choice);
            fullCongratThumbsUpTextView.setText(R.string.onboarding_great_choice);
        } else {
            simpleCongratThumbsUpTextView.setText(question.getCongratTitle());
            fullCongratThumbsUpTextView.setText(question.getCongratTitle());
        }

        // The optional congrat fields below are written only when not blank, so a blank field
        // keeps whatever an earlier question set.
        if (!StringUtils.isBlank(question.getCongratText())) {
            fullCongratHtmlTextView.setHtmlFromString(question.getCongratText());
        }

        if (!StringUtils.isBlank(question.getCongratButtonText())) {
            fullCongratButton.setText(question.getCongratButtonText());
        }

        if (!StringUtils.isBlank(question.getCongratButtonBackgroundColor())) {
            // The colour comes from the question's string; the same parsing is used for the
            // container background below.
            final int color = ColorUtils.parseColor(0x0, question.getCongratButtonBackgroundColor());
            ViewUtils.setBackgroundTint(color, fullCongratButton);
        }

        if (!StringUtils.isBlank(question.getCongratBackgroundColor())) {
            fullCongratContainer.setBackgroundColor(ColorUtils.parseColor(0x0, question.getCongratBackgroundColor()));
        }

        // show the terms link only if the question needs it and there is a terms url available
        boolean termsEnabled = question.isShowTerms() && (!StringUtils.isBlank(question.getTermsUrl()) ||
                !StringUtils.isBlank(getString(R.string.terms_and_privacy_url)));
        // The link shows when the question asks for terms and there is a URL either on the
        // question or in the app's string resources.
        if (termsEnabled) {
            termsLinkTextView.setOnClickListener(new DispatchingClickListener(2, this, question));
            // Alpha is reset to 0 first so the link fades in from nothing, and it becomes VISIBLE
            // when the fade starts.
            termsLinkTextView.setAlpha(0.0f);
            termsLinkTextView.animate()
                    .alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            termsLinkTextView.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else {
            hideTermsLink();
        }
    }

    /**
     * Animates from the intro to the question layout: the header grows to bottomPartTopMargin and
     * the intro is hidden, and when the transition ends the first question is shown.
     */
    public final void transitionToQuestions() {
        nextPosition--; // -1 for transition

        // beginDelayedTransition below animates the layout changes made later in this method, and
        // its end listener is what brings the first question in.
        TransitionSet transition = new AutoTransition();
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition endedTransition) {
                // The header is raised 4 dp once the transition has finished, the same moment the
                // scrim fades in.
                ViewCompat.setElevation(headerContainer, DimensionUtils.dpToPx(4));
                scrimView.animateAlpha(1.0f, 200, AnimationInterpolators.FADE_IN);
                // Raises the cursor from -1 back to 0, so question 0 is shown with no exit
                // animation.
                advanceToNextQuestion(false);
            }
        });
        TransitionManager.beginDelayedTransition(contentContainer, transition);

        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        // Saved before being overwritten so the back step can put the intro header height back.
        originalHeaderHeight = params.height;
        params.height = bottomPartTopMargin;
        headerContainer.setLayoutParams(params);

        introContainer.setVisibility(View.GONE);
        onboardingViewContainerScroll.setVisibility(View.VISIBLE);
    }

    /**
     * False exactly when nextPosition equals INITIAL_POSITION, which is true on the intro screen
     * and again while the first question is shown.
     */
    @Override
    public boolean isEnabled() {
        return nextPosition != INITIAL_POSITION;
    }

    /**
     * Records the answer and then shows a full congrat, a simple congrat or the next question,
     * depending on the question's congrat settings.
     */
    @Override
    public void onPositiveButtonClick() {
        // A tap on an unfinished question is ignored; this also means currentQuestionView must not
        // be null here.
        if (!currentQuestionView.isComplete()) {
            return;
        }

        final OnboardingQuestion question = currentQuestionView.getQuestion();

        // Icon questions report their choice to the presenter in two calls, each tagged with the
        // positive button; other question types go through saveAnswer.
        if (question instanceof OnboardingQuestionIcon) {
            final OnboardingQuestionIcon iconQuestion = (OnboardingQuestionIcon) question;
            onboardingTracker.setQuestionIcon(iconQuestion, OnboardingQuestion.ButtonKind.POSITIVE);
            onboardingTracker.setIconForQuestion(iconQuestion, OnboardingQuestion.ButtonKind.POSITIVE);
        } else {
            saveAnswer(currentQuestionView);
        }

        // A full congrat needs both the show flag and non-blank text; with only the flag set, the
        // simple congrat below is used.
        if (question.isShowCongrat() && !StringUtils.isBlank(question.getCongratText())) {
            // The queued action runs just before the next draw, by which time the container that
            // is made visible below has been measured.
            ViewLayoutUtils.runOnPreDraw(fullCongratContainer, true, new QueuedAction(this, 26));

            // 5 dp puts the scrim and the panel above the header, which is raised to 4 dp.
            ViewCompat.setElevation(fullScrimView, DimensionUtils.dpToPx(5));
            ViewCompat.setElevation(fullCongratContainer, DimensionUtils.dpToPx(5));
            fullCongratContainer.setVisibility(View.VISIBLE);
        } else if (question.isShowCongrat()) {
            onboardingViewContainer.removeView(currentQuestionView);
            onboardingButtonBar.setVisibility(View.INVISIBLE);
            animateChildrenIn(simpleCongratContainer, 0, new SimpleCongratListener(this));
        } else {
            // Without a congrat the host is notified first and then the cursor moves on.
            navigationListener.onBack();
            advanceToNextQuestion(false);
        }
    }

    /**
     * The negative answer saves nothing for non-icon questions; it reports icon choices and then
     * always moves on.
     */
    @Override
    public void onNegativeButtonClick() {
        if (!currentQuestionView.isComplete()) {
            return;
        }

        final OnboardingQuestion question = currentQuestionView.getQuestion();

        if (question instanceof OnboardingQuestionIcon) {
            final OnboardingQuestionIcon iconQuestion = (OnboardingQuestionIcon) question;
            onboardingTracker.setQuestionIcon(iconQuestion, OnboardingQuestion.ButtonKind.NEGATIVE);
            onboardingTracker.setIconForQuestion(iconQuestion, OnboardingQuestion.ButtonKind.NEGATIVE);
        }

        navigationListener.onBack();
        advanceToNextQuestion(false);
    }

    /**
     * Back step: it closes an open full congrat, otherwise steps back one question, or from the
     * first question returns to the intro, and on the intro path it is the fade that completes the
     * callback.
     */
    @Override
    public void setCallback(OnBoardingStepCallback onBoardingStepCallback) {
        // An open full congrat is only dismissed; the cursor does not move.
        if (fullCongratContainer.getVisibility() == View.VISIBLE) {
            fullScrimView.animateAlpha(0.0f, 100, AnimationInterpolators.FADE_OUT);
            fullCongratContainer.setVisibility(View.GONE);
            onBoardingStepCallback.setLoading(false);
        } else {
            // Since nextPosition is at least 1 here, the decrement leaves it at 0 or more, so the
            // inner check holds on this path.
            if (nextPosition > 0) {
                if (shadowView.getVisibility() == View.VISIBLE) {
                    shadowView.setVisibility(View.GONE);
                }

                nextPosition--;
                if (nextPosition >= 0) {
                    // With views on screen they slide out to the right, and QuestionSwitchListener
                    // takes over when the header's animation ends; pending animations are
                    // cancelled first so they cannot run against the exit.
                    if (headerView != null) {
                        hideTermsLink();
                        onboardingButtonBar.hide();
                        headerView.animate().cancel();
                        headerView.animateOutToRight(0, new QuestionSwitchListener(this));
                        currentQuestionView.animate().cancel();
                        currentQuestionView.animateOutToRight(100, null);
                    } else {
                        // With no views attached the previous question is built right away and
                        // slides in from the left.
                        showQuestion(nextPosition);
                        headerView.animateInFromLeft();
                        currentQuestionView.animateInFromLeft();
                    }
                    // The last argument is true only on this backward path; forward moves pass
                    // false.
                    progressIndicator.animateToStep(0, nextPosition, true);
                }

                onBoardingStepCallback.setLoading(false);
            } else {
                stepTextView.setText("");
                nextPosition--; // -1 for transition
                hideTermsLink();

                onboardingHeaderViewContainer.removeView(headerView);
                onboardingViewContainer.removeView(currentQuestionView);
                onboardingButtonBar.hide();

                headerContainer.getLayoutParams().height = originalHeaderHeight;
                ViewCompat.setElevation(headerContainer, 0f);
                scrimView.animateAlpha(0.0f, 200, AnimationInterpolators.FADE_OUT);

                // CompletionAdapter receives the step callback, so the fade of the intro container
                // is what completes this back step.
                introContainer.animate().setDuration(200).alpha(0).setListener(new CompletionAdapter(onBoardingStepCallback)).start();

                // fade the sun out
                ViewCompat.animate(progressIndicator.sunView).cancel();
                ViewPropertyAnimatorCompat sunAnimator = ViewCompat.animate(progressIndicator.sunView);
                sunAnimator.setDuration(200L);
                sunAnimator.alpha(0.0f);
                sunAnimator.start();
            }
        }
    }

    @Override
    public String getLogTag() {
        // Fixed tag string returned for this screen's log output.
        return "OnboardingFragmentQuest";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, and only while an hour question is shown;
        // the view is given the user's mail from storage.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (currentQuestionView instanceof OnboardingViewHour) {
                ((OnboardingViewHour) currentQuestionView).setIsLogged(userManager.getUserMail());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement OnboardingFlowHost leaves navigationListener null.
        if (context instanceof OnboardingFlowHost)
            this.navigationListener = (OnboardingFlowHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies are fetched from a component created for this fragment, so they are
        // available before onCreateView runs.
        VideoPlayerComponent component = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        AppComponent appComponent = component.appComponent;
        this.userManager = (UserStorage) appComponent.userStorageProvider.get();
        this.reminderManager = (UserAuthManager) appComponent.userAuthManagerProvider.get();
        this.picasso = (Picasso) appComponent.picassoProvider.get();
        this.onboardingTracker = component.appComponentImpl.onboardingPresenterProvider.get();
        this.featureFlags = appComponent.featureProvider.get();
        this.clock = appComponent.getRepository();

        // Both lists must be present in the arguments under these keys; a missing key leaves the
        // field null.
        questions = (List<OnboardingQuestion>) getArguments().getSerializable("onboardingQuestions");
        steps = (List<String>) getArguments()
                .getSerializable("onboardingSteps");

        // Collections2.filter returns a live view, and copying it into an ArrayList gives a fixed
        // list that the rest of the class indexes by position.
        questions = new ArrayList<>(Collections2.filter(questions, new OnboardingFilter(0)::apply));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_question, container,
                false, null).getRoot();
        ButterKnife.bind(this, view);

        // Built after binding because it needs the header container and the filtered question
        // count.
        progressIndicator = new MovingSunView(getContext(), headerContainer, questions.size());

        onboardingButtonBar.setButtonListener(this);
        getStartedButton.setOnClickListener(this);
        fullCongratButton.setOnClickListener(this);

        // Both scrims start transparent; the question scrim is faded in after the intro transition
        // and the full scrim with a full congrat.
        scrimView.setViewAlpha(0.0f);
        scrimView.setScrimColor(ContextCompat.getColor(getActivity(), R.color.black_40pc_10));

        fullScrimView.setViewAlpha(0.0f);
        fullScrimView.setScrimColor(ContextCompat.getColor(getActivity(), R.color.black_40pc));

        // The second line is styled as a link: for "abc" and "de" the text is "abc\nde", and the
        // spans from 3 to 6 cover the newline and "de".
        final String termsLine1 = getString(R.string.terms_and_conditions_line1);
        final String termsLine2 = getString(R.string.terms_and_conditions_line2);
        final String allText = Strings.join(termsLine1, "\n", termsLine2);

        final SpannableString termsText = new SpannableString(allText);
        termsText.setSpan(new CustomTypefaceSpan(StringUtils.getTypeface()), termsLine1.length(), termsText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        termsText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dodger_blue)), termsLine1.length(), termsText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        termsText.setSpan(new UnderlineSpan(), termsLine1.length(), termsText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        termsLinkTextView.setText(termsText);

        // The action runs on a global layout pass of the content container, when its size is
        // known.
        ViewLayoutUtils.runOnGlobalLayout(contentContainer, new androidx.activity.LayoutOrClickAction(this, 26));

        return view;
    }

    @Override
    public void onClick(View v) {
        // Get started goes straight to the intro transition.
        if (v.getId() == R.id.getStartedButton) {
            transitionToQuestions();
        } else if (v.getId() == R.id.fullCongratButton) {
            navigationListener.onBack();
            // Same journey plan rule as when finishing: with that step the full congrat stays on
            // screen while the cursor moves on.
            if (!steps.contains("journey_plan")) {
                fullScrimView.animateAlpha(0.0f, 100, AnimationInterpolators.FADE_OUT);
                fullCongratContainer.setVisibility(View.GONE);
            }
            advanceToNextQuestion(false);
        }
    }

    /**
     * Fades and slides each child of the container up by 10 dp, one after another at 100 ms
     * intervals; a non-null listener must be a SimpleCongratListener, because of the casts below.
     */
    public final void animateChildrenIn(ViewGroup container, int startDelay, Animator.AnimatorListener listener) {
        final int childCount = container.getChildCount();

        // All children are hidden and offset before any animation starts, so none of them shows at
        // full alpha while waiting for its delay.
        for (int i = 0; i < childCount; i++) {
            container.getChildAt(i).setTranslationY(DimensionUtils.dpToPx(10));
            container.getChildAt(i).setAlpha(0);
        }

        for (int i = 0; i < childCount; i++) {
            // Each child takes 300 ms; with a start delay of 0 and three children they start at 0,
            // 100 and 200 ms, and the last ends at 500 ms.
            final ViewPropertyAnimator animator = container.getChildAt(i).animate()
                    .setDuration(300)
                    .setStartDelay(startDelay + i * 100)
                    .alpha(1)
                    .translationY(0)
                    .setInterpolator(AnimationInterpolators.SLIDE);

            // The first child's animator reports the start and the last child's reports the end of
            // the whole sequence.
            if (listener != null) {
                if (i == 0) {
                    animator.setListener(new StartForwardingAdapter((SimpleCongratListener) listener));
                } else if (i == childCount - 1) {
                    animator.setListener(new EndForwardingAdapter((SimpleCongratListener) listener));
                }
            }

            animator.start();
        }
    }

    /**
     * Sends the answer for name and hour questions to the presenter, then marks the question as
     * filled for any view type; icon questions do not come through here.
     */
    public final void saveAnswer(OnboardingQuestionView currentQuestionView) {
        if (currentQuestionView instanceof OnboardingViewName) {
            OnboardingViewName name = (OnboardingViewName) currentQuestionView;
            onboardingTracker.setAnswer(name.getDisplayName());
        }
        if (currentQuestionView instanceof OnboardingViewHour) {
            // The question is cast to the hour type because only an OnboardingViewHour gets here,
            // and showQuestion builds that view only for an OnboardingQuestionHour.
            OnboardingQuestionHour questionHour = (OnboardingQuestionHour) currentQuestionView.getQuestion();
            OnboardingViewHour viewHour = (OnboardingViewHour) currentQuestionView;
            onboardingTracker.setGoal(viewHour.getHourOfDay(), viewHour.getMinute(), questionHour.getRitualType(),
                    questionHour.getWeekendOffset());
            // The email is passed on only when the hour view has one.
            if (viewHour.getEmail().isPresent()) {
                onboardingTracker.setTitle((String) viewHour.getEmail().get());
            }
        }
        // Runs after the type-specific calls, so the question is tracked only once its answer has
        // been set.
        onboardingTracker.trackQuestionFilled(currentQuestionView.getQuestion());
    }

}
