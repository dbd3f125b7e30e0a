package app.sessions.settings

/**
 * Session settings: how long the app may stay in the background before coming back starts a new
 * session (30 minutes unless given).
 */
class SettingsProvider(val sessionRestartTimeoutMs: Long = 30 * 60 * 1000L)
