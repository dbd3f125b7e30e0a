package app.capture;

import completers.FutureCompleter;
import futures.FutureListener;

public final class LoadCallback implements FutureListener<Void> {

    public final CaptureSession session;

    public final FutureCompleter.Completion completion;

    public LoadCallback(CaptureSession session, FutureCompleter.Completion completion) {
        this.session = session;
        this.completion = completion;
    }

    @Override
    public final void onError(Throwable error) {
        // finishRequest runs on both outcomes, before the completion fails. On success the
        // completion is left untouched here.
        this.session.finishRequest();
        this.completion.fail(error);
    }

    @Override
    public final void onSuccess(Void result) {
        this.session.finishRequest();
    }
}
