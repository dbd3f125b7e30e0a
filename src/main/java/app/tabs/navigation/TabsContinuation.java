/*
 * Holds continuation bodies for several task chains: a tab badge visibility result sent to the
 * view, tab list loading, operation queue scheduling, three upload steps, and relaying a result to
 * a task and a listener. then reads target and argument once per call and returns whatever the
 * chosen body returns, so the chain goes on with that value or task.
 */
package app.tabs.navigation;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.feedback.UserFeedbackMessageOperation;
import co.sylavik.shared.operation.feedback.chatbot.ChatbotFeedbackSendOperation;
import co.sylavik.shared.operation.update.UploadProfileNameAndPictureOperation;

import java.util.List;
import java.util.concurrent.ExecutorService;

import callbacks.ResultListener;
import app.home.HomeActions;
import app.journeys.DravoVioTask;
import app.ordering.BackgroundTask;
import tabs.TabsProviderImpl;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * One Continuation serves several unrelated task chains. caseId picks the body, and target and
 * argument must have the types that body casts them to, or then throws ClassCastException.
 */
public final class TabsContinuation implements Continuation {
    // Selects which of the continuation bodies below runs.
    public final int caseId;
    public final Object target;
    public final Object argument;

    public TabsContinuation(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object then(Task task) throws Exception {
        int i = this.caseId;
        Object obj2 = this.argument;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                TabsPresenter tabsPresenter = (TabsPresenter) obj3;
                Tab tab = (Tab) obj2;
                // Used from TabsPresenter.onTabSelected: the badge visibility task and the
                // selected tab reach the view together as one action.
                tabsPresenter.runOnView(new HomeActions(14, task, tab));
                return null;
            case 1:
                TabsProviderImpl tabsProviderImpl = (TabsProviderImpl) obj3;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj2;
                // The raw tab list completes the completion source before the secondary tabs are
                // resolved, so anyone waiting on that source does not wait for, or depend on, the
                // resolution step.
                taskCompletionSource2.setResult((List) task.getResult());
                List list = (List) task.getResult();
                return tabsProviderImpl.tabMapLoader.resolveSecondaryTabs(list);
            case 2:
                OperationQueue operationQueue = (OperationQueue) obj3;
                Operation operation = (Operation) obj2;
                BackgroundTask backgroundTask = new BackgroundTask(6, operationQueue, operation);
                ExecutorService executorService = OperationQueue.executor;
                // The operation first runs on the shared queue executor, and the follow-up step
                // runs on that same executor only if that first step succeeds.
                return Task.call(backgroundTask, executorService, null).onSuccessTask(new DravoVioTask(2, operationQueue, operation), executorService);
            case 3:
                return UserFeedbackMessageOperation.invokeUploadScreenshot((UserFeedbackMessageOperation) obj3, (TaskCompletionSource) obj2, task);
            case 4:
                return ChatbotFeedbackSendOperation.uploadDatabaseStep((ChatbotFeedbackSendOperation) obj3, (TaskCompletionSource) obj2, task);
            case 5:
                return UploadProfileNameAndPictureOperation.uploadProfilePictureStep((UploadProfileNameAndPictureOperation) obj3, (String) obj2, task);
            default:
                Task task24 = (Task) obj3;
                ResultListener resultListener = (ResultListener) obj2;
                // The result is copied into the target task first and then handed to the listener,
                // whose return value becomes this continuation's result.
                task24.trySetResult(task.getResult());
                return resultListener.onResult(task.getResult());
        }
    }
}
