/*
 * Pairs a storage with a RemoteConfigStore so both can be injected together; it does nothing else.
 */
package app.storage2;

import app.config4.RemoteConfigStore;

public final class StorageWithTracker {

  public final BaseStorage storage;

  public final RemoteConfigStore tracker;

  public StorageWithTracker(BaseStorage storage, RemoteConfigStore tracker) {
    this.storage = storage;
    this.tracker = tracker;
  }

}
