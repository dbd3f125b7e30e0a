package sync;

import inject.Provider2;

public final class SyncListenersProvider implements Provider2 {

  @Override
  public Object get() {
    // Each get() returns a new SyncListeners. Only the provider itself is shared.
    return new SyncListeners();
  }

  public static final class Holder {
    /**
     * Created when Holder is first accessed, through class initialization.
     */
    public static final SyncListenersProvider INSTANCE = new SyncListenersProvider();
  }
}
