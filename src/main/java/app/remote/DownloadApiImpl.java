/*
 * Downloads URLs over OkHttp into files managed by a FileStore. Each download method ends in
 * writeToFile, which runs executeRequest and streams the body into a temporary sibling file before
 * renaming it onto the destination; the methods ending in IfMissing first skip a destination that
 * already exists with non-zero length. A cancellation token, when given, is registered against the
 * live call, and a progress listener is attached to the request as a tag.
 */
package app.remote;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.DownloadProgressListener;
import co.sylavik.shared.util.MiscUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.download.DownloadStateProgressListener;
import cancellation.CancellationToken;
import filestore.FileStore;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;

public final class DownloadApiImpl implements app.remote.DownloadApi {

    private static final String TAG = "DownloadApiImpl";
    public final FileStore fileStore;
    public final OkHttpClient httpClient;

    public DownloadApiImpl(FileStore fileStore,
                           OkHttpClient httpClient) {
        this.fileStore = fileStore;
        this.httpClient = httpClient;
    }

    @Override
    public File fetchFile(String url, String destinationFolder) throws ApiException {
        return downloadIfMissing(url, destinationFolder, null);
    }

    @Override
    public File downloadToFile(File target, String url) throws ApiException {
        Ln.d(TAG, "Download file url=[" + url + "]");

        // Always downloads, with no cache check and with neither a listener nor a cancellation
        // token.
        writeToFile(url, target, null, null);
        return target;
    }

    @Override
    public File ensureFile(String url, File target, DownloadProgressListener progressListener) throws ApiException {
        return downloadFileIfMissing(url, target, progressListener, null);
    }

    @Override
    public File downloadIfMissing(String url, String destinationFolder, CancellationToken cancellationToken)
            throws ApiException {
        // The file name comes from the URL via MiscUtils, so two URLs that yield the same name
        // share one cached file in a folder.
        File destinationFile = new File(destinationFolder, MiscUtils.fileNameOf(url));
        // A zero-length file counts as missing and is downloaded again; a non-empty one is
        // returned without any request.
        if (destinationFile.exists() && destinationFile.length() != 0) {
            Ln.d(TAG, "Skipping file, already in cache url=[" + url + "]");
        } else {
            writeToFile(url, destinationFile, null, cancellationToken);
        }

        return destinationFile;
    }

    @Override
    public okio.BufferedSource openSource(String url) throws ApiException {
        // The body is handed back open; the caller owns it and must close the source to release
        // the connection.
        ResponseBody body = executeRequest(null, null, url);
        return body.source();
    }

    @Override
    public File downloadFile(String url,
                             String destinationFolder,
                             DownloadStateProgressListener progressListener,
                             CancellationToken cancellationToken) throws ApiException {
        // Without a listener the call takes the plain cached-file path; with one it builds the
        // same destination path and goes through downloadFileIfMissing so the listener reaches the
        // request.
        if (progressListener == null) {
            return downloadIfMissing(url, destinationFolder, cancellationToken);
        }

        File destinationFile = new File(destinationFolder, MiscUtils.fileNameOf(url));
        downloadFileIfMissing(url, destinationFile, progressListener, cancellationToken);
        return destinationFile;
    }

    @Override
    public File downloadFileWithListener(String packageFileUrl,
                                         String destinationFolder,
                                         DownloadStateProgressListener progressListener) throws ApiException {
        return downloadFile(packageFileUrl, destinationFolder, progressListener, null);
    }

    public File downloadFileIfMissing(String url,
                                      File dest,
                                      DownloadProgressListener progressListener,
                                      CancellationToken cancellationToken) throws ApiException {
        if (dest.exists() && dest.length() != 0) {
            Ln.d(TAG, "Skipping file, already in cache url=[" + url + "]");
            return dest;
        }

        Ln.d(TAG, "Download file url=[" + url + "]");
        writeToFile(url, dest, progressListener, cancellationToken);
        return dest;
    }

    public ResponseBody executeRequest(CancellationToken cancellationToken,
                               DownloadProgressListener downloadProgressListener,
                               String url) throws ApiException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // The listener is stored as a request tag keyed by DownloadProgressListener.class, where
        // code holding the request can look it up; with null no tag is set.
        builder.tag(DownloadProgressListener.class, downloadProgressListener);
        Request request = builder.build();
        // Any exception raised inside this try, including the ApiExceptions thrown below, is
        // caught and rethrown wrapped in a new ApiException.
        try {
            Call call = httpClient.newCall(request);
            // The token receives an action built from the call before execution starts, tying
            // cancellation to this in-flight call.
            if (cancellationToken != null) {
                cancellationToken.register(new androidx.activity.CancelOrKeyboardAction(call, 26));
            }
            Response response = FirebasePerfOkHttpClient.execute(call);
            // A non-2xx response is closed before throwing so its connection is released; the
            // message carries the status code, for example responseCode=[404].
            if (!response.isSuccessful()) {
                response.close();
                throw new ApiException("Failed to download file result=[" + null + "], url=[" + url + "]"
                        + "  responseCode=[" + response.code() + "]");
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new ApiException("Failed to download file result=[" + null + "], url=[" + url + "]");
            }
            return body;
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    public void writeToFile(String url,
                            File destinationFile,
                            DownloadProgressListener downloadProgressListener,
                            CancellationToken cancellationToken) throws ApiException {
        FileStore fileStore = this.fileStore;
        // For a destination /a/b/x.zip the bytes first go to /a/b/x.zip_TEMP_DOWNLOAD, and the
        // destination name is only given to the file after the full stream has been written.
        File tempFile = new File(destinationFile.getAbsolutePath() + "_TEMP_DOWNLOAD");
        try {
            ResponseBody responseBody = executeRequest(cancellationToken, downloadProgressListener, url);
            try {
                fileStore.writeStream(responseBody.byteStream(), tempFile);
                // renameFile receives only the destination's file name, not its path; a false
                // result aborts with an ApiException.
                if (!fileStore.renameFile(tempFile, destinationFile.getName())) {
                    throw new ApiException("Unable to rename temp file "
                            + tempFile.getAbsolutePath());
                }
            } catch (Throwable th) {
                // On any failure the body is closed, a close error is attached as suppressed, and
                // the original throwable is rethrown.
                try {
                    responseBody.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            responseBody.close();
        } finally {
            // Runs on success and failure alike, so the temporary path is deleted even when
            // writing or renaming fails.
            fileStore.deletePath(tempFile.getAbsolutePath());
        }
    }
}
