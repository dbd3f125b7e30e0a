package launch

import android.content.Context

/**
 * Maps a ritual's launch config to the launch button; holds the context its colours and strings
 * are resolved with.
 */
class LaunchRitualUiMapper(val context: Context)
