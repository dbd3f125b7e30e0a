/*
 * Fetches training steps from the remote content API and maps each one onto a local TrainingStep
 * row. fetchTrainingSteps lists all steps for a language, optionally bounded by a last update
 * time, or the steps of one training, and runs each result through a callback built with this
 * source. toLocalTrainingStep sets id and creation time only on a new row, rewrites the other
 * fields on every call, saves the image and sound through the API and stores their URLs.
 */
package co.sylavik.shared.data.source.remote;


import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingStep;

import app.sync.remote.RemoteContentApi;
import app.ui.dialogs.TaskDispatcher;

import java.util.List;

import org.joda.time.DateTime;

import text.StringUtils;
import app.support3.DispatchingCallback;
import tasks.Task;

public final class TrainingStepRemoteSource extends RemoteSourceLayer {

    public final RemoteContentApi api;

    public TrainingStepRemoteSource(
            RemoteContentApi api
    ) {
        super(5);
        this.api = api;
    }

    public final Task<List<RemoteTrainingStep>> fetchTrainingSteps(String trainingId,
                                                                    long lastUpdate,
                                                                    String language) {
        // An empty trainingId means a bulk fetch, where -1 sends no time value and any other
        // lastUpdate is sent plus one, e.g. 1000 as 1001; otherwise the steps of that one training
        // are fetched.
        if (StringUtils.isEmpty(trainingId)) {
            Task task = (lastUpdate != -1) ?
                    api.getTrainingSteps(language, lastUpdate + 1) : api.getTrainingSteps(language);
            // The bulk path uses TaskDispatcher with code 14 and the per-training path
            // DispatchingCallback with 13, both through onSuccess.
            return task.onSuccess(new TaskDispatcher(this, 14));
        } else {
            return api.getTrainingStepsByTraining(language, trainingId)
                    .onSuccess(new DispatchingCallback(this, 13));
        }
    }

    public final TrainingStep toLocalTrainingStep(TrainingStep existing, RemoteTrainingStep remoteTrainingStep) {
        boolean isExisting = existing != null;

        if (!isExisting) {
            existing = new TrainingStep();
            existing.set(TrainingStep.uid, remoteTrainingStep.getObjectId());
            // Creation time is converted to epoch milliseconds and set only when the row is new,
            // so later syncs keep it.
            Long createdAt = new DateTime(remoteTrainingStep.getCreatedAt()).getMillis();
            existing.set(TrainingStep.createdAt, createdAt);
        }

        Long updatedAt = new DateTime(remoteTrainingStep.getUpdatedAt()).getMillis();
        existing.set(TrainingStep.updatedAt, updatedAt);
        existing.set(TrainingStep.position, remoteTrainingStep.getPosition());
        existing.set(TrainingStep.text, remoteTrainingStep.getText());
        existing.set(TrainingStep.longDescription, remoteTrainingStep.getLongDescription());
        // The remote duration is multiplied by 1000 as a long, e.g. 5 is stored as 5000.
        Long duration = remoteTrainingStep.getDuration() * 1000L;
        existing.set(TrainingStep.duration, duration);
        existing.set(TrainingStep.isStep, remoteTrainingStep.isStep());
        existing.set(TrainingStep.isFullScreen, remoteTrainingStep.isFullScreen());
        existing.set(TrainingStep.isTextWhite, remoteTrainingStep.isTextWhite());
        existing.set(TrainingStep.tts, remoteTrainingStep.getTts());
        existing.set(TrainingStep.trainingId, remoteTrainingStep.getTrainingId());

        // Both files are saved with the TrainingStep platform asset before their URLs are stored
        // below.
        api.saveAsset(remoteTrainingStep.getImageFile(), getPlatformAsset(TrainingStep.class));
        api.saveAsset(remoteTrainingStep.getSoundFile(), getPlatformAsset(TrainingStep.class));

        existing.set(TrainingStep.image, getFileUrl(remoteTrainingStep.getImageFile()));
        existing.set(TrainingStep.sound, getFileUrl(remoteTrainingStep.getSoundFile()));

        // Returns the given row updated in place, or the new one when none was passed.
        return existing;
    }
}
