/*
 * Makes idle and buffering fixed no-ops, so subclasses implement onEnded and may override onReady.
 */
package co.sylavik.app.manager

abstract class VideoPlayerListenerAdapter:VideoPlayerWrapper.PlayerStateListener {
    final override fun onIdle() {
    }

    final override fun onBuffering() {
    }

    override fun onReady() {
    }
}
