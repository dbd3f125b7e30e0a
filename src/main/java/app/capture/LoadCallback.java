/*
 * Closes out a session request when a future finishes. Both outcomes call finishRequest first, and
 * only a failure also passes the error to the completer; success leaves the completer untouched.
 */
package app.capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.FutureCallback;

public final class LoadCallback implements FutureCallback<Void> {

    public final CaptureSession session;

    public final CallbackToFutureAdapter.Completer completion;

    public LoadCallback(CaptureSession session, CallbackToFutureAdapter.Completer completion) {
        this.session = session;
        this.completion = completion;
    }

    @Override
    public final void onFailure(Throwable error) {
        this.session.finishRequest();
        this.completion.setException(error);
    }

    @Override
    public final void onSuccess(Void result) {
        this.session.finishRequest();
    }
}
