/*
 * Wraps a training service and a start flag as a Kotlin Function0 that Kotlin code can invoke
 * without arguments. The flag is fixed at construction, so a given instance always drives the
 * service's musicHandler in the same direction.
 */
package app.support3;

import co.sylavik.app.android.TrainingService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts or stops the training service's controller depending on start, and always returns
 * Unit.INSTANCE.
 */
public final class TrainingServiceAction implements Function0 {
    public final TrainingService service;
    public final boolean start;

    public TrainingServiceAction(TrainingService trainingService, boolean start) {
        this.service = trainingService;
        this.start = start;
    }

    @Override
    public final Object invoke() {
        TrainingService trainingService = this.service;
        if (start) {
            trainingService.musicHandler.start();
        } else {
            trainingService.musicHandler.stop(0);
        }
        return Unit.INSTANCE;
    }
}
