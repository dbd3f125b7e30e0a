/*
 * Builds a new, separate SyncListeners on every get; Holder keeps one shared provider instance.
 */
package sync;


public final class SyncListenersProvider implements dagger.internal.Provider {

  @Override
  public Object get() {
    return new SyncListeners();
  }

  public static final class Holder {
    public static final SyncListenersProvider INSTANCE = new SyncListenersProvider();
  }
}
