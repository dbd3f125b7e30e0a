package filestorage;

import co.sylavik.shared.data.source.remote.DownloadProgressListener;

import tasks.TaskCompletionSource;

/**
 * Completes a download's task once the download reports that it is done.
 */
public final class DeeplinkLauncher implements DownloadProgressListener {

    public final TaskCompletionSource<Void> completion;

    public DeeplinkLauncher(TaskCompletionSource<Void> completion) {
        this.completion = completion;
    }

    @Override
    public void onProgress(long bytesRead, boolean done) {
        if (done) {
            completion.trySetResult(null);
        }
    }
}
