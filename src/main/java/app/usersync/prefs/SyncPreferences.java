package app.usersync.prefs;

/** Stored state of the user sync. */
public final class SyncPreferences {
}
