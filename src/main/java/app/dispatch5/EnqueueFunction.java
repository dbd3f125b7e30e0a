/*
 * Ignores its input and registers a new result listener with the torch task's camera control,
 * using the torch 3A timeout and a convergence checker built with 1. It returns that listener's
 * future.
 */
package app.dispatch5;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

import app.dispatch5.ConvergenceChecker;
import app.dispatch5.Camera2CapturePipeline;

/**
 * Queues a new timed task on the session and returns its future.
 */
public final class EnqueueFunction implements AsyncFunction {

    public final Camera2CapturePipeline.TorchTask session;

    public EnqueueFunction(Camera2CapturePipeline.TorchTask session) {
        this.session = session;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        ConvergenceChecker checker = new ConvergenceChecker(1);
        long timeout = Camera2CapturePipeline.TorchTask.CHECK_3A_WITH_TORCH_TIMEOUT_IN_NS;
        // Each apply call creates and registers a separate listener, so the returned future
        // belongs only to this call.
        Camera2CapturePipeline.ResultListener task = new Camera2CapturePipeline.ResultListener(timeout, checker);
        session.cameraControl.addCaptureResultListener(task);
        return task.future;
    }

}
