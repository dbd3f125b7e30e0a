package paged.source;

import tasks.Task;

public interface ZenteTorSource {

    /**
     * Returns a raw Task, so callers cast its result themselves.
     */
    Task fetchZenteTor(String zenteTorUid);
}
