/*
 * Bundles an int selector with a string payload and serves as one callback object for several
 * unrelated interfaces: a presenter view action, a consumer, a function, a feature-flag callback
 * and a task continuation. Only run and accept read kind to pick a branch; apply, onCompleted and
 * then use only the payload.
 */
package app.settings2;

import co.sylavik.shared.ruleengine.namespaces.DefaultNamespaceImpl;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import callbacks.Consumer2;
import java.util.function.Function;
import events.NotificationEvent;
import app.circle.setup.TorsaBexWizardView;
import app.coaching4.GarviDexEntryKey;
import app.coaching4.GarviDexView;
import app.challenge6.ChallengeIntroView;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import mvp.View2;
import mvp.BasePresenter;
import filestore.FileStore;
import o90.b0_2;
import o90.y_2;
import app.transport.PrefetchView;

public final class ActionCallback implements Consumer2, Function, BasePresenter.ViewAction, FeatureManager.Callback, SuccessContinuation {
    /**
     * Selects the branch in run and accept; the other callback methods never read it.
     */
    public final int kind;
    public final String payload;

    public ActionCallback(String payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run(View2 view) {
        int i = this.kind;
        String str = this.payload;
        // Each kind casts the view to a different type, so the kind must match the view the
        // presenter passes, or the cast throws ClassCastException; kind 0 and every kind above 4
        // fall to the PrefetchView branch.
        switch (i) {
            case 1:
                ((TorsaBexWizardView) view).showCircle(str);
                return;
            case 2:
                ((GarviDexView) view).showEntryAction(
                        new GarviDexEntryKey(GarviDexEntryKey.ActionType.EXECUTE_ENTRY_ACTION, str));
                return;
            case 3:
                ((GarviDexView) view).openEntry(str);
                return;
            case 4:
                ((ChallengeIntroView) view).showDescription(str);
                return;
            default:
                ((PrefetchView) view).onPrefetchError(str);
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        String str = this.payload;
        // Kind 0 expects obj to be an Exception and reports it with the payload in the message;
        // any other kind expects a NotificationEvent.
        switch (i) {
            case 0:
                RuntimeAssert.crashInDebug((Exception) obj, "prepareStreakDays() failed with input: [" + str + "]");
                return;
            default:
                DefaultNamespaceImpl.onCircleJoined(str, (NotificationEvent) obj);
        }
    }

    @Override
    public Object apply(Object obj) {
        return this.payload;
    }

    @Override
    public void onCompleted(boolean enabled) {
        String str = this.payload;
        // The report is saved only when enabled is true, and an exception from the save ends the
        // call without rethrowing.
        if (enabled) {
            try {
                new ErrorReportData(str).save();
            } catch (Exception unused) {
                return;
            }
        }
    }

    @Override
    public Task then(Object obj) {
        b0_2 messagingClient = (b0_2) obj;
        // Sends a y_2 built from "S" and the payload through d, then calls e, and returns the task
        // d produced rather than anything from e.
        Task task = messagingClient.d(new y_2("S", this.payload));
        messagingClient.e();
        return task;
    }
}
