/*
 * Wraps a SoundPool that loads short sounds by resource id and plays them once loaded. play()
 * replays a resource already in playingStreams. Otherwise it calls load and records a PendingLoad
 * under the returned sample id. SoundLoadListener then matches the sample to its PendingLoad,
 * plays it and fills playingStreams. Delayed requests wait in Task.delay and continue on one
 * shared single-thread executor. release() frees the pool and empties both maps.
 */
package app.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Pair;

import co.sylavik.shared.Ln;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.congrat.layerscene.DelayedAction;
import tasks.Task;
import app.ui.listeners.CallbackDispatcher;

public final class SoundManager {
    private static final String TAG = "SoundManager";
    /**
     * Static, so every SoundManager instance shares this one thread for its delayed loads and
     * plays.
     */
    public static final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    public final Context context;
    public boolean released;
    /**
     * Keyed by the sample id that SoundPool.load returns; entries are written at load time and
     * read by the load listener.
     */
    public final ConcurrentHashMap<Integer, PendingLoad> pendingLoads;
    /**
     * Keyed by resource id; each value pair is (stream id of the first play, sample id), and
     * playLoaded replays using the sample id.
     */
    public final ConcurrentHashMap<Integer, Pair<Integer, Integer>> playingStreams;
    public SoundPool soundPool;

    public static final class PendingLoad {
        public final PlayCallback callback;
        public final boolean loop;
        public final Integer resId;

        public PendingLoad(Integer resId, boolean loop, PlayCallback playCallback) {
            this.loop = loop;
            this.callback = playCallback;
            this.resId = resId;
        }
    }

    public interface PlayCallback {
    }

    public SoundManager(Context context, int maxStreams) {
        this.context = context;
        this.playingStreams = new ConcurrentHashMap<>();
        this.pendingLoads = new ConcurrentHashMap<>();
        // maxStreams caps how many sounds the SoundPool plays at the same time.
        SoundPool.Builder builder = new SoundPool.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(4).build()).setMaxStreams(maxStreams);
        this.soundPool = builder.build();
        // The listener reads this instance's maps, so it is registered right after the pool is
        // built and before any load.
        this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
    }

    public final void playLoaded(int resId, boolean loop) {
        Ln.d(TAG, "Playing sound resource: %s", this.context.getResources().getResourceName(resId));
        // The resource must already be in playingStreams, or the pair is null and this throws.
        // loop true repeats endlessly (-1); false plays once (0).
        this.soundPool.play(this.playingStreams.get(Integer.valueOf(resId)).second.intValue(), 0.99f, 0.99f, 1, loop ? -1 : 0, 1.0f);
    }

    public final void play(int resId, long delayMillis, CallbackDispatcher callbackDispatcher) {
        try {
            // Already loaded: replay from the pool instead of loading again.
            if (this.playingStreams.containsKey(Integer.valueOf(resId))) {
                // The callback's target must be a LorviTroSoundManager; its action is posted 3000
                // ms later, even when released stops the play below.
                if (callbackDispatcher != null) {
                    LorviTroSoundManager lorviTroSoundManager = (LorviTroSoundManager) callbackDispatcher.target;
                    new Handler().postDelayed(new DelayedAction(lorviTroSoundManager, 17), 3000);
                }
                if (this.released) {
                    return;
                }
                if (delayMillis == 0) {
                    playLoaded(resId, false);
                    return;
                }
                // A nonzero delay replays after the wait, on loadExecutor; e.g. 500 ms plays the
                // loaded sample half a second later.
                Task.delay(delayMillis).continueWith(new DelayedPlayTask(this, resId), loadExecutor);
                return;
            }
            if (this.playingStreams.containsKey(Integer.valueOf(resId))) {
                return;
            }
            // Not loaded and no delay: load now, and SoundLoadListener plays the sound once it is
            // ready, one time without looping.
            if (delayMillis == 0) {
                int load = this.soundPool.load(this.context, resId, 1);
                this.pendingLoads.put(Integer.valueOf(load), new PendingLoad(Integer.valueOf(resId), false, callbackDispatcher));
                return;
            }
            // With a delay, SoundTask does the same load and PendingLoad record after the wait.
            Task.delay(delayMillis).continueWith(new SoundTask(this, resId, callbackDispatcher), loadExecutor);
        } catch (Exception e) {
            Ln.e(TAG, e, "failed to play sound");
        }
    }

    public final void release() {
        try {
            soundPool.release();
            playingStreams.clear();
            pendingLoads.clear();
            // Set only after the pool is freed; play() checks it before replaying a loaded sample.
            released = true;
        } catch (Exception e) {
            Ln.e(TAG, e, "failed to release SoundManager");
        }
    }
}
