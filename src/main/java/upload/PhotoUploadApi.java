package upload;

import co.sylavik.shared.feature.fileupload.data.model.json.FileUploadResponseJson;
import co.sylavik.shared.feature.fileupload.data.model.json.UploadUrlResponseJson;

import java.io.File;

import tasks.Task;

/**
 * Each kind of photo first fetches an upload URL response and then uploads the file.
 */
public interface PhotoUploadApi {
    Task<UploadUrlResponseJson> getJournalEntryPhotoUploadUrl();

    Task uploadJournalPhoto(File file, String url);


    Task<UploadUrlResponseJson> getPostPhotoUploadUrl();

    /**
     * Takes a name, unlike uploadJournalPhoto, which takes a url.
     */
    Task uploadPhoto(File file, String name);

    /**
     * The overload without userId is the variant with no explicit user.
     */
    Task<UploadUrlResponseJson> getUserPhotoUploadUrl(String userId);

    Task<UploadUrlResponseJson> getUserPhotoUploadUrl();

    /**
     * Uploads the file to uploadUrl; the result is the upload response, whose url is the URL of
     * the uploaded file.
     */
    Task<FileUploadResponseJson> upload(File file, String uploadUrl);

    /**
     * Downloads the file at url into target; the result is the target file.
     */
    Task<File> download(File target, String url);
}
