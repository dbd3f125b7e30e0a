/*
 * Holds one of several Task continuations, selected by an integer taskType, and casts target and
 * argument to the types each case expects. SkillTracksPresenter uses case 0 as the error
 * continuation of a track download. The other cases finish a download state, restart an operation
 * queue, chain feedback upload steps, hand a script result back, forward a result to another task
 * and a consumer, or turn an argument into a new task. A target or argument of the wrong type for
 * its case fails with ClassCastException inside then().
 */
package app.journeys;

import app.callback.CallbackDispatcher;
import app.remoteconfig.TaskContinuation;
import app.settings2.ActionDispatcher;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

import callbacks.Consumer2;
import callbacks.ResultListener;

import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.feedback.UserFeedbackMessageOperation;
import co.sylavik.shared.operation.feedback.chatbot.ChatbotFeedbackSendOperation;
import co.sylavik.shared.ruleengine.namespaces.DateTimeContextual;

import downloads.DownloadState;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import trackitems.SkillTrackData;

public final class DravoVioTask implements Continuation {
    public final int taskType;
    public final Object argument;
    public final Object target;

    /**
     * The second constructor argument becomes target and the third becomes argument; then() casts
     * both for each case.
     */
    public DravoVioTask(int i, Object argument, Object argument2) {
        this.taskType = i;
        this.target = argument;
        this.argument = argument2;
    }

    @Override
    public final Object then(Task task) throws Exception {
        final int taskType = this.taskType;
        final Object obj = this.target;
        final Object argument = this.argument;
        switch (taskType) {
            // Clears the downloading flag for the habit uid and pushes a non-downloading state to
            // the view. It then dispatches one of two view callbacks depending on the task result.
            case 0:
                final SkillTracksPresenter skillTracksPresenter = (SkillTracksPresenter) obj;
                final SkillTrackData dravoVioData = (SkillTrackData) argument;
                skillTracksPresenter.getClass();
                final String habitId = dravoVioData.habit.getUid();
                skillTracksPresenter.downloadingFlags.put(habitId, Boolean.FALSE);
                skillTracksPresenter.runOnView(new ActionDispatcher(4, dravoVioData, false));
                // A null result takes the first callback with the original data. Otherwise the
                // original is flagged downloaded and the returned SkillTrackData is passed on.
                if (task.getResult() == null) {
                    skillTracksPresenter.runOnView(new TaggedCallback(dravoVioData, 10));
                } else {
                    dravoVioData.downloaded = true;
                    final SkillTrackData result = (SkillTrackData) task.getResult();
                    skillTracksPresenter.runOnView(new CallbackDispatcher(result, 9));
                }
                return null;
            // Ignores the task's result; only the habit id passed as argument is used.
            case 1:
                final DownloadState downloadState = (DownloadState) obj;
                final String habitId2 = (String) argument;

                downloadState.tracker.cache.remove(habitId2);

                downloadState.status.done = true;

                return null;
            case 2:
                final OperationQueue operationQueue = (OperationQueue) obj;
                final Operation operation = (Operation) argument;
                ExecutorService executorService = OperationQueue.executor;
                operationQueue.getClass();

                // Logs only when the task faulted; a faulted task still reaches the restart check
                // below.
                Ln.ifTrue(task.isFaulted()).e("OperationScheduler", task.getError(), "Failed to schedule " + operation);
                // The holder restarts only when scheduling returned Boolean.TRUE and the queue's
                // currentValue is true; a null or false result does nothing.
                if (Boolean.TRUE.equals(task.getResult()) && operationQueue.taskQueue.currentValue()) {
                    operationQueue.holder.start();
                }
                return null;
            // Cases 3 and 4 return whatever their static step helper returns for the completion
            // source and this task, so the continuation's result is that value.
            case 3:
                UserFeedbackMessageOperation userFeedbackMessageOperation = (UserFeedbackMessageOperation) obj;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) argument;
                return UserFeedbackMessageOperation.invokeUploadLogs(userFeedbackMessageOperation, taskCompletionSource2, task);
            case 4:
                ChatbotFeedbackSendOperation chatbotFeedbackSendOperation = (ChatbotFeedbackSendOperation) obj;
                TaskCompletionSource taskCompletionSource22 = (TaskCompletionSource) argument;
                return ChatbotFeedbackSendOperation.uploadRcConfigStep(chatbotFeedbackSendOperation, taskCompletionSource22, task);
            case 5:
                DateTimeContextual dateTimeContextual = (DateTimeContextual) obj;
                String scriptName = (String) argument;
                DateTimeContextual.handleScriptResult(dateTimeContextual, scriptName, task);
                return null;
            case 6:
                // Forwards this task's result first to task2, then to the consumer, and returns
                // task2's result.
                Task task2 = (Task) obj;
                Consumer2 consumer2 = (Consumer2) argument;
                Executor executor = Task.BACKGROUND_EXECUTOR;
                task2.getClass();
                task2.trySetResult(task.getResult());
                consumer2.accept(task.getResult());
                return task2.getResult();
            default:
                // For any other taskType, the listener turns argument into a Task, and that task's
                // outcome is mapped through TaskContinuation(11).
                final ResultListener resultListener = (ResultListener) obj;
                final Executor executor2 = Task.BACKGROUND_EXECUTOR;
                return ((Task) resultListener.transform(argument)).continueWith(new TaskContinuation(11));
        }
    }
}
