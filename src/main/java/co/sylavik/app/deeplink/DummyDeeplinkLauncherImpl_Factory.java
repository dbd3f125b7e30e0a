/*
 * Dagger factory for DummyDeeplinkLauncherImpl, which has no dependencies. create returns one
 * shared factory held by InstanceHolder, built when that holder class is first loaded, yet each
 * get() still constructs a new launcher.
 */
package co.sylavik.app.deeplink;

import dagger.internal.Factory;

public final class DummyDeeplinkLauncherImpl_Factory implements Factory<DummyDeeplinkLauncherImpl> {
  @Override
  public DummyDeeplinkLauncherImpl get() {
    return newInstance();
  }

  public static DummyDeeplinkLauncherImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static DummyDeeplinkLauncherImpl newInstance() {
    return new DummyDeeplinkLauncherImpl();
  }

  public static final class InstanceHolder {
    private static final DummyDeeplinkLauncherImpl_Factory INSTANCE = new DummyDeeplinkLauncherImpl_Factory();

    public static DummyDeeplinkLauncherImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
