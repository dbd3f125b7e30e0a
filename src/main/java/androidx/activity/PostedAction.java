/*
 * Runs one deferred step chosen by an integer code, so a single Runnable type can stand for many
 * unrelated follow-up actions on different receivers. The constructor stores the receiver and the
 * code together. run switches on the code, casts the stored receiver to the type that branch
 * expects and calls into it. Codes 1 to 28 each have their own branch, and any other value, zero
 * and negatives included, reaches the default branch that treats the receiver as an avatar
 * container. Only the callers keep code and receiver type in step, so a mismatched pair is caught
 * only when run executes, as a ClassCastException.
 */
package androidx.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.widget.l1_2;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.animation2.ViewAnimatorListener;

import app.actions.ActionInvoker;

import app.camera.RotatingDeferrableSurface;

import app.challenge.GroupContentsViewHolder;

import co.thefab.mind.R;
import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.app.alarm.AlarmReceiver;
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.app.ui.screen.createhabit.CreateHabitFragment;
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment;
import co.sylavik.app.ui.screen.notemanaging.NoteManagingActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.app.ui.screen.webview.WebviewActivity;
import co.sylavik.app.ui.views.ScaleFloatingActionButton;
import co.sylavik.app.ui.views.TimedBubbleView;
import co.sylavik.app.ui.views.TopImageRecyclerViewWrapper;
import co.sylavik.app.ui.views.avatars.AvatarContainerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.collect.ImmutableList;

import databinding.FragmentBoldOnboardingJourneyPlanBinding;
import databinding.FragmentOnboardingJourneyPlanBinding;

import app.ui.dialogs.ViewClickHandler;

import animation.AnimationInterpolators;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import app.congrat.layerscene.DelayedAction;
import app.congrat.layerscene.LayerSceneFragment;

import app.onboarding2.AnimateViewAction;
import app.congrat.layerscene.DelayedAction;
import app.onboarding2.BoldOnboardingJourneyPlanFragment;
import onboarding.EndActionListener;
import app.onboarding2.OnboardingJourneyPlanFragment;
import app.onboarding2.SunAnimationRunner;

import app.profile.list.ProfileSectionAdapter;

import androidx.room.IMultiInstanceInvalidationService;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;

import reveal.RevealAnimator;

import app.shake.CommonUtils;

import app.today2.TodayFragment;

import fonts.Fonts;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.ui.util.DimensionUtils;
import app.ui.util.RevealAnimations;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on the object held in {@code target}.
 */
public final class PostedAction implements Runnable {
    /**
     * Branch selector, fixed at construction and read once per run. Values 1 to 28 select a
     * dedicated branch; every other value selects the default branch.
     */
    public final int kind;

    /**
     * Receiver the selected branch works on. It is typed as Object so one field can carry every
     * receiver type, and its runtime type must match the cast in the branch chosen by kind.
     */
    public final Object target;

    /**
     * Arguments come receiver first and code second, the reverse of the field order. Nothing is
     * checked here: for example, new PostedAction(view, 22) with a view that is not a
     * LottieAnimationView is accepted now and fails later in run.
     */
    public PostedAction(Object receiver, int dispatchId) {
        this.kind = dispatchId;
        this.target = receiver;
    }

    @Override
    public final void run() {
        // Each case ends in return, so no branch falls through into the next. A receiver of the
        // wrong type fails at the cast, before any side effect of that branch.
        switch (kind) {
            case 1:
                ((l1_2) this.target).b(false);
                return;
            case 2:
                ((ActionInvoker) this.target).invoke();
                return;
            // shutdown stops the executor from accepting new tasks but lets tasks already
            // submitted finish, and it does not wait for them, so this run returns at once.
            case 3:
                ((ExecutorService) this.target).shutdown();
                return;
            case 4:
                RotatingDeferrableSurface surface = (RotatingDeferrableSurface) this.target;
                surface.getClass();
                return;
            case 5:
                ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) this.target;
                // hide() keeps the bar visible for at least 500 ms once it has been shown, then
                // hides it.
                loadingBar.hide();
                return;
            case 6:
                ((emoji.FontMetadataLoader) this.target).cleanUp();
                return;
            case 7:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                // This is the Kotlin null check used across the branches below: a null receiver
                // throws here, with this$0 in the message, before any dispatch method is called.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE is dispatched before the ON_STOP check. When no activity is resumed
                // or started, this same run sends both.
                owner.dispatchPauseIfNeeded$lifecycle_process_release();
                // ON_STOP never goes out without an ON_PAUSE from this run or an earlier one.
                owner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            // Registers the client with the remote service first and adds the local observer
            // second. The returned id is stored before the observer is added, so the id is already
            // set by the time the tracker can first call the observer.
            case 8:
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "this$0");
                try {
                    IMultiInstanceInvalidationService remoteService = client.getService();
                    // With no service available, the id is not set and the observer is not added,
                    // and the branch ends without error.
                    if (remoteService != null) {
                        client.setClientId(remoteService.registerCallback(client.getCallback(), client.getName()));
                        InvalidationTracker observerRegistry = client.getInvalidationTracker();
                        InvalidationTracker.Observer observer = client.observer;
                        // A null observer throws UninitializedPropertyAccessException naming
                        // observer. This happens after registerCallback, so the id is already
                        // stored when it throws, and the throw null line after it is never
                        // reached.
                        if (observer == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        observerRegistry.addObserver(observer);
                    }
                } catch (RemoteException ignored) {
                    // A failed registration is ignored
                }
                return;
            case 9:
                // Removes the observer that branch 8 adds; this branch leaves the remote callback
                // registration unchanged.
                MultiInstanceInvalidationClient holder = (MultiInstanceInvalidationClient) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.getInvalidationTracker().removeObserver(holder.getObserver());
                return;
            case 10:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            case 11:
                AlarmHeadService alarmHeadService = (AlarmHeadService) this.target;
                alarmHeadService.updateHeadPosition();
                return;
            case 12:
                // pendingHeadStart is set before the window flag is cleared and the alarm head is
                // started, so it already reads true during startAlarmHead. finish comes last,
                // after the head has been started.
                FullScreenAlarmActivity fullScreenAlarmActivity = (FullScreenAlarmActivity) ((Activity) this.target);
                int alarmFlags = AlarmReceiver.DEFAULT_FLAGS;
                fullScreenAlarmActivity.pendingHeadStart = true;
                fullScreenAlarmActivity.getWindow().clearFlags(128);
                fullScreenAlarmActivity.startAlarmHead();
                fullScreenAlarmActivity.finish();
                return;
            case 13:
                ((ScaleFloatingActionButton) this.target).stopAnimation();
                return;
            case 14:
                CoachingAudioActivity coachingAudioActivity = (CoachingAudioActivity) this.target;
                CoachingAudioActivity.Companion companion = CoachingAudioActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coachingAudioActivity, "this$0");
                coachingAudioActivity.hideAutoPlayView();
                return;
            case 15:
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so this branch must run while the fragment is still attached.
                LayerSceneFragment layerSceneFragment = (LayerSceneFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layerSceneFragment, "this$0");
                CommonUtils.enableLightSystemUi(layerSceneFragment.requireActivity());
                return;
            case 16:
                // Unlike requireActivity in branch 15, getActivity does not throw when the
                // fragment is detached; it returns null, and that null is passed on to
                // hideKeyboard.
                app.ui.util.KeyboardHelper.hideKeyboard(((CreateHabitFragment) this.target).getActivity());
                return;
            // scrollToPosition jumps straight to the first item with no scroll animation.
            case 17:
                ((GroupContentsViewHolder) this.target).binding.recyclerView.scrollToPosition(0);
                return;
            case 18:
                CreatePostFragment createPostFragment = (CreatePostFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createPostFragment, "this$0");
                createPostFragment.getPresenter().onRetry();
                return;
            case 19:
                ((TodayFragment) this.target).trackVisibleCards();
                return;
            case 20:
                NoteManagingActivity noteManagingActivity = (NoteManagingActivity) this.target;
                // getLineCount is 0 until the text has been laid out, so before layout the size
                // stays as it is. Example: text wrapping to three lines switches to 16 sp in the
                // default font, while two lines keeps the current size. Nothing here switches
                // back.
                if (noteManagingActivity.binding.noteText.getLineCount() > 2) {
                    noteManagingActivity.binding.noteText.setTextSize(16.0F);
                    noteManagingActivity.binding.noteText.setTypeface(Fonts.getDefault());
                }
                return;
            // Reveals the plan content, then grows the progress bar from zero to its laid-out
            // width, and slides and fades fadeInView into place. binding is re-read and checked
            // before each use, and each check throws UninitializedPropertyAccessException naming
            // binding if it is still unset.
            case 21:
                {
                    BoldOnboardingJourneyPlanFragment boldOnboardingJourneyPlanFragment = (BoldOnboardingJourneyPlanFragment) this.target;
                    final DecelerateInterpolator decelerateInterpolator = BoldOnboardingJourneyPlanFragment.decelerateInterpolator;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boldOnboardingJourneyPlanFragment, "this$0");
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = dialogBinding.content;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "content");
                    // The reveal origin is the horizontal centre of content, and its height
                    // minus 26 dp, in its own coordinates. Example: height 1000 px at density 2
                    // gives 1000 - 52 = 948 px.
                    int left = view.getWidth() / 2;
                    int centerY = view.getHeight() - (DimensionUtils.dpToPx(18) + DimensionUtils.dpToPx(8));
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding2 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dialogBinding2.content.setVisibility(0);
                    // The radius grows from 0 to the larger side of content. Example: a 1080 by
                    // 1920 px view ends at a 1920 px radius.
                    RevealAnimator reveal = RevealAnimations.startReveal(view, left, centerY, (float) 0, (float) Math.max(view.getWidth(), view.getHeight()));
                    reveal.setInterpolator(new AccelerateDecelerateInterpolator());
                    // The 400 ms reveal matches the 400 ms start delay of the progress animator
                    // below, so the bar begins to grow as the reveal finishes.
                    reveal.setDuration(400L);
                    reveal.start();
                    final AnimateViewAction animateViewAction = new AnimateViewAction(boldOnboardingJourneyPlanFragment);
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding3 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The bar's laid-out width is read before its layout width is forced to 0, and
                    // it becomes the end value of the grow animation. Example: a 600 px bar
                    // animates from 0 to 600 px. If the bar has not been laid out yet, the width
                    // is 0 and nothing visibly grows.
                    int width = dialogBinding3.progressBar.getWidth();
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding4 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = dialogBinding4.progressBar.getLayoutParams();
                    // Collapsing the width before the bar is made visible keeps it from showing at
                    // full width during the start delay.
                    layoutParams.width = 0;
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding5 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dialogBinding5.progressBar.setLayoutParams(layoutParams);
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding6 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding6 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dialogBinding6.progressBar.setVisibility(0);
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding7 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding7 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ProgressBar progressBar = dialogBinding7.progressBar;
                    ValueAnimator ofInt = ValueAnimator.ofInt(0, width);
                    ofInt.addUpdateListener(new ViewAnimatorListener(progressBar, 0));
                    // The animation starts after 400 ms and runs for 800 ms, so it finishes about
                    // 1200 ms after this run starts it.
                    ofInt.setStartDelay(400L);
                    ofInt.setDuration(800L);
                    ofInt.setInterpolator(AnimationInterpolators.progressInterpolator);
                    ofInt.addListener(new EndActionListener(animateViewAction));
                    ofInt.start();
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding8 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding8 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // fadeInView starts 100 px below its place and fully transparent. The
                    // animations below move it up over 400 ms and fade it in over 600 ms, so the
                    // fade outlasts the slide by 200 ms.
                    dialogBinding8.fadeInView.setTranslationY((float) 100);
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding9 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding9 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dialogBinding9.fadeInView.setAlpha(0.0f);
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding10 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding10 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dialogBinding10.fadeInView.animate().setInterpolator(new DecelerateInterpolator()).setDuration(400).translationY((float) 0).start();
                    FragmentBoldOnboardingJourneyPlanBinding dialogBinding11 = boldOnboardingJourneyPlanFragment.binding;
                    if (dialogBinding11 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dialogBinding11.fadeInView.animate().setInterpolator(new DecelerateInterpolator()).setDuration(600).alpha((float) 1).start();
                    return;
                }
            case 22:
                ((LottieAnimationView) this.target).cancelAnimation();
                return;
            case 23:
                {
                    // Replaces the loading state with the plan: it fades the loading views out,
                    // fills the plan texts and list, then staggers the text entrance and slides
                    // the bottom bar up.
                    OnboardingJourneyPlanFragment onboardingJourneyPlanFragment = (OnboardingJourneyPlanFragment) this.target;
                    final DecelerateInterpolator decelerateInterpolator2 = OnboardingJourneyPlanFragment.DECELERATE_INTERPOLATOR;
                    // When the fragment is not added, the fade-outs are skipped, but the texts,
                    // list and entrance animations below still run on the binding.
                    if (onboardingJourneyPlanFragment.isAdded()) {
                        ViewPropertyAnimatorCompat animationFadeOut = ViewCompat.animate(onboardingJourneyPlanFragment.binding.loadingAnimation);
                        animationFadeOut.setDuration(200);
                        animationFadeOut.alpha((float) 0);
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) onboardingJourneyPlanFragment.binding.loadingAnimation;
                        // The loading view is cast to LottieAnimationView, and if it is null,
                        // requireNonNull throws NullPointerException before the end action is
                        // built.
                        Objects.requireNonNull(lottieAnimationView);
                        DelayedAction delayedAction = new DelayedAction(lottieAnimationView, 10);
                        // The end action is attached only while the animator still holds the view.
                        // Otherwise the fade runs with no end action.
                        animationFadeOut.withEndAction(delayedAction);
                        animationFadeOut.start();
                        // Title and subtitle fade over the same 200 ms as the animation, without
                        // end actions.
                        ViewPropertyAnimatorCompat titleFadeOut = ViewCompat.animate(onboardingJourneyPlanFragment.binding.loadingTitle);
                        titleFadeOut.setDuration(200);
                        titleFadeOut.alpha((float) 0);
                        titleFadeOut.start();
                        ViewPropertyAnimatorCompat subtitleFadeOut = ViewCompat.animate(onboardingJourneyPlanFragment.binding.loadingSubtitle);
                        subtitleFadeOut.setDuration(200);
                        subtitleFadeOut.alpha((float) 0);
                        subtitleFadeOut.start();
                    }
                    onboardingJourneyPlanFragment.binding.planSubtitle.setText(onboardingJourneyPlanFragment.plan.getPlanSubtitle());
                    // {{NAME}} is replaced in the title and the weeks text but not in the subtitle
                    // or chip text. String.replace changes every occurrence and throws
                    // NullPointerException if the display name is null. Example: "Hi {{NAME}}"
                    // becomes "Hi " followed by the display name.
                    onboardingJourneyPlanFragment.binding.planTitle.setText(onboardingJourneyPlanFragment.plan.getPlanTitle().replace("{{NAME}}", onboardingJourneyPlanFragment.userSession.getDisplayName()));
                    onboardingJourneyPlanFragment.binding.weeksBottomText.setText(onboardingJourneyPlanFragment.plan.getWeeksBottomText().replace("{{NAME}}", onboardingJourneyPlanFragment.userSession.getDisplayName()));
                    onboardingJourneyPlanFragment.binding.chip.setText(onboardingJourneyPlanFragment.plan.getChipText());
                    // The adapter is built fresh from plan.getWeeks on each run, replacing any
                    // adapter set before.
                    onboardingJourneyPlanFragment.binding.weeksList.setAdapter(new OnboardingJourneyPlanFragment.JourneyPlanAdapter(onboardingJourneyPlanFragment.picasso, onboardingJourneyPlanFragment.plan.getWeeks()));
                    onboardingJourneyPlanFragment.binding.planContent.setVisibility(0);
                    // Shown, so a later onStart does not replay the intro.
                    onboardingJourneyPlanFragment.binding.planContainer.setVisibility(0);
                    onboardingJourneyPlanFragment.binding.button.setText(onboardingJourneyPlanFragment.plan.getButtonText());
                    onboardingJourneyPlanFragment.binding.button.setOnClickListener(new ViewClickHandler(onboardingJourneyPlanFragment, 24));
                    final SunAnimationRunner sunAnimationRunner = new SunAnimationRunner(onboardingJourneyPlanFragment, 1);
                    FragmentOnboardingJourneyPlanBinding onboardingBinding = onboardingJourneyPlanFragment.binding;
                    List views = kotlin.collections.CollectionsKt.listOf(onboardingBinding.chip, onboardingBinding.planTitle, onboardingBinding.planSubtitle);
                    // All three texts start 100 px low and fully transparent, so none shows before
                    // its delayed fade begins.
                    for (View view3 : (List<View>) views) {
                        view3.setTranslationY((float) 100);
                        view3.setAlpha(0.0f);
                    }
                    // Fade the texts in one after another; the last one triggers the follow-up animation
                    for (int i = 0; i < views.size(); i++) {
                        ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate((View) views.get(i));
                        fadeIn.alpha((float) 1);
                        fadeIn.translationY((float) 0);
                        fadeIn.setDuration(300);
                        fadeIn.setInterpolator(decelerateInterpolator2);
                        // Delays are 0, 200 and 400 ms for chip, title and subtitle. Each fade
                        // lasts 300 ms, so the subtitle, and with it sunAnimationRunner, finishes
                        // at about 700 ms.
                        fadeIn.setStartDelay(i * 200);
                        if (i == views.size() - 1) {
                            fadeIn.withEndAction(sunAnimationRunner);
                        }
                        fadeIn.start();
                    }
                    // The bar is pushed down by its own height before it is made visible, so it
                    // rises from below into place over 300 ms. If it has no height yet, the offset
                    // is 0 and it appears in place.
                    onboardingJourneyPlanFragment.binding.bottomBar.setTranslationY(onboardingJourneyPlanFragment.binding.bottomBar.getHeight());
                    onboardingJourneyPlanFragment.binding.bottomBar.setVisibility(0);
                    ViewPropertyAnimatorCompat slideIn = ViewCompat.animate(onboardingJourneyPlanFragment.binding.bottomBar);
                    slideIn.translationY((float) 0);
                    slideIn.setInterpolator(decelerateInterpolator2);
                    slideIn.setDuration(300);
                    slideIn.start();
                    return;
                }
            case 24:
                ((ProfileSectionAdapter) this.target).itemListener.onSettingsClicked();
                return;
            case 25:
                DrariDorFragment drariDorFragment = (DrariDorFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                // headerSpace takes the header's current height. Its layout params are written
                // back only when the value differs, so an unchanged height does not request
                // another layout.
                ViewGroup.LayoutParams layoutParams2 = drariDorFragment.getBinding().headerSpace.getLayoutParams();
                if (layoutParams2.height != drariDorFragment.getBinding().header.getHeight()) {
                    layoutParams2.height = drariDorFragment.getBinding().header.getHeight();
                    drariDorFragment.getBinding().headerSpace.setLayoutParams(layoutParams2);
                }
                // Content's minimum height is screen height minus header height minus
                // getMinHeaderOffset. Example: a 2000 px screen, a 300 px header and a 100 px
                // offset give 1600 px.
                drariDorFragment.getBinding().content.setMinimumHeight(((DimensionUtils.screenHeight(drariDorFragment.getActivity()) - drariDorFragment.getBinding().header.getHeight()) - drariDorFragment.getMinHeaderOffset()));
                return;
            case 26:
                WebviewActivity webviewActivity = (WebviewActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
                // findItem returns null when the share item is not in the toolbar's menu, and the
                // branch then does nothing.
                MenuItem findItem = webviewActivity.getBinding().toolbar.getMenu().findItem(R.id.action_share);
                if (findItem != null) {
                    findItem.setVisible(webviewActivity.getShouldShowShareButton());
                }
                return;
            case 27:
                TimedBubbleView timedBubbleView = (TimedBubbleView) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timedBubbleView, "this$0");
                // The work is queued on the main looper rather than run inline. It executes on the
                // main thread after messages already queued there, even when this run is already
                // on the main thread.
                new Handler(Looper.getMainLooper()).post(new DelayedAction(timedBubbleView, 20));
                return;
            case 28:
                TopImageRecyclerViewWrapper topImageRecyclerViewWrapper = (TopImageRecyclerViewWrapper) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topImageRecyclerViewWrapper, "this$0");
                for (TopImageRecyclerViewWrapper.ScrollListener listener : (ArrayList<TopImageRecyclerViewWrapper.ScrollListener>) topImageRecyclerViewWrapper.getScrollListeners()) {
                    listener.getClass();
                }
                return;
            default:
                // Reached for code 29 and any value not listed above, so an unknown code paired
                // with a receiver of another type throws ClassCastException. Without a listener
                // the branch does nothing. getListener is called twice, once for the check and
                // once for the call.
                AvatarContainerLayout avatarContainerLayout = (AvatarContainerLayout) this.target;
                if (avatarContainerLayout.getListener() != null) {
                    avatarContainerLayout.getListener().onAvatarsReady();
                }
                return;
        }
    }
}
