/*
 * Builds the media-style notification for an audio coaching and keeps a media session in step with
 * it. The owner sets subtitle, progress and duration, calls update with the playing flag, then
 * calls build. build picks play or pause from the state the session's controller reports, so that
 * choice follows the last update call. The progress bar reads the fields directly. release ends
 * the session.
 */
package co.sylavik.app.android.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import co.sylavik.app.R

/**
 * The media notification of a playing audio coaching: its title and subtitle, a play or pause
 * action and the progress, kept in a media session whose controller tells the playback state.
 */
class CoachingNotification(
    private val context: Context,
    private val channelId: String,
    private val title: String,
    private val contentIntent: PendingIntent?,
    private val playIntent: PendingIntent,
    private val pauseIntent: PendingIntent,
    callback: MediaSessionCompat.Callback
) {
    /**
     * Its token goes to the MediaStyle in build, so the system's media controls reach the callback
     * given to the constructor.
     */
    val mediaSession = MediaSessionCompat(context, "CoachingService")
    val mediaController: MediaControllerCompat
        get() = mediaSession.controller

    var subtitle: String? = null
    /** Position in ms. */
    var progress: Int = 0
    /** Length in ms. */
    var duration: Int = 0

    /**
     * The callback is set before the session turns active. update(false) publishes a paused state
     * at once, so a build before any other update shows the play action.
     */
    init {
        mediaSession.setCallback(callback)
        mediaSession.isActive = true
        update(false)
    }

    /** Hands the playback state, the position and the coaching's metadata to the media session. */
    fun update(playing: Boolean) {
        // Speed is 1 while playing and 0 while paused, so the session does not advance the
        // reported position while paused.
        val state = if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .setState(state, progress.toLong(), if (playing) 1f else 0f)
                .build()
        )
        // Metadata is rebuilt on each call, so a new subtitle or duration reaches the session only
        // at the next update.
        mediaSession.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration.toLong())
                .build()
        )
    }

    /** The notification for the current state: a pause action while playing, else a play action. */
    fun build(): Notification {
        // A null playback state counts as not playing and gives the play action.
        val playing = mediaController.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        val action = if (playing) {
            NotificationCompat.Action(R.drawable.ic_daily_coaching_pause, context.getString(R.string.coaching_notification_pause), pauseIntent)
        } else {
            NotificationCompat.Action(R.drawable.ic_daily_coaching_details_action_bar_play, context.getString(R.string.coaching_notification_play), playIntent)
        }
        // setOngoing follows playing, so a paused coaching can be swiped away. setProgress takes
        // duration as the maximum, e.g. 30000 and 12000 fill the bar 40%. The single action is
        // index 0 in the compact view.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_launch_ritual_white)
            .setContentTitle(title)
            .setContentText(subtitle)
            .setContentIntent(contentIntent)
            .setOngoing(playing)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setProgress(duration, progress, false)
            .addAction(action)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(0)
            )
            .build()
    }

    /**
     * CoachingService calls this in onDestroy and then drops its reference.
     */
    fun release() {
        mediaSession.isActive = false
        mediaSession.release()
    }
}
