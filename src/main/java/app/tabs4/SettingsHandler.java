/*
 * A callback that takes several roles, with caseIndex choosing the behavior. handle logs one of
 * three errors or a sign-out success. run makes one view call per index, and fromBundle_2 picks a
 * bundle factory. accept and transform ignore the index. Branches cast their arguments unchecked,
 * so each index must come with the argument type its branch expects. TopBarTask uses index 0 to
 * open settings when the profile icon flag is off.
 */
package app.tabs4;

import android.os.Bundle;

import app.presenter.feature.SkillLevelScreen;
import app.presenter.feature.SkillLevelScreenView;
import app.presenter.feature.SkillLevelView;
import onboarding4.OnboardingPresenter2;
import app.habit.presenter.HabitView;
import app.payweb.presenter.PayWebView;
import app.profile.edit.ProfileView;
import app.ritual5.HomeView;
import app.settings4.SettingsItemView;
import app.settings4.SettingsScreenView;
import app.transport.TransportView;

import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.setting.data.model.SettingsConfigJson;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.aq_2;
import com.applovin.exoplayer2.az_2;
import com.applovin.exoplayer2.h.ad_2;
import com.google.common.collect.ImmutableList;

import java.util.Optional;
import java.util.Set;

import mvp.BasePresenter;
import mvp.View2;

import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;

public final class SettingsHandler implements BasePresenter.ViewAction, Consumer2, ResultListener,
        com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2 {

    public final int caseIndex;

    public SettingsHandler(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Only 18, 13 and 2 expect an Exception. Every other index casts to NotificationEvent and logs
     * a sign-out success, so an exception passed with another index throws ClassCastException.
     */
    public void handle(Object object) {
        switch (caseIndex) {
            case 18: {
                Exception throwable = (Exception) object;
                // A null message is printed as "null" by the string concatenation.
                Ln.wtf("NavigationTabsPresenter", "Failed to show tab tooltip - " + throwable.getMessage());
                break;
            }

            case 13: {
                Exception error = (Exception) object;
                Ln.e("SettingsPresenter", error, "Unable to sign out");
                break;
            }

            case 2: {
                Exception error = (Exception) object;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                Ln.d("OnboardingPresenter", error, "observing error while applyingOnboarding");
                break;
            }

            default: {
                NotificationEvent event = (NotificationEvent) object;
                Ln.i("NetworkResponseErrorHandler", "Signed out successfully");
            }
        }
    }

    @Override
    public void accept(Object object) {
        com.applovin.exoplayer2.d.g_2.a_2 param = (com.applovin.exoplayer2.d.g_2.a_2) object;
        // Calls a() on the object, where MultiTaskHandler.accept calls b().
        param.a();
    }

    @Override
    public Object transform(Object object) {
        // Unwraps without checking presence, so an empty Optional throws NoSuchElementException. A
        // present value that is not SettingsConfigJson fails the cast.
        return (SettingsConfigJson) ((Optional) object).get();
    }

    @Override
    public void run(View2 view) {
        // Cases are not in numeric order. Indexes 2, 13 and 14, and every index above 17, fall to
        // the TransportView default, so such an index paired with any other view throws
        // ClassCastException.
        switch (caseIndex) {
            case 0: { // TopBarPresenter
                TopBarView mvpView = (TopBarView) view;
                mvpView.openSettings();
                break;
            }
            case 1: {
                HabitView mvpView = (HabitView) view;
                mvpView.showError();
                break;
            }
            case 3: {
                PayWebView mvpView = (PayWebView) view;
                mvpView.showLoading();
                break;
            }
            case 4: {
                PayWebView mvpView = (PayWebView) view;
                mvpView.showSuccess();
                break;
            }
            case 5: {
                PayWebView mvpView = (PayWebView) view;
                mvpView.showSuccess();
                break;
            }
            case 6: {
                PayWebView mvpView = (PayWebView) view;
                mvpView.close();
                break;
            }
            case 7: {
                ProfileView mvpView = (ProfileView) view;
                mvpView.showFailure();
                break;
            }
            case 8: {
                HomeView mvpView = (HomeView) view;
                mvpView.showRetry();
                break;
            }
            case 9: {
                HomeView mvpView = (HomeView) view;
                // This index can only turn syncing off.
                mvpView.setSyncing(false);
                break;
            }
            case 10: {
                HomeView mvpView = (HomeView) view;
                mvpView.showContent();
                break;
            }
            case 11: {
                SettingsItemView mvpView = (SettingsItemView) view;
                mvpView.showLoading();
                break;
            }
            case 12: {
                SettingsScreenView mvpView = (SettingsScreenView) view;
                mvpView.showProgress();
                break;
            }
            case 16: {
                SkillLevelScreen mvpView = (SkillLevelScreen) view;
                mvpView.dismiss();
                break;
            }
            case 17: {
                SkillLevelView mvpView = (SkillLevelView) view;
                mvpView.showLoading();
                break;
            }
            case 15: {
                SkillLevelScreenView mvpView = (SkillLevelScreenView) view;
                // Always turns the alarm off; no index here turns it on.
                mvpView.setAlarmEnabled(false);
                break;
            }
            default: {
                TransportView mvpView = (TransportView) view;
                mvpView.onPrefetchStarted();
            }
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Indexes 21 to 28 other than 25 each have their own factory. Index 25 and every other
        // value use the default factory.
        switch (caseIndex) {
            case 21: {
                return ac_2.b(bundle);
            }
            case 22: {
                // The only branch that calls a constructor, so it always returns a new object.
                return new ak_2(bundle);
            }
            case 23: {
                return aq_2.b(bundle);
            }
            case 24: {
                return az_2.c(bundle);
            }
            case 26: {
                return com.applovin.exoplayer2.h.a.a_2.b(bundle);
            }
            case 27: {
                return ad_2.b(bundle);
            }
            case 28: {
                return com.applovin.exoplayer2.i.a_2.b(bundle);
            }
            default: {
                return com.applovin.exoplayer2.j.i_2.b(bundle);
            }
        }
    }
}
