/*
 * Implements many single-method callback interfaces in one class, and the integer kind given at
 * construction picks what each callback does. Each method switches on that kind to choose one
 * action: calling a display method on a cast view, logging or rethrowing a failure, building a
 * component from a container, restoring an object from a Bundle, or flattening settings sections.
 * The same kind number means different things in different methods, and any kind a method does not
 * match goes to that method's default branch. The only state is the final kind field. For kind 14,
 * then hands the task result to accept, which logs it; every other kind in then goes to
 * flattenSections.
 */
package app.dispatch2;

import android.content.Context;
import android.os.Bundle;

import actions.Action;

import app.presenter.feature.SkillLevelReminderView;
import app.presenter.feature.SkillLevelScreen;
import app.presenter.feature.SkillLevelScreenView;
import app.presenter.feature.SkillLevelView;
import app.profile.edit.ProfileView;
import app.ritual5.HomeView;
import app.settings4.SettingsScreenView;
import app.syvalix.DravoVioView;
import app.today5.PropertyMapper;

import callbacks.Consumer2;
import callbacks.ResultListener;

import support.ChallengeResourceProvider;

import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.setting.data.model.SettingsConfigJson;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import co.sylavik.shared.ruleengine.manager.ScriptException;
import co.sylavik.shared.ruleengine.namespaces.DefaultNamespaceImpl;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.ax_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallations;

import com.google.firebase.components.ComponentContainer;

import app.dispatch3.EventListener;

import handlers.HandlerChain;

import com.google.android.exoplayer2.util.ListenerSet;

import mvp.BasePresenter;
import mvp.View2;

import notify.Notifier;

import presenter.PresenterView;

import tabs2.TabGroupConfig;

import tasks.Continuation;
import tasks.Task;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class SwitchingHandler implements BasePresenter.ViewAction, Notifier.PrimaryHandler, ResultListener, Consumer2, Continuation, functions.Continuation, HandlerChain.Handler, Action, p_2.b_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.g.e.g_2.a_2, ListenerSet.Event, ComponentFactory {

   /**
    * Set once by a constructor and read by every switch, so one instance keeps a single behaviour.
    * The numbers are not shared meanings: kind 0 shows a score save error in run but returns the
    * shared scheduler in create.
    */
   public final int kind;


    public SwitchingHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 18:
                Throwable th = (Throwable) obj;
                // The script name is fixed here, so this message and log tag do not depend on the
                // input beyond the throwable's message.
                String format = String.format("Failed to execute scriptName=[%1s], error=[%2s]", "script_daily_coaching", th.getMessage());
                Ln.wtf("DailyCoachingContentManager", th, format);
                // Both branches throw, so apply never returns normally; the original throwable is
                // kept as the cause.
                throw new ScriptException(format, th);
            default:
                Throwable th2 = (Throwable) obj;
                // Locale.ROOT keeps the formatted message the same whatever the device locale is.
                throw new InteractionManager.InteractionException(String.format(Locale.ROOT, "Schedule interaction failed with error=[%1s]", th2.getMessage()), th2);
        }
    }

    @Override // mvp.BasePresenter.ViewAction
    public final void run(View2 view) {
        // Each case casts the view to the type it expects, so a view of another type throws
        // ClassCastException. Kinds with no case here, such as 1, 8 or 14, reach the default and
        // close the view.
        switch (this.kind) {
            case 0:
                ((ScoreView)view).showScoreSaveError();
                return;
            case 2:
                ((ProfileView)view).showLoading();
                return;
            case 3:
                ((ProfileView)view).hideLoading();
                return;
            case 4:
                ((HomeView)view).showOffline();
                return;
            case 5:
                ((SettingsScreenView)view).showSaveSuccess();
                return;
            case 6:
                ((SettingsScreenView)view).showRateDialog();
                return;
            case 7:
                ((SettingsScreenView)view).hideProgress();
                return;
            case 9:
                ((SkillLevelScreenView)view).setAlarmEnabled(true);
                return;
            case 10:
                ((SkillLevelScreen)view).showRetry();
                return;
            case 11:
                ((SkillLevelView)view).setAlarmEnabled(true);
                return;
            case 12:
                ((SkillLevelReminderView)view).setAlarmEnabled(true);
                return;
            case 13:
                ((DravoVioView)view).showLoading();
                return;
            default:
                ((PresenterView)view).onClose();
        }
    }

    @Override
    public final void handlePrimary(String str) {
    }

    @Override // tasks.Continuation: kind 14 logs the loaded tabs and passes the task on, every other kind flattens the settings sections
    public final Object then(Task task) {
        switch (this.kind) {
            case 14:
                accept(task.getResult());
                // Returns the same task unchanged, so the next step in the chain still gets the
                // original result after it has been logged.
                return task;
            default:
                return flattenSections(task.getResult());
        }
    }

    @Override
    public final Object create(ComponentContainer ritualPeriod) {
        switch (this.kind) {
            case 0:
                return firebaseconcurrent.SharedScheduler.get();
            case 1:
                // initialize must run before getInstance, because the runtime instance is only
                // available after it has been set up with the Context.
                TransportRuntime.initialize(ritualPeriod.get(Context.class));
                return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
            default:
                return FirebaseInstallations.getInstance(ritualPeriod.get(FirebaseApp.class));
        }
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Passes all five arguments through unchanged and returns that call's answer, whatever the
        // kind.
        return com.applovin.exoplayer2.e.f.d_2.f(i, i2, i3, i4, i5);
    }

    @Override 
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Kinds 24 to 27 each restore a different type from the Bundle; any other kind uses the
        // default restorer.
        switch (this.kind) {
            case 24:
                return ab_2.b(bundle);
            case 25:
                return am_2.b(bundle);
            case 26:
                return ax_2.c(bundle);
            case 27:
                return ba_2.b(bundle);
            default:
                return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
        }
    }

    @Override
    public final Object get() {
        // Returns a new provider on each call, so callers never share an instance through this
        // method.
        return new ChallengeResourceProvider();
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 14: {
                // The list is wrapped in an array so the logger gets it as one format argument for
                // the single %s.
                Object[] args = new Object[]{(List) obj};
                // Reading the static field initializes its class.
                List<Tab> tabs = TabGroupConfig.DEFAULT_TABS;
                Ln.d("ProvideTabsUseCase", "New Tabs: %s", args);
                return;
            }
            case 15:
                Ln.w("TrainingPresenter", (Exception) obj, "onDownloadComplete error");
                return;
            case 17: {
                Exception e = (Exception) obj;
                Ln.e("NetworkResponseErrorHandler", e, "Cannot force sign out the user");
                return;
            }
            default:
                // Any kind other than 14, 15 and 17 sends the exception here, so it must be an
                // Exception or the cast fails.
                DefaultNamespaceImpl.onJoinCircleFailed((Exception) obj);
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((EventListener) obj).getClass();
                return;
            default:
                ((EventListener) obj).getClass();
                return;
        }
    }

    @Override
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 m_22) {
        // Casts the listener and hands it and the second argument on, with no switch on kind.
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, m_22);
    }

    @Override
    public final Object flattenSections(Object obj) {
        SettingsConfigJson json = (SettingsConfigJson) obj;
        // General sections come first, then premium sections, and order is kept. For example, two
        // general and one premium section give a stream of three sections in that order, each
        // expanded by the mapper into the final list. A null tab or section list throws
        // NullPointerException.
        return Stream.concat(json.getGeneralTab().getSections().stream(), json.getPremiumTab().getSections().stream()).flatMap(new PropertyMapper(3)).collect(Collectors.toList());
    }

    public SwitchingHandler(EventListener.EventTime event, Exception e, int i) {
        // Only the kind is stored; the event and exception arguments are not kept, so this
        // instance acts the same as one built with the single-int constructor.
        this.kind = i;
    }
}
