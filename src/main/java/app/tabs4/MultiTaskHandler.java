package app.tabs4;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import com.applovin.exoplayer2.f0_2;
import com.applovin.exoplayer2.g0_2;
import com.facebook.internal.e0_2;
import com.facebook.internal.m_2;
import com.facebook.internal.n_2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;

import app.priority.PriorityMapping;
import app.presenter.feature.SkillLevelScreen;
import app.ritual5.HomeView;
import app.ritual5.RitualActionDispatcher;
import app.settings4.ScreenView;
import app.tabs.navigation.TabsView;
import app.dispatch2.LorviTroView;
import app.detail.DetailView;
import app.habit.presenter.HabitView;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import app.profile.edit.ProfileView;
import app.support2.FeedbackEmailView;
import app.transport.TransportView;

import context.EventContext;
import context.EventContexts;
import eventstore.EventStore;
import features.EventsFeature;
import safety.CrashGuard;
import sdk.SdkSettings;
import sdk.SdkState;
import transport.EventEncoding;

import mvp.BasePresenter;
import mvp.View2;

import callbacks.ResultListener;

/**
 * A single handler for many callback interfaces. Each method acts on only the caseIndex values it
 * lists and sends every other index to its default branch.
 */
public final class MultiTaskHandler implements BasePresenter.ViewAction, ResultListener, com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.g.e.g_2.a_2, m_2.a_2, EventStore.Function {

    public final int caseIndex;

    public MultiTaskHandler(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object object) {
        com.applovin.exoplayer2.d.g_2.a_2 consumer = (com.applovin.exoplayer2.d.g_2.a_2) object;
        // Ignores caseIndex and always calls b() on the consumer.
        consumer.b();
    }

    @Override
    public Object apply(Object object) {
        switch (caseIndex) {
            case 28: {
                Cursor cursor = (Cursor) object;
                EventEncoding database = EventStore.ENCODING;
                // Case 28 reads column 0 of the next row as a long. An empty cursor gives 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            default: {
                Cursor cursor = (Cursor) object;
                EventEncoding db = EventStore.ENCODING;
                // Builds one context per remaining row: column 1 is the name, 2 the priority value
                // and 3 the Base64 extras. An empty cursor gives an empty list.
                ArrayList subscriptionIds = new ArrayList<>();
                while (cursor.moveToNext()) {
                    EventContext.Builder token = EventContexts.builder();
                    token.setName(cursor.getString(1));
                    token.setPriority(
                            PriorityMapping.fromValue(cursor.getInt(2))
                    );
                    String extras = cursor.getString(3);
                    // Null extras stay null instead of being decoded. Flag 0 is Base64.DEFAULT.
                    token.extras = extras == null ? null : Base64.decode(extras, 0);
                    subscriptionIds.add(
                            token.build()
                    );
                }
                return subscriptionIds;
            }
        }
    }

    @Override
    public void run(View2 view) {
        // Each index casts the view to its own type, so a view of the wrong type throws
        // ClassCastException. Index 11 and anything above 17 reach the default, which expects a
        // TransportView.
        switch (caseIndex) {

            case 0: {
                TopBarView mvpView = (TopBarView) view;
                mvpView.showGoldenTriangle();
                break;
            }

            case 1: {
                HabitView mvpView = (HabitView) view;
                mvpView.showLoading();
                break;
            }

            case 2: {
                OnboardingView mvpView = (OnboardingView) view;
                mvpView.showError();
                break;
            }

            case 3: {
                OnboardingView mvpView = (OnboardingView) view;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // The download screen is shown with a null argument.
                mvpView.showDownloadScreen(null);
                break;
            }

            case 4: {
                app.presenter.base.ScreenView mvpView = (app.presenter.base.ScreenView) view;
                mvpView.onLoaded();
                break;
            }

            case 5: {
                LorviTroView mvpView = (LorviTroView) view;
                mvpView.hideLoading();
                break;
            }

            case 6: {
                FeedbackEmailView mvpView = (FeedbackEmailView) view;
                mvpView.showNoEmail();
                break;
            }

            case 7: {
                ProfileView mvpView = (ProfileView) view;
                mvpView.showSaveSuccess();
                break;
            }

            // Same action as case 7.
            case 8: {
                ProfileView mvpView = (ProfileView) view;
                mvpView.showSaveSuccess();
                break;
            }

            case 9: {
                HomeView mvpView = (HomeView) view;
                mvpView.close();
                break;
            }

            case 10: {
                HomeView mvpView = (HomeView) view;
                mvpView.showFooter();
                break;
            }

            case 12: {
                ScreenView mvpView = (ScreenView) view;
                mvpView.showRetry();
                break;
            }

            // Same action as case 12.
            case 13: {
                ScreenView mvpView = (ScreenView) view;
                mvpView.showRetry();
                break;
            }

            case 14: {
                SkillLevelScreen mvpView = (SkillLevelScreen) view;
                mvpView.showEmpty();
                break;
            }

            case 15: {
                SkillLevelScreen mvpView = (SkillLevelScreen) view;
                mvpView.showUnavailable();
                break;
            }

            case 16: {
                TabsView mvpView = (TabsView) view;
                mvpView.hideLoading();
                break;
            }

            case 17: {
                DetailView mvpView = (DetailView) view;
                mvpView.refresh();
                break;
            }

            default: {
                TransportView mvpView = (TransportView) view;
                mvpView.onPrefetchStarted();
                break;
            }

        }
    }

    @Override
    public boolean evaluate(int format, int state, int key, int all, int downloads) {
        // Passes every argument through unchanged, whatever caseIndex is.
        return com.applovin.exoplayer2.g.e.g_2.c(format, state, key, all, downloads);
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Only 19 and 22 have their own factory; every other index uses the default one.
        switch (caseIndex) {
            case 19: {
                return com.applovin.exoplayer2.b.d_2.b(bundle);
            }
            case 22: {
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
            }
            default: {
                return com.applovin.exoplayer2.m.b_2.b(bundle);
            }
        }
    }

    @Override
    public Object transform(Object value) {
        // Non-string input fails the cast, and null makes Optional.of throw NullPointerException.
        return Optional.of((String) value);
    }

    @Override
    public void m(boolean enabled) {
        switch (caseIndex) {
            case 24: {
                SdkSettings config = SdkSettings.INSTANCE;
                // Registers crash, error and ANR handlers, but only when both this flag and the
                // SDK are enabled.
                if (enabled && SdkState.isEnabled()) {
                    m_2 instance = m_2.a;
                    m_2.b_2 crashReport = m_2.b_2.CrashReport;
                    RitualActionDispatcher crashMetricAction = new RitualActionDispatcher(22);
                    // Each handler pairs an action with its report kind; the three are registered
                    // in the same way.
                    com.facebook.internal.o_2.c(new n_2(crashMetricAction, crashReport));

                    m_2.b_2 errorReport = m_2.b_2.ErrorReport;
                    f0_2 errorMetricAction = new f0_2(6);
                    com.facebook.internal.o_2.c(new n_2(errorMetricAction, errorReport));

                    m_2.b_2 anrReport = m_2.b_2.AnrReport;
                    g0_2 anrMetricAction = new g0_2(6);
                    com.facebook.internal.o_2.c(new n_2(anrMetricAction, anrReport));
                }
                break;
            }

            case 25: {
                if (enabled) {
                    // Only enabling changes the flag. Disabling leaves featureEnabled as it was.
                    SdkSettings.featureEnabled = true;
                } else {
                    SdkSettings config = SdkSettings.INSTANCE;
                }
                break;
            }

            default: {
                if (enabled) {
                    EventsFeature eventsFeature = EventsFeature.INSTANCE;

                    // Nothing is scheduled once the feature is marked as crashing.
                    if (CrashGuard.isCrashing(EventsFeature.class)) {
                        return;
                    }

                    try {
                        com.facebook.appevents.i_2 task = new com.facebook.appevents.i_2(2);
                        e0_2 helper = e0_2.a;
                        // Exceptions from getting or using the executor are dropped. Any other
                        // throwable, including Errors, goes to CrashGuard.
                        try {
                            Executor executor = SdkSettings.getExecutor();
                            executor.execute(task);
                        } catch (Exception ignored) { }
                    } catch (Throwable throwable) {
                        CrashGuard.handleThrowable(EventsFeature.class, throwable);
                    }
                }
            }
        }
    }

}
