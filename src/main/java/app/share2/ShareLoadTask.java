/*
 * Continues the background fetch in resolveDeepLink. It publishes the fetched list to the shared
 * TaskCompletionSource, then builds ShareData from the deep link. When data exists, it is prepared
 * in the background through ShareTaskCallable kind 0 with the URI's query parameters. When
 * tracking is requested, it also raises the presenter's awaitingShareResult flag and chains two
 * more steps around a second completion source. The returned Task is what the presenter's chain
 * waits on.
 */
package app.share2;

import co.sylavik.shared.config.share.model.ShareData;

import continuations.CompletionContinuation;

import app.deeplink3.DeeplinkContext;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import params.ShareParams;

import app.share.ShareDataGenerator;

import app.purchase.SwitchTask;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class ShareLoadTask implements Continuation {
    public final GenericSharePresenter presenter;
    public final TaskCompletionSource subscriber;
    public final ShareParams deepLink;
    public final DeeplinkContext listener;
    public final boolean trackShare;

    public ShareLoadTask(GenericSharePresenter genericSharePresenter, TaskCompletionSource taskCompletionSource,
                         ShareParams deepLink, DeeplinkContext listener, boolean trackShare) {
        this.presenter = genericSharePresenter;
        this.subscriber = taskCompletionSource;
        this.deepLink = deepLink;
        this.listener = listener;
        this.trackShare = trackShare;
    }

    @Override
    public final Object then(Task task2) throws URISyntaxException {
        GenericSharePresenter genericSharePresenter = this.presenter;
        genericSharePresenter.getClass();
        List list = (List) task2.getResult();
        // Set before the share data is built, so ResultDispatcher receives the list even when no
        // ShareData results.
        this.subscriber.setResult(list);
        ShareDataGenerator shareDataGenerator = genericSharePresenter.shareProviderFactory;
        ShareParams shareParams = this.deepLink;
        ShareData generateShareData = shareDataGenerator.generateShareData(shareParams);
        Task task22;
        if (generateShareData != null) {
            Map<String, String> queryParameters = shareParams.getUri().getQueryParameters();
            DeeplinkContext deeplinkContext = this.listener;
            // The query parameter map is passed as is, and ShareTaskCallable may add utm_medium to
            // it.
            task22 = Task.callInBackground(new ShareTaskCallable(genericSharePresenter, generateShareData, queryParameters, deeplinkContext, 0));
            if (this.trackShare) {
                genericSharePresenter.awaitingShareResult = true;
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                task22 = task22.onSuccess(new SwitchTask(8, genericSharePresenter, taskCompletionSource, shareParams))
                        .onSuccess(new CompletionContinuation(taskCompletionSource, 22));
            }
        } else {
            // When no share data comes from these params, the result is a completed task holding
            // null.
            task22 = Task.forResult(null);
        }
        return task22;
    }
}
