/*
 * Groups the remote config store and JSON converter for Today-screen code, in the same shape as
 * TabDeps.
 */
package app.today4;

import app.config4.RemoteConfigStore;

import co.sylavik.shared.util.JsonConverter;

public final class TodayDeps {
  public final RemoteConfigStore resources;
  public final JsonConverter storage;

  public TodayDeps(RemoteConfigStore resources, JsonConverter storage) {
    this.resources = resources;
    this.storage = storage;
  }
}
