/*
 * Supplies a restore step chosen by kind. Kind 1 logs and then runs a ControllerCallable on a
 * background thread to prepare the restore directory; every other kind activates the remote config
 * store and discards its result.
 */
package backup.restore;

import callables.ControllerCallable;

import co.sylavik.shared.Ln;

import tasks.Task;

public final class PrepareOrFinishStep implements StepSupplier {
    public final int kind;
    public final RestoreController restorer;

    public PrepareOrFinishStep(RestoreController restoreController, int kind) {
        this.kind = kind;
        this.restorer = restoreController;
    }

    @Override
    public final Task call() {
        int kind = this.kind;
        RestoreController restoreController = this.restorer;
        switch (kind) {
            case 1:
                Ln.i("RestoreBackupUseCase", "Preparing restore directory", new Object[0]);
                return Task.callInBackground(new ControllerCallable(restoreController, 7));
            // The controller creates kinds 0 and 2, one as the finally handler and one as a
            // weighted step, and both take this branch.
            default:
                return restoreController.dayProvider.activateAsync().makeVoid();
        }
    }
}
