/*
 * Dagger factory that builds an AndroidDeeplinkLauncherFactory from its one DeeplinkIntentBuilder
 * dependency. get() asks the provider for a builder and constructs a new launcher factory on every
 * call, with no caching here; create only wraps a provider, while newInstance lets a caller pass
 * the builder directly.
 */
package co.sylavik.app.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidDeeplinkLauncherFactory_Factory implements Factory<AndroidDeeplinkLauncherFactory> {
  private final Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider;

  public AndroidDeeplinkLauncherFactory_Factory(
      Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider) {
    this.deeplinkIntentBuilderProvider = deeplinkIntentBuilderProvider;
  }

  public static AndroidDeeplinkLauncherFactory_Factory create(
      Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider) {
    return new AndroidDeeplinkLauncherFactory_Factory(deeplinkIntentBuilderProvider);
  }

  public static AndroidDeeplinkLauncherFactory newInstance(
      DeeplinkIntentBuilder deeplinkIntentBuilder) {
    return new AndroidDeeplinkLauncherFactory(deeplinkIntentBuilder);
  }

  @Override
  public AndroidDeeplinkLauncherFactory get() {
    return newInstance(deeplinkIntentBuilderProvider.get());
  }
}
