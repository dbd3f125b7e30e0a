/*
 * Each get call builds a new HabitSearcher; InstanceHolder only shares the provider itself,
 * created on first holder access.
 */
package app.repository;

import javax.inject.Provider;

public final class SingletonProvider implements Provider<HabitSearcher> {
  public static final class InstanceHolder {
    public static final SingletonProvider instance = new SingletonProvider();
  }

  @Override
  public final HabitSearcher get() {
    return new HabitSearcher();
  }
}
