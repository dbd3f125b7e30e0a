/*
 * Sound facade that plays short effects through a ten-stream SoundManager, tracks through a
 * MusicHandler held in currentPlayer, and queued tracks through a QueueMediaPlayer. playSound
 * plays only while the playbackAllowed preference is true. release tears down the queue, the
 * current player and the SoundManager, in that order.
 */
package app.sound;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import co.sylavik.shared.Ln;

import java.util.LinkedList;

import app.storage2.BooleanProperty;
import app.ui.listeners.CallbackDispatcher;

public final class LorviTroSoundManager {
    public final Context context;
    public MusicHandler currentPlayer;
    public final QueueMediaPlayer mediaPlayerPool;
    public MusicHandler pendingPlayer;
    public final BooleanProperty playbackAllowed;
    public boolean released;
    public final SoundManager soundManager;
    public final SoundResourceLists soundLists;
    public final BooleanProperty soundEnabled;

    public LorviTroSoundManager(Application application, BooleanProperty prefBooleanProperty, BooleanProperty prefBooleanProperty2) {
        this.context = application;
        this.soundEnabled = prefBooleanProperty;
        this.playbackAllowed = prefBooleanProperty2;
        this.soundManager = new SoundManager(application, 10);
        this.soundLists = new SoundResourceLists();
        this.mediaPlayerPool = new QueueMediaPlayer(application);
    }

    public final void playSound(int resId, long delayMillis, CallbackDispatcher callbackDispatcher) {
        if (this.playbackAllowed.getValue()) {
            // With delayMillis 0 the sound plays, or starts loading, right away; otherwise
            // SoundManager waits first.
            this.soundManager.play(resId, delayMillis, callbackDispatcher);
        }
    }

    public final void release() {
        Ln.d("LorviTroSoundManager", "release() called");
        if (!this.released) {
            QueueMediaPlayer mediaPlayerPool = this.mediaPlayerPool;
            // The queue is emptied under the pool's lock, the same lock PlayerCompletionListener
            // takes, so a finishing track cannot remove an entry while the queue is being cleared.
            synchronized (mediaPlayerPool.lock) {
                // Each queued player is stopped and released before the queue is cleared.
                for (MediaPlayer player : (LinkedList<MediaPlayer>) mediaPlayerPool.queue) {
                    player.stop();
                    player.release();
                }
                mediaPlayerPool.queue.clear();
            }
            MusicHandler musicHandler = this.currentPlayer;
            if (musicHandler != null) {
                // Stops, then releases; currentPlayer itself is not reset here, unlike in
                // stopSound.
                musicHandler.stop(0);
                this.currentPlayer.release();
            }
            SoundManager soundManager2 = this.soundManager;
            if (soundManager2 != null) {
                soundManager2.release();
            }
        }
    }

    public final void stopSound(int duration) {
        MusicHandler musicHandler = this.currentPlayer;
        if (musicHandler != null) {
            musicHandler.stop(duration);
            // Clearing the field makes a second stopSound do nothing, and release will not stop
            // this handler again.
            this.currentPlayer = null;
        }
    }
}
