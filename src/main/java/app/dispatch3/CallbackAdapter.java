/*
 * Gathers several callback contracts into one final class whose behavior is picked by the int type
 * fixed at construction. run casts the given View2 to a concrete view and calls one method on it.
 * accept logs a caught exception under a fixed tag, or casts a notification event. apply reads a
 * field from a JSON model, and invoke forwards type as a repeat mode to an EventListener. Each
 * method casts its argument by type alone, so a caller must pair each type value with the argument
 * kind its branch expects, or a ClassCastException results.
 */
package app.dispatch3;

import action.ActionView;
import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import app.challenge6.ChallengeIntroView;
import app.challenge6.AlnoTraView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.model.functionapi.CustomAuthTokenJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestsJson;
import coaching.CoachingView;
import com.google.android.exoplayer2.Player;
import com.google.common.collect.ImmutableList;
import app.ritual2.CongratScreen;
import app.ritual5.HomeView;
import login.LoginView;
import mvp.BasePresenter;
import mvp.View2;
import notify.Notifier;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import post.list.PostListView;
import app.profile.edit.ProfileView;
import app.ritual4.RitualView;
import ritual.RitualStatsView;
import app.superpower2.SuperPowerListView;
import app.tabs4.TopBarView;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Multi-purpose callback; {@code type} selects what each method does.
 */
public final class CallbackAdapter implements
        ListenerSet.Event,
        Consumer2,
        BasePresenter.ViewAction,
        Notifier.SecondaryHandler,
        ResultListener {
    /**
     * Selects the branch taken in run, accept and apply, and is passed unchanged as the repeat
     * mode in invoke; it cannot change after construction.
     */
    public final int type;

    /**
     * The type given here alone decides what each interface method does when called.
     */
    public CallbackAdapter(int type) {
        this.type = type;
    }

    public CallbackAdapter(
            int type,
            Player.PositionInfo instance,
            Player.PositionInfo positionInfo,
            EventListener.EventTime reason) {
        this.type = type;
    }

    @Override
    public void run(View2 v) {
        // Values not listed here, for example 0, 2, 3, 18, 19, 25 or 26, fall to the default
        // branch. It treats the view as a HomeView and shows loading, so a type meant for accept
        // or apply throws ClassCastException here unless the view really is a HomeView.
        switch (this.type) {
            case 1: {
                PostListView v_Invokable =
                        (PostListView) v;
                v_Invokable.hideLoading();
                break;
            }
            case 5: {
                ChallengeIntroView v_Invokable =
                        (ChallengeIntroView) v;
                v_Invokable.showInviteScreen();
                break;
            }
            case 6: {
                ChallengeIntroView v_Invokable =
                        (ChallengeIntroView) v;
                v_Invokable.showSuccess();
                break;
            }
            case 7: {
                AlnoTraView v_Invokable =
                        (AlnoTraView) v;
                v_Invokable.showError();
                break;
            }
            case 8: {
                AlnoTraView v_Invokable =
                        (AlnoTraView) v;
                v_Invokable.showError();
                break;
            }
            case 9: {
                AlnoTraView v_Invokable =
                        (AlnoTraView) v;
                // Passes true, so the hosting state is switched on rather than off.
                v_Invokable.showHostingState(true);
                break;
            }
            case 10: {
                SuperPowerListView v_Invokable =
                        (SuperPowerListView) v;
                v_Invokable.showEmptyState();
                break;
            }
            case 11: {
                CoachingView v_Invokable =
                        (CoachingView) v;
                v_Invokable.showNotificationsEnabled();
                break;
            }
            case 12: {
                CoachingView v_Invokable =
                        (CoachingView) v;
                v_Invokable.showLoadingError();
                break;
            }
            case 13: {
                CongratScreen v_Invokable =
                        (CongratScreen) v;
                v_Invokable.hideProgress();
                break;
            }
            case 14: {
                RitualView v_Invokable =
                        (RitualView) v;
                v_Invokable.close();
                break;
            }
            case 15: {
                LoginView v_Invokable =
                        (LoginView) v;
                v_Invokable.hideLoading();
                break;
            }
            case 16: {
                ActionView v_Invokable =
                        (ActionView) v;
                v_Invokable.refresh();
                break;
            }
            case 17: {
                RitualStatsView v_Invokable =
                        (RitualStatsView) v;
                v_Invokable.showLoading();
                break;
            }
            case 20: {
                TopBarView v_Invokable =
                        (TopBarView) v;
                v_Invokable.hideLoading();
                break;
            }
            // Types 21 to 24 all cast to OnboardingView; this one turns loading off first and then
            // moves the view to its next step.
            case 21: {
                OnboardingView v_Invokable =
                        (OnboardingView) v;
                ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                v_Invokable.setLoadingVisible(false);
                v_Invokable.showNext();
                break;
            }
            case 22: {
                OnboardingView v_Invokable =
                        (OnboardingView) v;
                ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                v_Invokable.hideLoading();
                break;
            }
            case 23: {
                OnboardingView v_Invokable =
                        (OnboardingView) v;
                ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // Types 23 and 24 take the same step, setting progress to 100.
                v_Invokable.showProgress(100);
                break;
            }
            case 24: {
                OnboardingView v_Invokable =
                        (OnboardingView) v;
                ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                v_Invokable.showProgress(100);
                break;
            }
            case 27: {
                ProfileView v_Invokable =
                        (ProfileView) v;
                v_Invokable.hideLoading();
                break;
            }
            case 28: {
                HomeView v_Invokable =
                        (HomeView) v;
                v_Invokable.close();
                break;
            }
            default: {
                HomeView v_Invokable =
                        (HomeView) v;
                v_Invokable.showLoading();
                break;
            }
        }
    }

    @Override
    public void accept(Object t) {
        // Types 0, 2 and 4 cast t to Exception and log it, at warn level for 0 and 2 and at error
        // level for 4. Type 3 only casts t to NotificationEvent, so any other object there raises
        // ClassCastException. Any other type, 1 included, logs as an error through the default
        // branch, whose Ln.e call takes the message before the exception, the reverse order of the
        // other branches.
        switch (this.type){
            case 0: {
                Ln.w("TutorialStepHandler", (Exception) t, "unable to dismissed tutorial step after delay");
                break;
            }
            case 2: {
                Ln.w("AbstractDailyCheckManager", (Exception) t, "Cannot refresh events");
                break;
            }
            case 3: {
                NotificationEvent event = (NotificationEvent) t;
                break;
            }
            case 4: {
                Ln.e("ChallengeListPresenter", (Exception) t, "Unexpected error while choosing a random challenge");
                break;
            }
            default: {
                Ln.e("TodayPresenter", "error during loading top elements", (Exception) t);
            }
        }
    }

    @Override
    public void invoke(Object object) {
        // Unlike run and accept, invoke has no switch: the type value itself becomes the repeat
        // mode, so an instance built with type 2 reports repeat mode 2 to the listener it is
        // applied to.
        EventListener instance = (EventListener) object;
        instance.onRepeatModeChanged(this.type);
    }

    @Override
    public Object apply(Object t) {
        // Type 25 reads the id of a PurchaseRequestsJson; any other type, for example 26, reads
        // the custom token of a CustomAuthTokenJson.
        switch (type){
            case 25: {
                return (((PurchaseRequestsJson) t).getId());
            }
            default: {
                return (((CustomAuthTokenJson) t).getCustomToken());
            }
        }
    }

    @Override
    public void handleSecondary(String payload) {
        // Throws for every payload, null included, so this adapter cannot act as a secondary
        // notification handler.
        throw new RuntimeException("Not supported");
    }
}
