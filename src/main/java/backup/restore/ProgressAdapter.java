/*
 * Forwards SyncAllContentUseCase progress to a restore step's ScaledProgress.
 */
package backup.restore;

import app.sync7.SyncAllContentUseCase;

public final class ProgressAdapter extends SyncAllContentUseCase.ProgressListener {
    public final ProgressListener listener;

    public ProgressAdapter(TaskQueue.ScaledProgress scaledProgress) {
        this.listener = scaledProgress;
    }

    @Override
    public final void onProgress(int done, int total) {
        // With done 4 and total 4 the step reports 4 of 5, so it stays short of its full weight.
        this.listener.onProgress(done, total + 1);
    }
}
