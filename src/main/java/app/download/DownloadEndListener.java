/*
 * Listener that is told the id of a download once it has finished.
 */
package app.download;

public interface DownloadEndListener {
    void onFinished(String id);
}
