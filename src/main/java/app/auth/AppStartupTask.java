/*
 * Runs a startup action chosen by kind. With kind 0, value is a TopicClient that is unsubscribed
 * from the RC_UPDATED_ANDROID topic. With any other kind, value is an InventoryManager that gets
 * initialized unless it already is. Both paths attach a continuation to the resulting task and
 * return without waiting for it.
 */
package app.auth;

import android.app.Application;

import app.continuations.ResultContinuation;
import app.fcm.RcUpdateTopic;
import app.fcm.TopicClient;
import app.tasks2.InventoryManager;
import app.tasks2.TaskBuilder;
import app.tasks2.TopicContinuation;
import app.util.AppUtilsKt;

import co.sylavik.app.SylaVikApplication;

import tasks.Task;

public final class AppStartupTask implements SylaVikApplication.ApplicationReadyListener {
    public final Object value;
    /**
     * Selects the branch in onApplicationReady, so value must have the type that branch casts to,
     * or the cast throws ClassCastException.
     */
    public final int kind;

    public AppStartupTask(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onApplicationReady(Application application) {
        switch (this.kind) {
            default:
                Task task;
                InventoryManager manager = (InventoryManager) value;

                // An already initialized manager gets an immediately completed task, so
                // ResultContinuation mode 0 still runs once.
                if (manager.initialized) {
                    Task trivial = Task.forResult((Void)null);
                    task = trivial;
                }
                else {
                    TaskBuilder builder = new TaskBuilder(manager, null);
                    task = AppUtilsKt.suspendTask(builder);
                }
                task.continueWith(new ResultContinuation(0));
                return;
            case 0:
                TopicClient client = ((TopicClient) value);

                RcUpdateTopic topic = RcUpdateTopic.RC_UPDATED_ANDROID;
                // The literal topic name here matches the enum constant that is handed to
                // TopicContinuation with mode 2.
                Task unsubscribe = client.unsubscribe("RC_UPDATED_ANDROID");

                TopicContinuation continuation = new TopicContinuation(topic, 2);
                unsubscribe.continueWith(continuation);
                return;
        }
    }
}
