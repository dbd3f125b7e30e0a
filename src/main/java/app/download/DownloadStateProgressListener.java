/*
 * Receives byte deltas for one download and adds each delta to that DownloadState and to its
 * snapshot, if it has one. It then forwards the overall and snapshot percentages to the state's
 * callback.
 */
package app.download;

import co.sylavik.shared.data.source.remote.DownloadProgressListener;

import java.lang.ref.WeakReference;

public final class DownloadStateProgressListener implements DownloadProgressListener {
    public final WeakReference entryRef;
    public final String entryId;

    public DownloadStateProgressListener(final WeakReference state, final String entryId) {
        this.entryRef = state;
        this.entryId = entryId;
    }

    @Override
    public void onProgress(final long deltaLength, final boolean isWifi) {
        // The state may already have been collected; the delta is then ignored.
        final Object entry = entryRef.get();
        if(entry != null) {
            final DownloadManagerBase.DownloadState entryState = (DownloadManagerBase.DownloadState) entry;
            entryState.downloadedBytes += deltaLength;
            final DownloadManagerBase.ProgressSnapshot progressSnapshot = entryState.snapshot;
            if(progressSnapshot != null) {
                progressSnapshot.downloadedBytes += deltaLength;
            }
            final int percent = entryState.getPercent();
            // Once more bytes than the total have arrived, the percentage passes 100 and the
            // callback is no longer told.
            if(percent <= 100) {
                final DownloadManagerBase.DownloadCallback callback = entryState.callback;
                if(callback != null) {
                    final DownloadManagerBase.ProgressSnapshot snapshot = entryState.snapshot;
                    Integer snapshotPercent;
                    if(snapshot != null) {
                        final long totalBytes = snapshot.totalBytes;
                        if(totalBytes > 0L) {
                            // E.g. 60 of 240 snapshot bytes gives 25. A snapshot without a
                            // positive total reports 0, and a missing snapshot reports null.
                            snapshotPercent = (int) (100L * snapshot.downloadedBytes / totalBytes);
                        } else {
                            snapshotPercent = 0;
                        }
                    } else {
                        snapshotPercent = null;
                    }
                    callback.onProgress(percent, entryId, snapshotPercent);
                }
            }
        }
    }
}
