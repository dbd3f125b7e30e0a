/*
 * Advances a QueueMediaPlayer when a track ends: it drops the head of the queue under the owner's
 * lock, starts the next entry, then releases the finished MediaPlayer.
 */
package app.sound;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final QueueMediaPlayer owner;

    public PlayerCompletionListener(QueueMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        QueueMediaPlayer owner = this.owner;
        synchronized (owner.lock) {
            // remove() throws NoSuchElementException on an empty queue, so the queue must still
            // hold the finished entry here.
            owner.queue.remove();
        }
        owner.playNext();
        mediaPlayer.release();
    }
}
