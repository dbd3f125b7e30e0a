/*
 * Keeps a session storage and a remote config store together as two public final fields, with no
 * other behavior.
 */
package app.config4;

public final class SessionConfigPair {
  public final app.storage2.BaseStorage session;

  public final RemoteConfigStore config;

  public SessionConfigPair(final app.storage2.BaseStorage session, final RemoteConfigStore config) {
    this.session = session;
    this.config = config;
  }
}
