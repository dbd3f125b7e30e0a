/*
 * Pairs a UserPropertyProvider with a UserStorage in two final public fields that are set once by
 * the constructor.
 */
package content.sync;

import analytics2.UserPropertyProvider;

import app.storage2.UserStorage;

public final class ContentSyncHolder {

  public final UserPropertyProvider syncClient;
  public final UserStorage syncStore;

  public ContentSyncHolder(
      UserPropertyProvider syncClient,
      UserStorage syncStore
  ) {
    this.syncClient = syncClient;
    this.syncStore = syncStore;
  }
}
