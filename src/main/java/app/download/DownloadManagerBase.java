/*
 * Tracks downloads by id in an insertion-ordered map of DownloadState. Each state holds byte
 * counts, a cancellation source, an optional callback and a progress listener bound to it. The
 * queries here read percentages and matches from that map. observeDownload and
 * downloadWithCallback run their work through Task, and end handlers remove finished entries.
 */
package app.download;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import app.coaching5.TaskCallable;
import app.feed.factory.IdMatchPredicate;
import app.cyvonia.ActionDispatcher;
import events.NotificationEvent;
import cancellation.CancellationTokenSource;
import tasks.Task;
import tasks.Continuation;

public class DownloadManagerBase {
    public final LinkedHashMap<String, DownloadState> downloads;

    public DownloadManagerBase() {
        this.downloads = new LinkedHashMap<>();
    }

    public final Task<DownloadState> observeDownload(final String id) {
        return Task.call(new TaskCallable(19, this, id));
    }

    /**
     * Returns null for an unknown id, where isInProgress returns false instead.
     */
    public final Integer getProgress(final String id) {
        if(downloads.containsKey(id)) {
            return downloads.get(id).getPercent();
        }
        return null;
    }

    public final boolean isInProgress(final String id) {
        // A tracked download still at 0 percent, including one with a zero total, counts as not in
        // progress.
        return downloads.containsKey(id) && downloads.get(id).getPercent() > 0;
    }

    public final boolean hasFile(final String key) {
        // On an empty map no state matches, so the result is false.
        return downloads.values().stream().anyMatch(new IdMatchPredicate(key, 5));
    }

    public final Task<NotificationEvent> downloadWithCallback(final String id, final DownloadCallback callback) {
        return observeDownload(id).onSuccess((Continuation) completed -> new ActionDispatcher(callback, 10).produceResult(completed.getResult()));
    }

    public static final class DownloadState {
        public boolean finished = false;
        public final CancellationTokenSource observable;
        public long totalBytes;
        public long downloadedBytes;
        public DownloadCallback callback;
        public ProgressSnapshot snapshot;
        public final DownloadStateProgressListener listener;

        public DownloadState(String id) {
            super();
            this.observable = new CancellationTokenSource();
            // The listener holds only a weak reference to this state, so it does not keep the
            // state alive.
            this.listener = new DownloadStateProgressListener(new WeakReference<>(this), id);
        }

        public int getPercent() {
            int percent = 0;
            // A zero total gives 0 rather than dividing by zero; otherwise the division truncates,
            // e.g. 100 * 1 / 3 gives 33.
            if (this.totalBytes != 0L) {
                percent = (int) (100L * this.downloadedBytes / this.totalBytes);
            }
            return percent;
        }
    }

    public static final class ProgressSnapshot {
        public final String id;
        public final long totalBytes;
        public long downloadedBytes;

        public ProgressSnapshot(String id, long totalBytes, long downloadedBytes) {
            this.id = id;
            this.totalBytes = totalBytes;
            this.downloadedBytes = downloadedBytes;
        }
    }

    public interface DownloadCallback {

        void onError(String id);

        void onComplete(String id);

        void onProgress(int progress, String id, Integer snapshotProgress);
    }
}
