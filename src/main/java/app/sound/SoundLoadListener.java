package app.sound;

import android.media.SoundPool;
import android.os.Handler;
import android.util.Pair;

import co.sylavik.shared.Ln;

import app.congrat.layerscene.DelayedAction;
import app.ui.listeners.CallbackDispatcher;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundManager soundManager;

    public SoundLoadListener(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    /**
     * Plays every successfully loaded sample at once; failed loads are skipped. It loops endlessly (-1)
     * only when its pending load asks for that.
     */
    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status != 0) {
            return;
        }
        SoundManager soundManager = this.soundManager;
        SoundManager.PendingLoad pendingLoad = soundManager.pendingLoads.get(sampleId);
        int play = soundPool.play(sampleId, 0.99f, 0.99f, 1, (pendingLoad == null || !pendingLoad.loop) ? 0 : -1, 1.0f);
        if (pendingLoad != null) {
            Ln.d("SoundManager", "Playing sound resource: %s", soundManager.context.getResources().getResourceName(pendingLoad.resId.intValue()));
            // Mapping resId to (stream id, sample id) lets SoundManager.play reuse the sample
            // instead of loading it again.
            soundManager.playingStreams.put(pendingLoad.resId.intValue(), new Pair<>(Integer.valueOf(play), Integer.valueOf(sampleId)));
            // The callback must be a CallbackDispatcher whose target is a LorviTroSoundManager;
            // its action runs 3000 ms later.
            if (pendingLoad.callback != null) {
                LorviTroSoundManager lorviTroSoundManager = (LorviTroSoundManager) ((CallbackDispatcher) pendingLoad.callback).target;
                new Handler().postDelayed(new DelayedAction(lorviTroSoundManager, 17), 3000);
            }
        }
    }
}
