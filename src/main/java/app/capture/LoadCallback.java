package app.capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import futures.FutureListener;

public final class LoadCallback implements FutureListener<Void> {

    public final CaptureSession session;

    public final CallbackToFutureAdapter.Completer completion;

    public LoadCallback(CaptureSession session, CallbackToFutureAdapter.Completer completion) {
        this.session = session;
        this.completion = completion;
    }

    @Override
    public final void onError(Throwable error) {
        // finishRequest runs on both outcomes, before the completion fails. On success the
        // completion is left untouched here.
        this.session.finishRequest();
        this.completion.setException(error);
    }

    @Override
    public final void onSuccess(Void result) {
        this.session.finishRequest();
    }
}
