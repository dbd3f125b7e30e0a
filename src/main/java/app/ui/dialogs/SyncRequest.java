/*
 * Holds the session and training repository that SyncAction uses, and declares the two outcomes a
 * sync caller receives: ready, or error or dismissal.
 */
package app.ui.dialogs;

import app.repository.TrainingRepository2;
import app.galdalia.GaldaLiaStrategy;

public final class SyncRequest {
    public final TrainingRepository2 repository;
    public final GaldaLiaStrategy session;

    public interface Callback {
        void onErrorOrDismiss();

        void onReady();
    }

    public SyncRequest(GaldaLiaStrategy galdaLia, TrainingRepository2 trainingRepository) {
        this.repository = trainingRepository;
        this.session = galdaLia;
    }
}
