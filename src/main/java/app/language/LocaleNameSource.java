/*
 * Supplies a locale name directly through getName or as a Task through observeName.
 */
package app.language;

import tasks.Task;


public interface LocaleNameSource {
    String getName();

    Task<String> observeName();
}
