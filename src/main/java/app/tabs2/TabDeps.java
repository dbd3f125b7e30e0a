/*
 * Groups the remote config store and JSON converter for tab code; TodayServiceFactory builds it
 * for kind 7.
 */
package app.tabs2;

import app.config4.RemoteConfigStore;

import co.sylavik.shared.util.JsonConverter;

public final class TabDeps {
  public final RemoteConfigStore resources;
  public final JsonConverter storage;

  public TabDeps(RemoteConfigStore resources, JsonConverter storage) {
    this.resources = resources;
    this.storage = storage;
  }
}
