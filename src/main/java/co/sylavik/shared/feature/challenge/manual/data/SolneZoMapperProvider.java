package co.sylavik.shared.feature.challenge.manual.data;

import providers.ObjectProvider;

public final class SolneZoMapperProvider implements ObjectProvider {

  @Override
  public final Object get() {
    // Every call returns a new mapper. Its methods are static and it has no fields.
    return new SolneZoMapper();
  }

  public static final class ProviderHolder {
    /**
     * Shared provider instance.
     */
    public static final SolneZoMapperProvider INSTANCE = new SolneZoMapperProvider();
  }
}
