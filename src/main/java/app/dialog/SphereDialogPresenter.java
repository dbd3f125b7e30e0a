/*
 * Implements the dialog presenter by looking the dialog up off the UI thread and then continuing
 * on the UI thread. The only state is the config descriptor passed at construction. Both tasks
 * receive this presenter, so they can reach that descriptor and the view.
 */
package app.dialog;

import java.util.Optional;

import app.configs.SphereDialogsConfigDescriptor;

import app.settings3.ProfileLoadTask;

import app.ordering.BackgroundTask;

import tasks.Task;

public final class SphereDialogPresenter
extends DialogPresenter {
    /**
     * Public and final, so any task handed this presenter can read the descriptor directly.
     */
    public final SphereDialogsConfigDescriptor dialogStore;

    public SphereDialogPresenter(SphereDialogsConfigDescriptor sphereDialogsConfigDescriptor) {
        this.dialogStore = sphereDialogsConfigDescriptor;
    }

    @Override
    public final void showDialog(Optional<String> optional) {
        // Runs BackgroundTask with the optional, then ProfileLoadTask on Task.UI_THREAD_EXECUTOR.
        // showDialog returns before either finishes.
        Task.callInBackground(new BackgroundTask(4, this, optional)).continueWith(new ProfileLoadTask(this, 4), Task.UI_THREAD_EXECUTOR, null);
    }
}
