package app.training;

import app.download.TrainingDownloadManager;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;
import app.storage2.UserStorage;

import co.sylavik.shared.billing.BillingClient;

/**
 * Carries what providing trainings needs: the training and step repositories, the user's
 * storage, the download manager and the billing client. Each is stored as given.
 */
public final class TrainingProvisioner {
    public final TrainingRepository2 trainingRepository;
    public final TrainingStepRepository stepRepository;
    public final UserStorage userStorage;
    public final TrainingDownloadManager downloadManager;
    public final BillingClient billingClient;

    public TrainingProvisioner(TrainingRepository2 trainingRepository, TrainingStepRepository stepRepository, UserStorage userStorage, TrainingDownloadManager downloadManager, BillingClient billingClient) {
        this.trainingRepository = trainingRepository;
        this.stepRepository = stepRepository;
        this.userStorage = userStorage;
        this.downloadManager = downloadManager;
        this.billingClient = billingClient;
    }
}
