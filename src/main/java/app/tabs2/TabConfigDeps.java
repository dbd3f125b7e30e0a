/*
 * Groups the remote config store, the JSON converter and a tab mapper so that tab configuration
 * code can receive them as a single object.
 */
package app.tabs2;

import app.config4.RemoteConfigStore;

import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;
import co.sylavik.shared.util.JsonConverter;

public final class TabConfigDeps {
  public final RemoteConfigStore resources;
  public final JsonConverter storage;

  public final TabMapper tabConfig;

  public TabConfigDeps(RemoteConfigStore resources, JsonConverter storage, TabMapper TabMapper) {
    this.resources = resources;
    this.storage = storage;
    this.tabConfig = TabMapper;
  }
}
