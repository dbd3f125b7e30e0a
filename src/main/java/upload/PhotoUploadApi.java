package upload;

import co.sylavik.shared.feature.fileupload.data.model.json.UploadUrlResponseJson;

import java.io.File;

import tasks.Task2;

/**
 * Each kind of photo first fetches an upload URL response and then uploads the file.
 */
public interface PhotoUploadApi {
    Task2<UploadUrlResponseJson> getJournalEntryPhotoUploadUrl();

    Task2 uploadJournalPhoto(File file, String url);


    Task2<UploadUrlResponseJson> getPostPhotoUploadUrl();

    /**
     * Takes a name, unlike uploadJournalPhoto, which takes a url.
     */
    Task2 uploadPhoto(File file, String name);

    /**
     * The overload without userId is the variant with no explicit user.
     */
    Task2<UploadUrlResponseJson> getUserPhotoUploadUrl(String userId);

    Task2<UploadUrlResponseJson> getUserPhotoUploadUrl();
}
