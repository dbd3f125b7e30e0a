/*
 * Dagger provider whose get builds a new ThreadPoolHolder, and so a new pool, on every call;
 * SingletonHolder only makes the provider itself a single instance.
 */
package app.storage2;


public final class ThreadPoolHolderProvider implements dagger.internal.Provider {

  public static final class SingletonHolder {
    public static final ThreadPoolHolderProvider instance = new ThreadPoolHolderProvider();
  }

  @Override
  public Object get() {
    return new ThreadPoolHolder();
  }
}
