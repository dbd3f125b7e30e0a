/*
 * Multi-purpose callback whose behaviour comes from an int kind, two Object slots and a boolean,
 * cast to different presenter and view types per branch. As a view action it handles a challenge
 * intro result (2), login backups (3), a home overlay (6), a ritual dialog (7) and, for any other
 * kind, an onboarding end step. As a consumer, kind 0 serves the create-post presenter and any
 * other kind completes a login. As a state observer it loads content into an MVI container.
 * Callers must pair each kind with the matching slot types, or the casts fail.
 */
package app.callbacks3;

import analytics.Analytics;
import app.challenge6.ChallengeIntroContent;
import app.challenge6.ChallengeIntroView;
import app.challenge6.ChallengeStateMapper;
import app.challenge6.SolneZoIntroPresenter;
import app.tortano.ActionCallback;
import auth.SignOutStep;
import callbacks.Consumer2;
import events.NotificationEvent;
import app.home.HomeView;
import app.home.TodayPresenter;
import app.journal3.ContentUpdateCallback;
import app.keyword.KeywordResolver;
import login.LoginPresenter;
import login.LoginView;
import login.LoginViewUpdate;
import message.OverlayMessage;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import app.zalnovo.InteractionScheduler;
import app.zalnovo.ZenteTorFeature;
import mvp.BasePresenter;
import mvp.View2;
import app.ritual6.RitualView;
import app.backend.TaggedCallback;
import tasks.Task;
import tasks.ValueHolder;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepEnd;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import mvi.MviContainer;
import mvi.StateObserver;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Optional;

public final class PresenterCallback implements Consumer2, StateObserver, BasePresenter.ViewAction {
    public final int kind;
    public final Object value;
    /**
     * Its type is set by the kind: a Task, List, OverlayMessage, Optional, KeywordResolver,
     * ValueHolder, OnboardingStep or content id string.
     */
    public final Object payload;
    /**
     * Forwarded to each branch's downstream call. In run kind 3 it chooses loading over the name
     * step when the list is empty.
     */
    public final boolean callback;

    public PresenterCallback(Object value, Object payload, boolean callback, int kind) {
        this.kind = kind;
        this.value = value;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Sets the same fields as the other constructor, but takes the boolean before the payload.
     * CreatePostResultCallback uses this form with the presenter, true, a resolver and kind 0.
     */
    public PresenterCallback(Object value, boolean callback, Object payload, int kind) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
        this.payload = payload;
    }

    @Override // app.presenter.BasePresenter.ViewAction
    public final void run(View2 view2) {
        switch (this.kind) {
            case 2:
                SolneZoIntroPresenter solneZoIntroPresenter = (SolneZoIntroPresenter) this.value;
                Task task = (Task) this.payload;
                ChallengeIntroView challengeIntroView = (ChallengeIntroView) view2;
                solneZoIntroPresenter.getClass();
                // A failed load picks the view reaction by error type. A missing config closes the
                // screen, an API error hides the join button, and any other error shows a back
                // button.
                if (task.isFaulted()) {
                    Exception exc = task.getError();
                    if (exc instanceof MissingSolneZoConfigException) {
                        challengeIntroView.close();
                        return;
                    } else if (exc instanceof ApiException) {
                        challengeIntroView.hideJoinButton();
                        return;
                    } else {
                        challengeIntroView.showBackButton();
                        return;
                    }
                } else {
                    // On success the content is stored as the presenter's pending state before it
                    // is shown. The presenter then loads the challenge status, maps it with
                    // ChallengeStateMapper 3, and finishes on the UI thread with SignOutStep,
                    // which receives the boolean.
                    ChallengeIntroContent challengeIntroContent = solneZoIntroPresenter.pendingState = (ChallengeIntroContent) task.getResult();
                    challengeIntroView.hideLoading();
                    challengeIntroView.showContent(challengeIntroContent);
                    solneZoIntroPresenter.loadChallengeStatus().continueWithTask(new ChallengeStateMapper(solneZoIntroPresenter, 3)).continueWith(new SignOutStep(2, solneZoIntroPresenter, this.callback), Task.UI_THREAD_EXECUTOR);
                    return;
                }
            case 3:
                LoginPresenter loginPresenter = (LoginPresenter) this.value;
                List list = (List) this.payload;
                LoginView loginView = (LoginView) view2;
                loginPresenter.getClass();
                // A non-empty backup list is shown with the premium flag whatever the boolean
                // holds.
                if (!list.isEmpty()) {
                    loginView.showBackups(list, loginPresenter.userPrefs.isPremium());
                    return;
                } else if (this.callback) {
                    loginView.showLoading();
                    return;
                } else {
                    loginView.showNameStep();
                    return;
                }
            case 6:
                TodayPresenter todayPresenter = (TodayPresenter) this.value;
                OverlayMessage overlayMessage = (OverlayMessage) this.payload;
                HomeView homeView = (HomeView) view2;
                todayPresenter.getClass();
                homeView.setAction(overlayMessage, this.callback);
                todayPresenter.showEmpty();
                return;
            case 7:
                String title = (String) this.value;
                Optional optional = (Optional) this.payload;
                ((RitualView) view2).showRitualDialog(title, optional, this.callback);
                return;
            default:
                OnboardingPresenter2 onboardingPresenter = (OnboardingPresenter2) this.value;
                OnboardingStep onboardingStep = (OnboardingStep) this.payload;
                OnboardingView onboardingView = (OnboardingView) view2;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingPresenter.getClass();
                // The payload is cast to OnboardingStepEnd, so this branch accepts only end steps.
                // The event is tracked with the step's id after the view is updated.
                onboardingView.showEnd((OnboardingStepEnd) onboardingStep, this.callback);
                onboardingPresenter.trackIdEvent("Showed End Step Onboarding", onboardingStep.getStepId());
                return;
        }
    }

    @Override // callbacks.Consumer2
    public final void accept(Object resultListener) {
        switch (this.kind) {
            case 0:
                CreatePostPresenter createPostPresenter = (CreatePostPresenter) this.value;
                KeywordResolver keywordResolver = (KeywordResolver) this.payload;
                Optional optional = (Optional) resultListener;
                createPostPresenter.getClass();
                // Passes the optional, resolver and flag on to ActionCallback 1 through dispatch
                // instead of touching the view here.
                createPostPresenter.dispatch(new ActionCallback(1, createPostPresenter, optional, keywordResolver, this.callback));
                return;
            default:
                LoginPresenter loginPresenter = (LoginPresenter) this.value;
                ValueHolder completionSource = (ValueHolder) this.payload;
                NotificationEvent notificationEvent = (NotificationEvent) resultListener;
                loginPresenter.getClass();
                // The ValueHolder's Boolean decides between sign-up and sign-in, and unboxing
                // throws if it holds null. For example, true sets awaitingSetup and tracks "Signed
                // up".
                loginPresenter.awaitingSetup = ((Boolean) completionSource.get()).booleanValue();
                Ln.i("LoginPresenter", "Log in success");
                String str = loginPresenter.awaitingSetup ? "Signed up" : "Signed in";
                loginPresenter.analytics.trackEventLogged(str, new Analytics.EventProperties("Screen", "LoginPresenter"));
                // Only when profileComplete is set and no user mail is stored does it clear the
                // flag and track the fill-email event, so the event fires once per time the flag
                // is set.
                if (loginPresenter.profileComplete && StringUtils.isEmpty(loginPresenter.userPrefs.getUserMail())) {
                    loginPresenter.profileComplete = false;
                    loginPresenter.analytics.trackNamedEvent("Fill Email Create Profile");
                }
                if (loginPresenter.userPrefs.isPremium()) {
                    loginPresenter.timeProvider.reset();
                }
                loginPresenter.runOnView(new LoginViewUpdate(loginPresenter, this.callback));
                return;
        }
    }

    @Override // mvi.StateObserver
    public final void onChange(MviContainer mviContainer) {
        // onChange ignores kind. The value must be a ZenteTorFeature and the payload a content id
        // string.
        ZenteTorFeature zenteTorFeature = (ZenteTorFeature) this.value;
        String str = (String) this.payload;
        zenteTorFeature.getClass();
        // The content id is set in the state before the fetch is subscribed, so it reaches the container
        // ahead of any fetch result.
        mviContainer.updateState(new TaggedCallback(str, 7));
        // A successful fetch goes to InteractionScheduler with the container, id and flag. Errors
        // go to ContentUpdateCallback 2 on the same container.
        zenteTorFeature.contentRepository.fetchZenteTor(str).subscribe(new InteractionScheduler(zenteTorFeature, mviContainer, str, this.callback), new ContentUpdateCallback(2, mviContainer));
    }
}
