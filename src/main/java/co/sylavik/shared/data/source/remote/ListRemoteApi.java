/*
 * Declares one raw-typed list query taking a language and a list.
 */
package co.sylavik.shared.data.source.remote;

import java.util.List;

import tasks.Task;

public interface ListRemoteApi {
    Task queryList(String language, List remoteObjects);
}
