package co.sylavik.app.deeplink;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import app.presenter.feature.DispatchingContinuation;
import app.presenter.feature.SkillLevelScreen;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.manager.ScriptException;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.perf.config.RemoteConfigManager;

import d90.d_2;

import j80.e_2;
import j80.q_2;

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

import r20.j_2;
import r20.n_2;

import app.ritual6.AlneVel;
import app.ritual6.RitualView;

import w40.l_2;

import onboarding4.OnboardingView;

import app.lorvitro.LorviTroUtils;
import app.dispatch2.LorviTroView;

import app.signup.SignUpPresenterImpl;
import app.signup.SignUpView;

import app.settings4.ScreenView;
import app.settings4.ScreenPresenter;
import settings.SettingsPresenter;

import y20.h_2;

import app.settings.items.SettingsSections;

import picker.PickerPresenter;
import picker.PickerView;

import app.journeys.SkillTracksView;
import app.syvalix.DravoVioPresenter;

import mylab.MyLabPresenter;
import mylab.MyLabView;

import app.tabs.navigation.TabsPresenter;
import app.tabs.navigation.TabsView;

import app.ritual5.ActionDispatcher;
import interstitial.OptionalDispatcher;
import analytics.Analytics;
import callbacks.TextCallback;
import app.settings5.SettingItem;
import onboarding3.FilterPredicate;
import links.ShortLinkCallback;

/**
 * Holds one target object and a tag; each callback method runs the body
 * selected by the tag against the target.
 */
public final class TaggedCallback implements OnCompleteListener, e_2, BasePresenter.ViewAction, Consumer2,
        ThrowingFunction, eh0.b_2, a30.a_2.a_3, l_2.a_2,
        Continuation, OnFailureListener, SuccessContinuation {

    /**
     * The same tag value means different things in different methods. Tag 0 is a ritual alarm in
     * run but a short-link result in onComplete, and any tag a method does not list falls to that
     * method's default branch.
     */
    public final int tag;

    public final Object target;

    /**
     * The target's type is checked only when a callback runs, and against the branch its tag
     * selects. A mismatched target fails with ClassCastException then, not here.
     */
    public TaggedCallback(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void run(View2 view) {
        // Every tag not listed here, including ones other methods use, reaches the default branch
        // and must carry a TabsPresenter.
        switch (tag) {
            case 0:
                AlneVel presenter = (AlneVel) target;
                RitualView view2 = (RitualView) view;
                // The flag is set before the alarm is shown, so the presenter's state already
                // records it.
                presenter.alarmShown = true;
                view2.showRitualAlarm();
                break;
            case 1:
                OnboardingStepWebView onboardingStepWebView = (OnboardingStepWebView) target;
                OnboardingView onboardingView = (OnboardingView) view;
                onboardingView.showWebView(onboardingStepWebView);
                break;
            case 2:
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
                PickerPresenter sleepOption = (PickerPresenter) target;
                ((PickerView) view).showItems(sleepOption.selection, sleepOption.items);
                break;
            case 9:
                // The target is an unboxed Boolean, so a null target throws NullPointerException.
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
                MyLabView mylabView = (MyLabView) view;
                mylabView.setTabBadge(tab, false);
                break;
            default:
                TabsPresenter tabViewModel = (TabsPresenter) target;
                ((TabsView) view).render(tabViewModel.state);
                break;
        }
    }

    @Override
    public void invoke(Object func) {
        switch (tag) {
            case 21:
                com.google.android.exoplayer2.ExoPlayer player = (com.google.android.exoplayer2.ExoPlayer) target;
                Player.Listener event = (Player.Listener) func;
                event.w0(player.N);
                break;
            case 22:
                final v30.a_2 allSubtitlesNames = (v30.a_2) target;
                ((Player.Listener) func).J(allSubtitlesNames);
                break;
            default:
                final j40.c_2 trackSelector = (j40.c_2) target;
                ((Player.Listener) func).M(trackSelector);
                break;
        }
    }

    @Override
    public void accept(Object o) {
        switch (tag) {
            case 4:
                SettingsPresenter presenter = (SettingsPresenter) target;
                final Optional vipChallenge = (Optional) o;
                // Analytics is tracked and the view is notified only when a challenge is present;
                // an empty Optional does nothing.
                if (vipChallenge.isPresent()) {
                    final Analytics.EventProperties props = new Analytics.EventProperties("Id", "Youtube");
                    presenter.analytics.track("Setting Clicked", props);

                    presenter.sendToView(new OptionalDispatcher(vipChallenge, 2));
                }
                break;
            case 6:
                ScreenPresenter settingsPresenter = (ScreenPresenter) target;
                SettingsSections settingsSections = (SettingsSections) o;
                // Tag 7 is the run branch that shows the tabs, so this hands the sections to the
                // view on the view side.
                settingsPresenter.runOnView(new TaggedCallback(settingsSections, 7));
                break;
            case 11:
                DravoVioPresenter trackOverViewPresenter = (DravoVioPresenter) target;
                final NotificationEvent notificationEvent = (NotificationEvent) o;
                trackOverViewPresenter.runOnView(new ActionDispatcher(8));
                break;
            default:
                MyLabPresenter mylabPresenter = (MyLabPresenter) target;
                final NotificationEvent event = (NotificationEvent) o;
                // The tip text is read from config and sent only when the presenter allows a tip.
                if (mylabPresenter.canShowTip()) {
                    String discussionTabTip = mylabPresenter.config.getString("discussion_tab_tip");
                    mylabPresenter.sendToView(new TextCallback(discussionTabTip, 12));
                }
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (tag) {
            case 0:
                DeepLinkHandlerManagerImpl.onShortLinkComplete((ShortLinkCallback) target, task);
                break;
            default:
                o90.f0_2.a_2 bindRequest = (o90.f0_2.a_2) target;
                // trySetResult leaves an already completed source unchanged instead of throwing.
                bindRequest.b.trySetResult(null);
                break;
        }
    }

    @Override
    public Object apply(Object o) throws IOException {
        switch (tag) {
            case 18:
                RemoteConfigStore.ScriptName source = (RemoteConfigStore.ScriptName) target;
                Throwable throwable = (Throwable) o;
                String message = String.format(
                        "Failed to execute scriptName=[%1s], error=[%2s]",
                        source.scriptName, throwable.getMessage());
                Ln.wtf("RitualCongratContentManager", throwable,
                        message);
                // For tag 18 apply never returns normally: it logs the failure, then always
                // throws.
                throw new ScriptException(message, throwable);
            default:
                q20.b_2 backend = (q20.b_2) target;
                q20.b_2.a_2 request = (q20.b_2.a_2) o;
                URL url = request.a;
                if (Log.isLoggable(w20.a_2.b("CctTransportBackend"), 4)) {
                    String.format("Making request to: %s", url);
                }
                HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                // The connect timeout is 30000 ms, that is 30 s; the read timeout comes from the
                // backend.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(backend.g);
                connection.setDoOutput(true);
                // Redirects are not followed, so 301, 302 and 307 reach the redirect check below.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                // This header matches the GZIPOutputStream that wraps the body below.
                connection.setRequestProperty("Content-Encoding", "gzip");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept-Encoding", "gzip");
                String apiKey = request.c;
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }
                // The body is written gzip-compressed; failing to connect yields 500, failing to write yields 400.
                try (OutputStream outputStream = connection.getOutputStream();
                     OutputStream stream = new GZIPOutputStream(outputStream)) {
                    // Resources close in reverse order, so the gzip stream writes its trailer
                    // before the connection's output stream closes.
                    d_2 encoder = backend.a;
                    j_2 body = request.b;
                    encoder.a(new BufferedWriter(new OutputStreamWriter(stream)), body);
                } catch (ConnectException | UnknownHostException e) {
                    w20.a_2.b("CctTransportBackend");
                    return new q20.b_2.b_3(500, null, 0L);
                } catch (EncodingException | IOException e) {
                    w20.a_2.b("CctTransportBackend");
                    return new q20.b_2.b_3(400, null, 0L);
                }
                // A non-200 status arrives here as a code and does not throw.
                int responseCode = connection.getResponseCode();
                if (Log.isLoggable(w20.a_2.b("CctTransportBackend"), 4)) {
                    String.format("Status Code: %d", responseCode);
                }
                w20.a_2.a("CctTransportBackend", "Content-Type: %s",
                        connection.getHeaderField("Content-Type"));
                w20.a_2.a("CctTransportBackend", "Content-Encoding: %s",
                        connection.getHeaderField("Content-Encoding"));
                // Redirects are returned with their target location instead of being followed.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    // A malformed Location value makes the URL constructor throw, so the redirect
                    // leaves apply as an IOException rather than as a result.
                    String location = connection.getHeaderField("Location");
                    return new q20.b_2.b_3(responseCode, new URL(location), 0L);
                }
                // Any other status, including other 2xx codes, is returned with no URL and a wait
                // of 0. Only a 200 response has its body parsed.
                if (responseCode != 200) {
                    return new q20.b_2.b_3(responseCode, null, 0L);
                }
                try (InputStream inputStream = connection.getInputStream();
                     InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                             ? new GZIPInputStream(inputStream)
                             : inputStream) {
                    long waitMillis = n_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
                    return new q20.b_2.b_3(responseCode, null, waitMillis);
                }
        }
    }

    @Override
    public Task then(Object o) {
        // The tag and the argument are not consulted here.
        ea0.d_2 remoteConfig = (ea0.d_2) target;
        Task<fa0.c_2> firstTask = remoteConfig.c.b();
        Task<fa0.c_2> secondTask = remoteConfig.d.b();
        // whenAllComplete finishes even when one fetch fails, so the continuation gets both tasks
        // to inspect on its own, on the executor remoteConfig.b.
        Task allTask = Tasks.whenAllComplete(firstTask, secondTask);
        DispatchingContinuation continuation = new DispatchingContinuation(10, remoteConfig, firstTask, secondTask);
        return allTask.continueWithTask(remoteConfig.b, continuation);
    }

    @Override
    public void onFailure(Exception e) {
        // The tag is not consulted; every failure goes to the manager.
        RemoteConfigManager.b((RemoteConfigManager) target, e);
    }

    @Override
    public Object d() {
        ((h_2) target).i.a();
        return null;
    }

    @Override
    public Object e(j80.r_2 request) {
        switch (tag) {
            case 0:
                // Tag 0 returns the held object itself and ignores the request.
                return target;
            default:
                return FirebasePerfRegistrar.b((q_2) target, request);
        }
    }

    @Override
    public Object then(Task task) throws IOException {
        switch (tag) {
            case 24:
                CountDownLatch countDownLatch = (CountDownLatch) target;
                // The task's result and any failure are ignored; completion alone releases the
                // latch.
                countDownLatch.countDown();
                return null;
            case 25:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
                // A task that fails without an exception, such as a canceled one, leaves the
                // completion source unresolved, so anything waiting on it keeps waiting.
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
                // getResult with IOException.class rethrows an IOException failure of the task
                // directly; other failures are wrapped in a RuntimeExecutionException.
                BaseBundle result = (Bundle) task.getResult(IOException.class);
                if (result == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Fields are tried in order: registration_id, then unregistered, then error. An
                // error of "RST" becomes INSTANCE_ID_RESET, any other error text is thrown as it
                // is, and a bundle with none of the three gives SERVICE_NOT_AVAILABLE.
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
                return str;
        }
    }

    public Object onResult(Object o) {
        switch (tag) {
            case 5:
                SettingItem settingItem = (SettingItem) target;
                // This gives the first matching item as an Optional; an empty list gives an empty
                // Optional.
                return ((List) o).stream().filter(new FilterPredicate(settingItem, 19)).findFirst();
            default:
                EditorialBadgeStatusProvider editorialBadgeStatusProvider =
                        (EditorialBadgeStatusProvider) target;
                EditorialBadgeStatusProvider.EditorialStatus editorialStatus =
                        (EditorialBadgeStatusProvider.EditorialStatus) o;
                return EditorialBadgeStatusProvider.applyStatusAndEvaluate(editorialBadgeStatusProvider,
                        editorialStatus);
        }
    }
}
