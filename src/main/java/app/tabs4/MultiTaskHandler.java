/*
 * A single class that serves as many small callbacks, with caseIndex fixed at construction
 * choosing the behavior. run maps each index to one view call on a particular view type. apply
 * reads a Cursor, either as one long or as a list of TransportContext rows. fromBundle_2 picks a
 * bundle factory, and onCompleted reacts to an SDK feature result. accept, evaluate and transform
 * ignore caseIndex. Branches cast without checks, so each index must come with the argument type
 * its branch expects.
 */
package app.tabs4;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import com.facebook.FacebookSdk;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Function;

import app.presenter.feature.SkillLevelScreen;
import app.ritual5.HomeView;
import app.settings4.ScreenView;
import app.tabs.navigation.TabsView;
import app.dispatch2.LorviTroView;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import app.profile.edit.ProfileView;
import app.support2.FeedbackEmailView;
import app.transport.TransportView;

import mvp.BasePresenter;
import mvp.View2;

import callbacks.ResultListener;

public final class MultiTaskHandler implements BasePresenter.ViewAction, ResultListener, com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.g.e.g_2.a_2, FeatureManager.Callback, Function {

    /**
     * One index means a different thing in each method. For example, 28 reads a count in apply but
     * falls to the TransportView default in run.
     */
    public final int caseIndex;

    public MultiTaskHandler(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object object) {
        // A wrong argument type throws ClassCastException. Otherwise this only calls b() on the
        // object.
        com.applovin.exoplayer2.d.g_2.a_2 consumer = (com.applovin.exoplayer2.d.g_2.a_2) object;
        consumer.b();
    }

    @Override
    public Object apply(Object object) {
        switch (caseIndex) {
            case 28: {
                // Reads column 0 of the first row only. An empty cursor yields 0 rather than null.
                Cursor cursor = (Cursor) object;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            default: {
                // Reads column 1 as the backend name, column 2 as the priority code and column 3
                // as Base64 extras; column 0 is not read here. Rows become TransportContexts in
                // cursor order, and an empty cursor returns an empty list.
                Cursor cursor = (Cursor) object;
                ArrayList subscriptionIds = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TransportContext.Builder token = TransportContext.builder();
                    token.setBackendName(cursor.getString(1));
                    // PriorityMapping turns the stored int back into a priority value.
                    token.setPriority(
                            PriorityMapping.valueOf(cursor.getInt(2))
                    );
                    String extras = cursor.getString(3);
                    // A null column leaves extras null rather than an empty array. Flag 0 is
                    // Base64.DEFAULT, so text that is not valid Base64 makes decode throw
                    // IllegalArgumentException.
                    token.setExtras(extras == null ? null : Base64.decode(extras, 0));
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
        // Index 11, and every index above 17, falls to the TransportView default. An unlisted
        // index paired with any other view type throws ClassCastException.
        switch (caseIndex) {

            case 0: {
                TopBarView mvpView = (TopBarView) view;
                mvpView.showGoldenTriangle();
                break;
            }

            case 1: {
                app.habit.presenter.HabitView mvpView = (app.habit.presenter.HabitView) view;
                mvpView.onNoteDeleted();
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
                TopBarView mvpView = (TopBarView) view;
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
        // Passes all five ints straight to the library's static check.
        return com.applovin.exoplayer2.g.e.g_2.c(format, state, key, all, downloads);
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Only 19 and 22 have their own factories; every other index builds through the default
        // factory.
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
        // Optional.of throws NullPointerException on null instead of returning an empty Optional,
        // and a non-String value throws ClassCastException.
        return Optional.of((String) value);
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Every branch acts only when enabled is true, so a false result does nothing in any case.
        switch (caseIndex) {
            case 24: {
                // Starts the crash, error and ANR handlers (the SDK checks that automatic app event
                // logging is on, then each report feature).
                if (enabled) {
                    InstrumentManager.start();
                }
                break;
            }

            case 25: {
                if (enabled) {
                    // Only enabling changes the flag. Disabling leaves it as it was.
                    FacebookSdk.hasCustomTabsPrefetching = true;
                }
                break;
            }

            default: {
                if (enabled) {
                    // Loads the automatic advanced matching rules on the SDK's executor; the SDK
                    // drops its own exceptions.
                    MetadataIndexer.enable();
                }
            }
        }
    }

}
