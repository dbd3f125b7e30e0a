/*
 * Packs many small callbacks into one object: the constructor binds a target and an integer tag,
 * and each interface method switches on that tag to cast the target and argument to the types the
 * tag expects and run one body. Some accept bodies post follow-up actions through a presenter's
 * runOnView, e.g. tag 6 wraps settings sections in a new instance with tag 7, which run later
 * shows on the view. The then bodies count down a latch, forward a task's outcome to a completion
 * source, or turn a result bundle into a registration string or an IOException. Both fields are
 * final, so an instance keeps one behaviour; a tag a method has no case for falls to its default,
 * whose casts throw ClassCastException when the target is of another type.
 */
package co.sylavik.app.deeplink;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import app.presenter.feature.SkillLevelScreen;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.manager.ScriptException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.perf.config.RemoteConfigManager;



import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.survey.SurveyPresenter;
import app.survey.SurveyView;

import mvp.BasePresenter;
import mvp.View2;

import callbacks.Consumer2;
import events.NotificationEvent;
import rx.functions.ThrowingFunction;

import app.config4.RemoteConfigStore;


import app.ritual6.AlneVel;
import app.ritual6.RitualView;


import onboarding4.OnboardingView;

import app.lorvitro.LorviTroUtils;
import app.dispatch2.LorviTroView;

import app.signup.SignUpPresenterImpl;
import app.signup.SignUpView;

import app.settings4.ScreenView;
import app.settings4.ScreenPresenter;
import app.settings4.SettingsScreenPresenterImpl;
import app.syvalix.DravoVioView;


import app.settings.items.SettingsSections;


import app.journeys.SkillTracksView;
import app.syvalix.DravoVioPresenter;


import app.tabs.navigation.TabsPresenter;
import app.tabs.navigation.TabsView;

import app.ritual5.ActionDispatcher;
import interstitial.OptionalDispatcher;
import analytics.Analytics;
import app.settings5.SettingItem;
import onboarding3.FilterPredicate;

/**
 * Holds one target object and a tag; each callback method runs the body
 * selected by the tag against the target.
 */
public final class TaggedCallback implements ComponentFactory, BasePresenter.ViewAction, Consumer2,
        ThrowingFunction, functions.Continuation, Continuation, OnFailureListener {

    /**
     * Chooses the branch in every method; the same number can mean different things in different
     * methods, e.g. 0 in run versus 0 in create.
     */
    public final int tag;

    /**
     * Its runtime type depends on the tag: a presenter, a data item, a Boolean, a latch or a
     * completion source.
     */
    public final Object target;

    public TaggedCallback(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Tags with no case here (4 to 6, 11, 14 and 16 upward) reach the default, which needs a
     * TabsPresenter target and a TabsView.
     */
    @Override
    public void run(View2 view) {
        switch (tag) {
            case 0:
                AlneVel presenter = (AlneVel) target;
                RitualView view2 = (RitualView) view;
                presenter.forceSignOutHandled = true;
                view2.showRitualAlarm();
                break;
            case 1:
                OnboardingStepWebView onboardingStepWebView = (OnboardingStepWebView) target;
                OnboardingView onboardingView = (OnboardingView) view;
                onboardingView.showWebView(onboardingStepWebView);
                break;
            case 2:
                // Tag 2 reads only the view; the target is not used.
                LorviTroView lorviTroView = (LorviTroView) view;
                lorviTroView.showError();
                break;
            case 3:
                SignUpPresenterImpl signUpPresenter = (SignUpPresenterImpl) target;
                SignUpView signUpView = (SignUpView) view;
                signUpView.setEmail(signUpPresenter.userPrefs.getUserMail());
                break;
            case 7:
                SettingsSections settingsSections = (SettingsSections) target;
                ScreenView settingsActivity = (ScreenView) view;
                settingsActivity.showSections(settingsSections);
                break;
            case 8:
                // The skill track screen's switch finished: its loading indicator goes.
                ((DravoVioView) view).hideLoading();
                break;
            case 9:
                // Unboxing means a null target throws NullPointerException; true shows content,
                // false shows the no-network state.
                boolean success = (Boolean) target;
                SkillLevelScreen screen = (SkillLevelScreen) view;
                if (success) {
                    screen.showContent();
                } else {
                    screen.showNoNetwork();
                }
                break;
            case 10:
                ((SkillTracksView) view).showLoadError();
                break;
            case 12:
                SurveyPresenter surveyPresenter = (SurveyPresenter) target;
                SurveyView surveyView = (SurveyView) view;
                surveyView.showError(surveyPresenter.survey.getFinalDeeplink());
                break;
            case 13:
                OnboardingStep onboardingStepGoal = (OnboardingStep) target;
                ((SurveyView) view).showGoalChoiceStep((OnboardingStepGoalChoice) onboardingStepGoal);
                break;
            case 15:
                Tab tab = (Tab) target;
                TabsView mylabView = (TabsView) view;
                mylabView.setTabBadge(tab, false);
                break;
            default:
                TabsPresenter tabViewModel = (TabsPresenter) target;
                ((TabsView) view).showTabs(tabViewModel.tabs);
                break;
        }
    }

    /**
     * The argument is the value being consumed; its type is set by the tag, like the target's.
     */
    @Override
    public void accept(Object o) {
        switch (tag) {
            case 4:
                SettingsScreenPresenterImpl presenter = (SettingsScreenPresenterImpl) target;
                final Optional vipChallenge = (Optional) o;
                // An empty Optional does nothing: no analytics event and no view action.
                if (vipChallenge.isPresent()) {
                    final Analytics.EventProperties props = new Analytics.EventProperties("Id", "Youtube");
                    presenter.analytics.track("Setting Clicked", props);

                    // The view part runs through runOnView with dispatcher tag 2, after the click
                    // has been tracked.
                    presenter.runOnView(new OptionalDispatcher(vipChallenge, 2));
                }
                break;
            case 6:
                ScreenPresenter settingsPresenter = (ScreenPresenter) target;
                SettingsSections settingsSections = (SettingsSections) o;
                // Tag 7 is handled by run above, which passes these sections to the ScreenView's
                // showSections.
                settingsPresenter.runOnView(new TaggedCallback(settingsSections, 7));
                break;
            case 11:
                DravoVioPresenter trackOverViewPresenter = (DravoVioPresenter) target;
                final NotificationEvent notificationEvent = (NotificationEvent) o;
                // Posts dispatcher tag 8 through the presenter as its view action.
                trackOverViewPresenter.runOnView(new ActionDispatcher(8));
                break;
            default:
                TabsPresenter mylabPresenter = (TabsPresenter) target;
                final NotificationEvent event = (NotificationEvent) o;
                // The tip text is read and posted only while the tutorial check passes; a
                // different TaggedCallback class receives it with tag 12.
                if (mylabPresenter.shouldShowDiscussionTutorial()) {
                    String discussionTabTip = mylabPresenter.tabStore.getString("discussion_tab_tip");
                    mylabPresenter.runOnView(new app.backend.TaggedCallback(discussionTabTip, 12));
                }
                break;
        }
    }

    /**
     * The target holds the failed script's name and the argument is the error it raised.
     */
    @Override
    public Object apply(Object o) {
        // Tag 18: a congrat script failed.
        RemoteConfigStore.ScriptName source = (RemoteConfigStore.ScriptName) target;
        Throwable throwable = (Throwable) o;
        // With scriptName "intro" and error message "timeout" this gives "Failed to execute
        // scriptName=[intro], error=[timeout]".
        String message = String.format(
                "Failed to execute scriptName=[%1s], error=[%2s]",
                source.scriptName, throwable.getMessage());
        Ln.wtf("RitualCongratContentManager", throwable,
                message);
        // apply never returns normally: it logs the failure, then always throws.
        throw new ScriptException(message, throwable);
    }

    @Override
    public void onFailure(Exception e) {
        // Forwards the bound manager and the exception to a static method of RemoteConfigManager;
        // nothing else happens here.
        RemoteConfigManager.b((RemoteConfigManager) target, e);
    }

    /**
     * Tag 0 hands back the bound target for every request, so the container gets that same
     * instance each time; other tags delegate with the target and the container.
     */
    @Override
    public Object create(ComponentContainer request) {
        switch (tag) {
            case 0:
                return target;
            default:
                return FirebasePerfRegistrar.b(target, request);
        }
    }

    @Override
    public Object then(Task task) throws IOException {
        switch (tag) {
            case 24:
                CountDownLatch countDownLatch = (CountDownLatch) target;
                // Tag 24 counts down whatever the task's outcome, so a thread waiting on the latch
                // wakes after success or failure alike.
                countDownLatch.countDown();
                return null;
            case 25:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
                // trySet calls leave a source that is already complete unchanged; a task that did
                // not succeed and has no exception leaves the source incomplete.
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                    return null;
                } else if (task.getException() == null) {
                    return null;
                } else {
                    taskCompletionSource.trySetException(task.getException());
                    return null;
                }
            default:
                // getResult with IOException.class rethrows a task's IOException directly; the
                // result bundle must not be null.
                BaseBundle result = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (result == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are tried in order registration_id, then unregistered, then error: a bundle
                // whose only entry is error "RST" throws INSTANCE_ID_RESET, error "X" throws an
                // IOException with message "X", and no key at all throws SERVICE_NOT_AVAILABLE.
                String str = result.getString("registration_id");
                if (str == null) {
                    str = result.getString("unregistered");
                    if (str == null) {
                        String string = result.getString("error");
                        if ("RST".equals(string)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        } else if (string != null) {
                            throw new IOException(string);
                        } else {
                            result.toString();
                            new Throwable();
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                }
                // Holds the registration id, or the unregistered value when no id was present.
                return str;
        }
    }

    public Object onResult(Object o) {
        switch (tag) {
            case 5:
                SettingItem settingItem = (SettingItem) target;
                // Tag 5 returns an Optional with the first list element accepted by a tag 19
                // FilterPredicate bound to the setting item; an empty list gives an empty
                // Optional.
                return ((List) o).stream().filter(new FilterPredicate(settingItem, 19)).findFirst();
            default:
                EditorialBadgeStatusProvider editorialBadgeStatusProvider =
                        (EditorialBadgeStatusProvider) target;
                EditorialBadgeStatusProvider.EditorialStatus editorialStatus =
                        (EditorialBadgeStatusProvider.EditorialStatus) o;
                // Every other tag passes the provider and the incoming status to a static helper
                // and returns its result.
                return EditorialBadgeStatusProvider.applyStatusAndEvaluate(editorialBadgeStatusProvider,
                        editorialStatus);
        }
    }
}
