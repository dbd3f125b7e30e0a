/*
 * Hands out a new SolneZoMapper on every get call; ProviderHolder keeps one shared provider
 * instance.
 */
package co.sylavik.shared.feature.challenge.manual.data;

import javax.inject.Provider;

public final class SolneZoMapperProvider implements Provider {

  @Override
  public final Object get() {
    return new SolneZoMapper();
  }

  public static final class ProviderHolder {
    public static final SolneZoMapperProvider INSTANCE = new SolneZoMapperProvider();
  }
}
