/*
 * Each instance carries a caseId that selects which switch branch a method runs, and a String that
 * every branch uses as a message detail, a view value, a tag or an id. The methods cast their
 * inputs without checking, so a caller must pair a case id with the matching interface and object
 * types, or the call fails with a ClassCastException. A case id that no switch lists falls to that
 * switch's default branch. The methods share no mutable state, because both fields are final.
 */
package app.backend;

import app.circle.setup.TorsaBexWizardView;
import app.zalnovo.ZenteTorState;
import app.zalnovo.ZenteTorStateBase;
import app.payweb.presenter.PayWebView;
import app.post.PostDetailsView;
import app.tabs.navigation.TabsView;
import app.transport.PrefetchView;
import app.transport.TransportView;
import tasks.Continuation;
import tasks.Task;
import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import circle.CircleConfig;
import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import http.RequestHandler;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import mvi.Reducer;
import mvp.BasePresenter;
import mvp.View2;

public final class TaggedCallback implements RequestHandler.Listener, Consumer2, ResultListener, BasePresenter.ViewAction, Reducer, Continuation, functions.Continuation {

    /**
     * Arguments arrive as (argument, caseId), the reverse of the field order, so swapping them at
     * a call site will not compile.
     */
    public TaggedCallback(String str, int caseId) {
        this.caseId = caseId;
        this.argument = str;
    }

    /**
     * Read only by apply, run and accept; reduce2, logMessage, then and firstCircleOrThrow behave
     * the same for any case id.
     */
    public final int caseId;
    public final String argument;


    @Override
    public final Object apply(Object obj) {
        final String message;
        switch (this.caseId) {
            case 10: {
                Ln.wtf("StepBasedFlowRuleEngineWrapper", (Throwable) obj, "Failed to evaluate condition=[%1s] error=[%2s]", new Object[]{this.argument, ((Throwable) obj).getMessage()});
                return false;
            }
            case 13: {
                // Only this case throws PendingNotificationManagerException; case 14 and the
                // default throw InteractionException instead.
                message = String.format("Failed to evaluate exclusionCondition=[%1s], error=[%2s]", new Object[]{this.argument, ((Throwable) obj).getMessage()});
                throw new PendingNotificationManager.PendingNotificationManagerException(message, (Throwable) obj);
            }
            case 14: {
                message = String.format("Failed to evaluate delay=[%1s] error=[%2s]", new Object[]{this.argument, ((Throwable) obj).getMessage()});
                throw new InteractionManager.InteractionException(message, (Throwable) obj);
            }
            default: {
                message = String.format("Failed to evaluate exclusionCondition=[%1s] error=[%2s]", new Object[]{this.argument, ((Throwable) obj).getMessage()});
                throw new InteractionManager.InteractionException(message, (Throwable) obj);
            }
        }
    }

    @Override
    public final void run(View2 view) {
        switch (this.caseId) {
            case 4:
                ((TorsaBexWizardView) view).showCircleName(this.argument);
                return;
            case 5:
                ((PostDetailsView) view).showError(this.argument);
                return;
            case 11:
                ((PayWebView) view).loadUrl(this.argument);
                return;
            case 12:
                // The tooltip always targets the discussion tab, showing the argument as its text
                // with false as the third argument.
                final Tab tab = Tab.DISCUSSION;
                ((TabsView) view).showTooltip(tab, this.argument, false);
                return;
            case 16:
                ((TransportView) view).onPrefetchFailed(this.argument);
                return;
            default:
                ((PrefetchView) view).onPrefetchUrl(this.argument);
                return;
        }
    }

    @Override
    public final Object reduce2(Object obj) {
        final ZenteTorState.Builder builder = ((ZenteTorStateBase) obj).toBuilder();
        builder.contentId = this.argument;
        return builder.build();
    }

    @Override
    public final void logMessage(String message) {
        final String tag = this.argument;
        Intrinsics.checkNotNullParameter(tag, "$tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Ln.i(tag, message);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 1: {
                final NotificationEvent notificationEvent = (NotificationEvent) obj;
                String feedId = this.argument;
                Intrinsics.checkNotNullParameter(feedId, "$feedId");
                Intrinsics.checkNotNullParameter(notificationEvent, "it");
                Ln.d("CirclesApiImpl", "Circle deleted: " + feedId);
                return;
            }
            case 2: {
                final Exception error = (Exception) obj;
                final String file = this.argument;
                Intrinsics.checkNotNullParameter(file, "$file");
                Intrinsics.checkNotNullParameter(error, "error");
                Ln.e("CoachingAudioActivity", error, "Failed rendering html: " + file);
                return;
            }
            case 6: {
                final Exception exception = (Exception) obj;
                Ln.w("CyvoNiaPresenter", exception, "Failed to mark notification %s as read", new Object[]{this.argument});
                return;
            }
            default: {
                final NotificationEvent notificationEvent = (NotificationEvent) obj;
                Ln.i("SyncDravoVioUseCase", "Sync of Skill Track %s finished", new Object[]{this.argument});
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        return firstCircleOrThrow(task.getResult());
    }

    /**
     * Returns only the first element and ignores the rest; for a list [a, b] the result is a. The
     * message for an empty list names the argument as the circle id.
     */
    public final Object firstCircleOrThrow(Object obj) {
        final List list = (List) obj;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("No circle with id=" + this.argument + " (or not joined by the User).");
        }
        return (CircleConfig) list.get(0);
    }
}
