/*
 * Fetches trainings from the remote content API and maps each remote training onto a local
 * Training row. fetchTrainings either lists trainings for a language, optionally bounded by a last
 * update time, or fetches one by id, and passes the result through a continuation built for that
 * path. toLocalTraining sets id and creation fields only on a new row, rewrites the other listed
 * fields on every call, saves three media files through the API and logs when the training image
 * cannot be found.
 */
package co.sylavik.shared.data.source.remote;

import app.scene.AssetRegistry;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;

import app.sync.remote.RemoteContentApi;
import app.ui.dialogs.TaskDispatcher;
import app.sync6.SyncFlags;

import java.util.List;

import org.joda.time.DateTime;

import app.repository.TableNameResolver;
import text.StringUtils;
import app.support3.DeepLinkResultContinuation;
import tasks.Task;
import app.shake.CommonUtils;

public final class TrainingRemoteSource extends RemoteSourceLayer {

    public final RemoteContentApi api;
    public final SyncFlags featureFlags;

    public TrainingRemoteSource(
            RemoteContentApi api,
            SyncFlags featureFlags
    ) {
        super(5);
        this.api = api;
        this.featureFlags = featureFlags;
    }

    public final Task<List<RemoteTraining>> fetchTrainings(String id,
                                                            long lastUpdate,
                                                            String language) {
        // An empty id means a bulk fetch; lastUpdate -1 sends no time value, and any other value
        // is sent plus one, e.g. 1000 is sent as 1001.
        if (StringUtils.isEmpty(id)) {
            Task apiCall = (lastUpdate != -1) ? api.getTrainings(language, lastUpdate + 1)
                                               : api.getTrainings(language);
            // The bulk path runs a TaskDispatcher holding this source with code 12 through
            // onSuccess; the single fetch uses DeepLinkResultContinuation with 4 through
            // continueWith instead.
            return apiCall.onSuccess(new TaskDispatcher(this, 12));
        } else {
            return api.getTraining(language, id).continueWith(new DeepLinkResultContinuation(4));
        }
    }

    public final Training toLocalTraining(Training existing, RemoteTraining remoteTraining) {
        boolean isExisting = existing != null;

        //Mandatory properties and properties which should be updated once during creation should
        //be treated differently
        if (!isExisting) {
            existing = new Training();
            existing.set(Training.idProperty, remoteTraining.getObjectId());
            // The remote creation time is converted to epoch milliseconds through Joda DateTime
            // and set only on a new row, so later syncs keep the first value.
            Long createdAt = new DateTime(remoteTraining.getCreatedAt()).getMillis();
            existing.set(Training.createdAtProperty, createdAt);

            // On the first daily training sync, a new row's lastSeenAt is cleared to null.
            if (featureFlags.isFirstDailySync("training")) {
                existing.set(Training.lastSeenAtProperty, null);
            }
        }

        // updatedAt and the fields below are rewritten on every call, for new and existing rows
        // alike.
        Long updatedAt = new DateTime(remoteTraining.getUpdatedAt()).getMillis();
        existing.set(Training.updatedAtProperty, updatedAt);
        existing.set(Training.positionProperty, remoteTraining.getPosition());
        existing.set(Training.nameProperty, remoteTraining.getName());
        existing.set(Training.subtitleProperty, remoteTraining.getSubtitle());
        existing.set(Training.colorProperty, remoteTraining.getColor());
        existing.set(Training.placeholderColorProperty, remoteTraining.getPlaceholderColor());
        existing.set(Training.soundTrackLoopProperty, remoteTraining.isSoundTrackLoop());
        existing.set(Training.isAvailableOfflineProperty, remoteTraining.isAvailableOffline());

        // Habit ids are stored as one comma-joined string, e.g. ids a and b become a,b.
        existing.set(Training.habitIdsProperty, StringUtils.join(",", remoteTraining.getHabitIds()));

        existing.set(Training.isPremiumProperty, remoteTraining.isPremium());
        existing.set(Training.trainingStepCountProperty, remoteTraining.getTrainingStepCount());
        existing.set(Training.allowSkipProperty, remoteTraining.isAllowSkip());

        RemoteFile largeImage = remoteTraining.getBigImageFile();
        // The large image, sound track and image are each saved through the API with the Training
        // platform asset, before the image check below.
        api.saveAsset(largeImage, getPlatformAsset(Training.class));

        RemoteFile soundTrack = remoteTraining.getSoundTrackFile();
        api.saveAsset(soundTrack, getPlatformAsset(Training.class));

        RemoteFile image = remoteTraining.getImageFile();
        api.saveAsset(image, getPlatformAsset(Training.class));

        // The image counts as empty unless its asset can be resolved and is present
        boolean emptyImage;
        // The image is checked only when both the file and its URL are non-null; otherwise it
        // counts as empty without consulting the resolver.
        if (remoteTraining.getImageFile() != null && remoteTraining.getImageFile().getUrl() != null) {
            String url = remoteTraining.getImageFile().getUrl();
            boolean assetExists;
            if (url == null) {
                assetExists = false;
            } else {
                // Requires AssetRegistry.assetResolver to have been set up before this runs.
                CommonUtils.checkNotNullMessage(AssetRegistry.assetResolver, "Platform Asset resolver must be provided to the init() function");
                // The cast needs the registered resolver to be a TableNameResolver; any other type
                // throws ClassCastException, and the asset counts as present only when the
                // resolved path is a directory.
                TableNameResolver resolver = (TableNameResolver) AssetRegistry.assetResolver;
                String assetPath = resolver.resolveTableName(Training.class, url);
                assetExists = resolver.helper.isDirectory(assetPath);
            }
            emptyImage = !assetExists;
        } else {
            emptyImage = true;
        }
        // Logs only when emptyImage is true, with the training id and the image URL, or null when
        // there is no image file.
        Ln.ifTrue(emptyImage).e("TrainingApi",
                "Training image is Null or Empty id:" + remoteTraining.getObjectId() + " url+" + (remoteTraining.getImageFile() == null ? null : remoteTraining.getImageFile().getUrl())
        );

        // The three file URLs are stored through getFileUrl whatever the image check found, so the
        // check only logs.
        existing.set(Training.imageProperty, getFileUrl(remoteTraining.getImageFile()));
        existing.set(Training.bigImageProperty, getFileUrl(remoteTraining.getBigImageFile()));
        existing.set(Training.soundTrackProperty, getFileUrl(remoteTraining.getSoundTrackFile()));

        // Returns the passed row updated in place, or the newly built one when none was given.
        return existing;
    }
}
