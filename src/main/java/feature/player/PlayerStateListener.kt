package feature.player

import com.google.android.exoplayer2.x_2

class PlayerStateListener(val owner: CynoDexPlayer) : x_2.c_2 {
    override fun N5(code: Int, active: Boolean) {
        // Reports the first frame once; nothing here resets the flag.
        if (active && !owner.firstFrameRendered) {
            owner.firstFrameRendered = true
            owner.callback?.onFirstFrameRendered()
        }
    }

    override fun H0(playbackState: Int) {
        if (playbackState == 1 || playbackState == 2) {
            // States 1 and 2 schedule a buffering notice 2 s later. Reaching state 3 first cancels
            // it, so short stalls stay silent.
            owner.delayHandler.postDelayed({ owner.callback?.onBuffering() }, 2000L)
        }
        if (playbackState == 3) {
            owner.delayHandler.removeCallbacksAndMessages(null)
            if (owner.player.H()) {
                owner.uiHandler.post(PositionUpdater(owner))
                owner.callback?.onPlaying()
            } else {
                owner.callback?.onPaused()
            }
        }
        if (playbackState == 4) {
            owner.callback?.onEnded()
        }
    }
}
