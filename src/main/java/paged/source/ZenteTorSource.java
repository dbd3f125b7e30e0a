package paged.source;

import task.Task2;

public interface ZenteTorSource {

    /**
     * Returns a raw Task2, so callers cast its result themselves.
     */
    Task2 fetchZenteTor(String zenteTorUid);
}
