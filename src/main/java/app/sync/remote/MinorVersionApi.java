/*
 * Declares one lookup: the integer minor version for a language, delivered inside a Task.
 */
package app.sync.remote;

import tasks.Task;

public interface MinorVersionApi {

    Task<Integer> getMinorVersion(String lang);

}
