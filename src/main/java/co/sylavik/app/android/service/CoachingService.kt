/*
 * A started and bound service that owns the coaching media notification. The first start intent
 * carrying no play or pause action creates the CoachingNotification. Its tap target is rebuilt
 * from that intent's extras. The notification's buttons send ACTION_PLAY or ACTION_PAUSE back to
 * onStartCommand, which routes them through the session's transport controls to SessionCallback
 * and on to playbackListener. The bound client sets playbackListener and the notification's
 * fields, then calls updateNotification to repost.
 */
package co.sylavik.app.android.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationManagerCompat
import app.notification.compose.NotificationChannels
import co.sylavik.app.R
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.data.enums.DailyCoachingType
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext
import coaching.CoachingPresenterBase

/**
 * Keeps the media notification of the audio coaching that CoachingAudioActivity plays. The
 * activity starts and binds it, then feeds it the progress; the notification's play and pause
 * actions come back through the playback listener. Tapping the notification returns to the
 * coaching.
 */
class CoachingService : Service() {

    /** What the notification's media controls ask of the player. */
    interface PlaybackListener {
        fun onPlayRequested()
        fun onPauseRequested()
    }

    inner class CoachingServiceBinder : Binder() {
        fun getService(): CoachingService = this@CoachingService
    }

    private val binder = CoachingServiceBinder()
    /**
     * Set by the bound client; while it is null, play and pause requests from the controls are
     * dropped.
     */
    var playbackListener: PlaybackListener? = null
    /**
     * Null until the first plain start intent and again after onDestroy.
     */
    var notification: CoachingNotification? = null

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Going through transportControls makes a button press reach SessionCallback just as a
        // media-button press would.
        when (intent?.action) {
            ACTION_PLAY -> notification?.mediaController?.transportControls?.play()
            ACTION_PAUSE -> notification?.mediaController?.transportControls?.pause()
            else -> if (intent != null && notification == null) {
                NotificationChannels.ensureChannel(this, CHANNEL_ID)
                notification = CoachingNotification(
                    this,
                    CHANNEL_ID,
                    getString(R.string.daily_coaching_notification_title),
                    coachingIntent(intent),
                    actionIntent(ACTION_PLAY),
                    actionIntent(ACTION_PAUSE),
                    SessionCallback()
                )
                updateNotification()
            }
        }
        // After its process is killed the system does not recreate the service unless start
        // intents are still pending.
        return START_NOT_STICKY
    }

    /** Posts the notification as it stands now. */
    fun updateNotification() {
        // Before the first start creates the notification there is nothing to post.
        val current = notification ?: return
        val manager = NotificationManagerCompat.from(this)
        // When the user has turned notifications off, the post is skipped instead of attempted.
        if (!manager.areNotificationsEnabled()) {
            return
        }
        // A SecurityException from notify is logged and the service keeps running.
        try {
            manager.notify(NOTIFICATION_ID, current.build())
        } catch (e: SecurityException) {
            Ln.w("CoachingService", e, "Cannot post the coaching notification")
        }
    }

    /**
     * Removing the task stops the service, and onDestroy then removes the notification.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
    }

    override fun onDestroy() {
        // The notification is cancelled before its session is released. Clearing playbackListener
        // drops the reference to the client.
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
        notification?.release()
        notification = null
        playbackListener = null
        super.onDestroy()
    }

    /** Brings back the coaching screen that started this service. */
    private fun coachingIntent(start: Intent): PendingIntent? {
        // Without a coaching id or a type the notification gets a null content intent, so tapping
        // it opens nothing.
        val coachingId = start.getStringExtra("EXTRA_COACHING_ID") ?: return null
        val type = start.getSerializableExtra("EXTRA_TYPE") as DailyCoachingType? ?: return null
        // A missing source falls back to a button tap and a missing context to an empty one, so
        // only the id and the type are required.
        val source = start.getSerializableExtra("EXTRA_SOURCE") as CoachingPresenterBase.CoachingTrigger?
            ?: CoachingPresenterBase.CoachingTrigger.BUTTON_TAP
        val context = start.getSerializableExtra("EXTRA_COACHING_CONTEXT") as CoachingContext?
            ?: CoachingContext.create(null, null)
        // SINGLE_TOP with CLEAR_TOP brings an existing coaching screen to the front instead of
        // stacking a new one.
        val intent = CoachingAudioActivity.createIntent(
            this, coachingId, context, type, source, start.getBooleanExtra("AUTOPLAY_ENABLED", false)
        ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call replaces this pending
        // intent's extras instead of adding another.
        return PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun actionIntent(action: String): PendingIntent {
        val intent = Intent(this, CoachingService::class.java).setAction(action)
        // The action's hash is the request code, so play and pause get separate pending intents
        // instead of one overwriting the other.
        return PendingIntent.getService(
            this, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** The media session's play and pause go to the player through the listener. */
    inner class SessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            playbackListener?.onPlayRequested()
        }

        override fun onPause() {
            playbackListener?.onPauseRequested()
        }
    }

    companion object {
        /**
         * Both actions come back to onStartCommand from the notification's buttons.
         */
        const val ACTION_PLAY = "co.sylavik.app.coaching.PLAY"
        const val ACTION_PAUSE = "co.sylavik.app.coaching.PAUSE"
        const val CHANNEL_ID = "notification"
        /**
         * The same id is used to post and, in onDestroy, to cancel.
         */
        const val NOTIFICATION_ID = 4711
    }
}
