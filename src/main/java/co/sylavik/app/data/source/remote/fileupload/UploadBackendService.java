/*
 * Declares Retrofit endpoints for file transfer: four authenticated GETs each fetch an upload URL
 * for one kind of image, uploadFile or uploadFileWithResponse then send the bytes to that URL, and
 * downloadFile fetches from any URL. A @Url parameter replaces the base URL, so an absolute URL
 * returned by the server is used as given.
 */
package co.sylavik.app.data.source.remote.fileupload;

import co.sylavik.shared.feature.fileupload.data.model.json.FileUploadResponseJson;
import co.sylavik.shared.feature.fileupload.data.model.json.UploadUrlResponseJson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import auth.Authenticated;

import tasks.Task;

public interface UploadBackendService {
    @GET("storage/uploadUrl")
    @Authenticated
    Task<UploadUrlResponseJson> getScreenshotForFeedbackUploadUrl();

    @GET("posts/photo/uploadUrl")
    @Authenticated
    Task<UploadUrlResponseJson> getPostPhotoUploadUrl();

    /**
     * Unlike the other upload-URL calls, this one sets fallbackToAnonymousAccount to false.
     */
    @GET("users/photo/uploadUrl")
    @Authenticated(fallbackToAnonymousAccount = false)
    Task<UploadUrlResponseJson> getUserPhotoUploadUrl();

    @GET("journal/uploadUrl")
    @Authenticated
    Task<UploadUrlResponseJson> getJournalEntryPhotoUploadUrl();

    @GET("users/photo/uploadUrl")
    Task<UploadUrlResponseJson> getUserPhotoUploadUrl(@Header("Authorization") String bearerToken);

    @PUT
    Task<Void> uploadFile(@Url String uploadUrl, @Body RequestBody fileRequestBody);

    /**
     * Sends the file as a single multipart part and parses a JSON reply, where the PUT in
     * uploadFile returns no value.
     */
    @POST
    @Multipart
    Task<FileUploadResponseJson> uploadFileWithResponse(@Url String uploadUrl, @Part MultipartBody.Part requestBody);

    /** The file at downloadUrl, read as it arrives. */
    @GET
    @Streaming
    Task<ResponseBody> downloadFile(@Url String downloadUrl);
}
