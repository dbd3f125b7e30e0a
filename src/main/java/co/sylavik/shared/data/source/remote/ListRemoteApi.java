package co.sylavik.shared.data.source.remote;

import java.util.List;

import tasks.Task2;

public interface ListRemoteApi {
    /**
     * Queries the given remote objects in one language. The task is untyped.
     */
    Task2 queryList(String language, List remoteObjects);
}
