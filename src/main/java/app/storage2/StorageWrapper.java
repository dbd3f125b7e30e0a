/*
 * Holds a single storage reference for injection and has no behavior of its own.
 */
package app.storage2;

public final class StorageWrapper {

  public final BaseStorage storage;

  public StorageWrapper(BaseStorage storage) {
    this.storage = storage;
  }

}
