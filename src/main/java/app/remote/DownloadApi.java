package app.remote;

import co.sylavik.shared.data.source.remote.ApiException;

import app.download.DownloadStateProgressListener;
import co.sylavik.shared.data.source.remote.DownloadProgressListener;
import cancellation.CancellationToken;
import okio.BufferedSource;

import java.io.File;

/**
 * All downloads report network, HTTP status and file-write failures as ApiException.
 */
public interface DownloadApi {

    /**
     * Downloads the specified url to the specified directory.
     *
     * @param url               The url to download from
     * @param destinationFolder The directory in which the downloading file will be saved
     * @return A File object of the downloaded file within the directory
     * @throws ApiException if error occurs while downloading the file.
     */
    File fetchFile(String url, String destinationFolder) throws ApiException;

    /**
     * Downloads a file from specified url to the designated file.
     *
     * @param target The destination file
     * @param url    The url to download from
     * @return The target file
     * @throws ApiException if error occurs while downloading the file.
     */
    File downloadToFile(File target, String url) throws ApiException;

    /**
     * Downloads a file from specified url to the designated file.
     * If <code>target</code> already exists and is not empty, simply returns it.
     */
    File ensureFile(String url,
                    File target,
                    DownloadProgressListener progressListener) throws ApiException;

    /**
     * Downloads the specified url to the specified directory.
     *
     * @param url               The url to download from
     * @param destinationFolder The directory in which the downloading file will be saved
     * @param cancellationToken the download cancellation token.
     * @return A File object of the downloaded file within the directory
     * @throws ApiException if error occurs while downloading the file.
     */
    File downloadIfMissing(String url, String destinationFolder, CancellationToken cancellationToken) throws ApiException;

    /**
     * Returns the response body's source without writing it to disk; the caller owns it and must
     * close it.
     */
    BufferedSource openSource(String url) throws ApiException;

    /**
     * Like downloadIfMissing, but reports progress when progressListener is non-null; an existing
     * non-empty file is reused.
     */
    File downloadFile(String url,
                      String destinationFolder,
                      DownloadStateProgressListener progressListener,
                      CancellationToken cancellationToken) throws ApiException;

    /**
     * Same as downloadFile, but the download cannot be cancelled.
     */
    File downloadFileWithListener(String fileUrl, String destinationFolder, DownloadStateProgressListener progressListener) throws ApiException;
}
