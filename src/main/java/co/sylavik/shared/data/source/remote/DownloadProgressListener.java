package co.sylavik.shared.data.source.remote;

/** Told of each chunk a download reads; done is true once the stream has ended. */
public interface DownloadProgressListener {

    void onProgress(long bytesRead, boolean done);
}
