package app.ui.dialogs;

import android.content.Context;

import app.support3.DispatchingCallback;
import tasks.Task;

/**
 * Download dialog that, on retry, shows a progress dialog and loads data through a {@link Callback}.
 *
 * @param <T> the type of the loaded data.
 */
public final class AsyncDialog<T> extends DownloadDialog {

    /**
     * May be null. A retry then only shows the progress dialog.
     */
    public final Callback<T> callback;
    public DownloadProgressDialog loadingDialog;

    public AsyncDialog(Context context, Callback<T> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public final void onRetry(DownloadDialog downloadDialog) {
        final Context context = getContext();
        // Created on the first retry and reused on later ones.
        if (loadingDialog == null) {
            loadingDialog = new DownloadProgressDialog(context);
        }
        loadingDialog.show();


        if (callback != null) {
            // The continuation runs on Task.UI_THREAD_EXECUTOR, whichever thread completes the load.
            callback.load().continueWith(new DispatchingCallback(this, 3), Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Supplies the load for each retry, along with the success and error handlers.
     */
    public interface Callback<T> {

        Task<T> load();

        void onSuccess(T data);

        void onError();

    }
}
