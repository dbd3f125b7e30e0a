package downloads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A running download: the tracker's cache of habit ids being downloaded, and the status that
 * tells when it is done.
 */
public final class DownloadState {

    public static final class Tracker {
        public final Map<String, Object> cache = new ConcurrentHashMap<>();
    }

    public static final class Status {
        public volatile boolean done;
    }

    public final Tracker tracker;
    public final Status status;

    public DownloadState(Tracker tracker, Status status) {
        this.tracker = tracker;
        this.status = status;
    }
}
