package presenter;

import model.TrainingData;

/** The training screen, as TrainingPresenter drives it. */
public interface TrainingView {
    void setStartViewProgress(int progress);

    /** The training's download finished; it can be played now. */
    void onTrainingShown(TrainingData trainingData);

    void onTrainingDataReceived(TrainingData trainingData);

    /** The training was read again after its files changed, so it is no longer downloaded. */
    void onTrainingRefreshed(TrainingData trainingData);

    /** The training and its steps were loaded. */
    void onTrainingDownloaded(TrainingData trainingData);

    void showDownloadError();
}
