package app.usersync;

/** Remote API the user sync talks to. */
public final class UserSyncApi {
}
