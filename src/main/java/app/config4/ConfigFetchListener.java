/*
 * Marker interface that extends BaseStorage.ChangeListener without adding methods.
 */
package app.config4;

import app.storage2.BaseStorage;

public interface ConfigFetchListener extends BaseStorage.ChangeListener {

}
