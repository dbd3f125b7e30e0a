/*
 * Converts a RemoteTrainingCategory from the server into a local TrainingCategory for the
 * ContentSynchronizer base, which receives the repository, file store and remote API. toLocal
 * either fills a new category or overwrites an existing one, so one method covers both inserts and
 * updates.
 */
package app.galdalia;

import sync.ContentSynchronizer;

import co.sylavik.shared.data.enums.ImageCropType;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingCategory;

import org.joda.time.DateTime;

import text.StringUtils;

import app.repository.TrainingRepository;
import app.repository.Syncable;

import app.sync.remote.SyncEntity;

import filestore.FileStore;

import app.sync.remote.RemoteContentApi;

public final class RemoteTrainingCategoryConverter extends ContentSynchronizer<RemoteTrainingCategory, TrainingCategory>
{
    public RemoteTrainingCategoryConverter(final TrainingRepository trainingRepository, final FileStore fileStore, final RemoteContentApi remoteContentApi) {
        super(trainingRepository, fileStore, remoteContentApi);
    }
    
    @Override
    public final Syncable toLocal(final Syncable syncable, final SyncEntity syncEntity) {
        final RemoteTrainingCategory remoteTrainingCategory = (RemoteTrainingCategory)syncEntity;
        TrainingCategory set;
        // A null local record means the category is new. Only then are uid and createdAt set, so
        // an existing record keeps its original uid and creation time.
        if ((set = (TrainingCategory)syncable) == null) {
            set = new TrainingCategory();
            set.set(TrainingCategory.uid, remoteTrainingCategory.getObjectId());
            // Server dates are converted through Joda DateTime and stored as epoch milliseconds.
            set.set(TrainingCategory.createdAt, new DateTime(remoteTrainingCategory.getCreatedAt()).getMillis());
        }
        // Every field from here on is overwritten on each conversion, so local values for them do
        // not survive a sync.
        set.set(TrainingCategory.updatedAt, new DateTime(remoteTrainingCategory.getUpdatedAt()).getMillis());
        set.set(TrainingCategory.position, remoteTrainingCategory.getPosition());
        set.set(TrainingCategory.name, remoteTrainingCategory.getName());
        set.set(TrainingCategory.color, remoteTrainingCategory.getColor());
        // Id lists are stored as one string joined with commas rather than as a list.
        set.set(TrainingCategory.habitIds, StringUtils.join(",", remoteTrainingCategory.getHabitIds()));
        set.set(TrainingCategory.trainingIds, StringUtils.join(",", remoteTrainingCategory.getTrainingIds()));
        // Enum.valueOf throws for a null or unrecognized name, so a missing or unknown crop type
        // from the server is stored as null.
        ImageCropType imageCropType = null;
        final String cropTypeName = remoteTrainingCategory.getImageCropType();
        if (cropTypeName != null) {
            try {
                imageCropType = Enum.valueOf(ImageCropType.class, cropTypeName);
            }
            catch (IllegalArgumentException e) {
                imageCropType = null;
            }
        }
        String name;
        // The enum is turned back into its name, so the stored value is either a valid
        // ImageCropType name or null.
        if (imageCropType == null) {
            name = null;
        }
        else {
            name = imageCropType.name();
        }
        set.set(TrainingCategory.imageCropType, name);
        // Both image fields store the URL that ContentSynchronizer.getFileUrl derives from the
        // remote file objects.
        set.set(TrainingCategory.image, ContentSynchronizer.getFileUrl(remoteTrainingCategory.getImageFile()));
        set.set(TrainingCategory.bigImage, ContentSynchronizer.getFileUrl(remoteTrainingCategory.getBigImageFile()));
        return set;
    }
}
