/*
 * Runs the ringing part of a reminder alarm as a foreground service. A startAlarm intent looks up
 * the reminder, holds a shared wake lock, and plays a ringtone and vibration according to the
 * sound and vibration preferences, the ringer mode and the call state. A stopAlarm intent, usually
 * sent through requestStopAlarm, stops the sound and releases the lock. currentReminder remembers
 * which reminder is ringing, so a start for another ritual first reschedules and stops the old
 * one, and a stop naming a different ritual is refused. The wake lock lives in the static
 * WakeLockHolder.wakeLock, shared by requestStopAlarm, onStartCommand and stopCurrentAlarm.
 */
package co.sylavik.app.alarm;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;

import app.background.AlarmKlaxon;
import app.background.RingtoneFallback;
import app.background.RingtoneFinder;
import app.background.WakeLockHolder;

import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;

import app.animation2.RingtoneCatalog;

import app.repository.ScheduleRepository;

import app.schedule.AvailableItemFilter;
import app.schedule.FilterBundle;
import app.schedule.FilterWrapper;

import app.shake.CommonUtils;

import app.sound.AudioSource;
import app.sound.MusicHandler;

import app.storage2.BooleanProperty;

import app.notifications2.NotificationScheduler;

import text.StringUtils;

import app.util.support.AndroidUtils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.AudioStreamType;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;

import java.util.List;

import javax.inject.Inject;

/**
 * Starts and stops the alarm
 */
public class AlarmService extends Service {
    private final static String TAG = "AlarmService";
    public static final int DEFAULT_FLAGS = 0;
    @Inject
    public NotificationScheduler alarmStore;
    @Inject
    public ScheduleRepository reminderRepository;
    /**
     * Controls whether the system should play the ringtone we set as an alarm
     */
    @Inject
    public BooleanProperty volumeController;
    /**
     * Controls whether the system should vibrate when playing the ringtone
     */
    @Inject
    public BooleanProperty vibrationController;
    @Inject
    public FilterWrapper soundPlanner;
    /**
     * the current reminder
     */
    public Reminder currentReminder;

    /**
     * Only a permanent focus loss stops the klaxon; transient losses and ducking requests get no
     * action here.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public final void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        AlarmKlaxon.stop(audioFocusListener, getApplicationContext());
                    }
                }
            };

    /**
     * Takes the shared wake lock, with no timeout, only when none is held, so the device stays
     * awake until the service handles the stop intent and stopCurrentAlarm releases it. The ritual
     * id lets the service refuse a stop meant for another ritual.
     */
    public static void requestStopAlarm(Context context, long ritualId, boolean showAlarmHead) {
        PowerManager.WakeLock wakeLock = WakeLockHolder.wakeLock;
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "co.thefab.mind");
            WakeLockHolder.wakeLock = wakeLock;
            wakeLock.acquire();
        }

        Intent alarm = new Intent(context, AlarmService.class);
        alarm.putExtra("ritualId", ritualId);
        alarm.putExtra("shouldShowAlarmHead", showAlarmHead);
        alarm.setAction("co.thefab.mind.core.AlarmService.stopAlarm");
        AndroidUtils.startService(context, alarm);
    }

    /**
     * When no reminder is current this only releases the shared wake lock. Otherwise it stops the
     * sound, can show the alarm head, and releases the shared wake lock.
     */
    public final void stopCurrentAlarm(boolean showAlarmHead) {

        if (currentReminder == null) {
            Ln.i(TAG, "There is no current alarm to stop, must have been stopped already");
        } else {
            Ln.i(TAG, "AlarmService.onStartCommand()");
            // now the AlarmService has fired, we can stop the sound
            AlarmKlaxon.stop(audioFocusListener, this);

            if (showAlarmHead) {
                AlarmHeadService.startAlarmHead(this, currentReminder.getId());
            }
        }

        // Runs whether or not a reminder is current; clearing the holder lets the next start or
        // stop request acquire a fresh lock.
        final PowerManager.WakeLock wakeLock = WakeLockHolder.wakeLock;
        if (wakeLock != null) {
            wakeLock.release();
            WakeLockHolder.wakeLock = null;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ((ApplicationComponent) ComponentLookup.providedComponent(getApplicationContext())).injectAlarmService(this);
    }

    /**
     * stopForeground(true) also removes the service notification posted in onStartCommand.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        Ln.i(TAG, "AlarmService.onStartCommand() with %s", intent);

        // A null intent arrives when the system restarts the service; nothing is done then.
        if (intent == null) {
            return Service.START_NOT_STICKY;
        }

        final String intentAction = intent.getAction();

        // The foreground notification is posted for every non-null intent before the action is
        // examined, so the service is already in the foreground on every later return path; it
        // uses the advancedFeatures channel and id 64176.
        final String title = getString(R.string.notification_advanced_features,
                getString(R.string.notification_alarm_service));
        final Builder builder = new Builder(this, "advancedFeatures");
        builder.setAutoCancel(false);
        builder.setLocalOnly(true);
        builder.setSmallIcon(R.drawable.ic_launch_ritual_white);
        builder.setOngoing(true);
        final BigTextStyle style = new BigTextStyle();
        style.bigText(title);
        builder.setStyle(style);
        builder.setContentTitle(title);
        builder.setCategory(Notification.CATEGORY_SERVICE);
        startForeground(64176, builder.build());

        if ("co.thefab.mind.core.AlarmService.startAlarm".equals(intentAction)) {
            // Without extras the lookup uses -1.
            long reminderId = -1;
            if (intent.getExtras() != null) {
                reminderId = intent.getLongExtra("reminderId", -1L);
            }
            Reminder reminder = reminderRepository.findById(reminderId);
            if (reminder == null) {
                Ln.e(TAG, "No instance found of reminder");
                return Service.START_NOT_STICKY;
            }
            if (reminder.getRitual() == null) {
                Ln.e(TAG, "Reminder ritual is null");
                return Service.START_NOT_STICKY;
            }

            // Ritual ids are compared, not reminder ids. A start for the same ritual only logs,
            // then falls through: it replaces currentReminder and restarts playback below.
            if (currentReminder != null && currentReminder.getRitual() != null && currentReminder.getRitual().getId() == reminder.getRitual().getId()) {
                Ln.e(TAG, "Alarm already started for the same reminder");
            } else {
                // The previous reminder's ritual notifications are cancelled, and the reminder is
                // scheduled again with the id of the first habit the item filter finds available
                // now in that ritual. stopCurrentAlarm(false) then stops its sound without an
                // alarm head and releases the shared wake lock, so the check below takes a new
                // one.
                if (currentReminder != null) {
                    // Alarm already running for some other reminder. Stop it.
                    alarmStore.cancelRitual(currentReminder.getRitual());
                    FilterWrapper planner = this.soundPlanner;
                    long ritualId = currentReminder.getRitual().getId();
                    FilterBundle filterBundle = planner.filter;
                    List<UserHabit> userHabits = filterBundle.contentSource.findByRitual(ritualId);
                    AvailableItemFilter itemFilter = filterBundle.filter;
                    String soundIdString = CommonUtils.firstHabitId(itemFilter.filterAvailable(userHabits, itemFilter.clock.now()));

                    alarmStore.scheduleReminder(currentReminder, soundIdString);
                    stopCurrentAlarm(false);
                }
            }

            Ln.i(TAG, "AlarmService.startAlarm() with " + reminder);

            // Acquired without a timeout; only stopCurrentAlarm releases it.
            PowerManager.WakeLock wakeLock = WakeLockHolder.wakeLock;
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "co.thefab.mind");
                WakeLockHolder.wakeLock = wakeLock;
                wakeLock.acquire();
            }

            currentReminder = reminder;
            // A silent ritual returns here with currentReminder set and the wake lock held, but
            // with no sound, no vibration and AlarmKlaxon.started left unchanged.
            boolean isSilent = currentReminder.getRitual().getAlarmFileName().equals("ringtone_silence");
            // get volume and tone from configured preferences
            if (isSilent) {
                return Service.START_NOT_STICKY;
            } else {
                final boolean playSound = volumeController.getValue();
                final boolean vibrate = vibrationController.getValue();
                AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

                // Either mode counts as a call; during one a dedicated in-call tone replaces the
                // ringtone and vibration is skipped.
                boolean inCall = (audioManager.getMode() == AudioManager.MODE_IN_CALL || audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION);
                Ritual ritual = currentReminder.getRitual();
                Ln.v("AlarmKlaxon", "AlarmKlaxon.start()");
                AudioManager.OnAudioFocusChangeListener focusListener = audioFocusListener;
                // The klaxon is stopped before AlarmKlaxon.player is replaced; stopCurrentAlarm
                // and a focus loss use the same call.
                AlarmKlaxon.stop(focusListener, this);
                AudioManager alarmAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Sound needs all three conditions: the sound preference on, the ringer in normal
                // mode or the ritual set to ring in silent mode, and alarm-stream focus granted.
                // Otherwise only vibration may follow.
                if (playSound
                        && (alarmAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
                        || ritual.get(Ritual.ringInSilentModeProperty).booleanValue())
                        && alarmAudioManager.requestAudioFocus(focusListener, AudioManager.STREAM_ALARM,
                        AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    if (inCall) {
                        Ln.v("AlarmKlaxon", "Using the in-call alarm");
                        AlarmKlaxon.player = new MusicHandler(4, 4, 0.125F, AudioStreamType.MUSIC_PLAYER);
                        AudioSource.Resource source = new AudioSource.Resource(R.raw.in_call_alarm);
                        AlarmKlaxon.player.play(this, source, false, null);
                    } else {
                        String ringtone = ritual.getAlarmFileName();
                        Integer noRingtone = 0;
                        // Names found in RingtoneCatalog.RINGTONES map to bundled raw resources.
                        // The default of 0 for an unknown name sends a non-empty name to the
                        // branch that plays it as a file path. An empty name only logs.
                        int ringtoneResId = RingtoneCatalog.RINGTONES.getOrDefault(ringtone, noRingtone).intValue();
                        if (ringtoneResId != 0) {
                            AlarmKlaxon.player = new MusicHandler(4, 4, AudioStreamType.MUSIC_PLAYER);
                            AudioSource.Resource source = new AudioSource.Resource(ringtoneResId);
                            AlarmKlaxon.player.play(this, source, true, new RingtoneFallback());
                        } else if (!StringUtils.isEmpty(ritual.getAlarmFileName())) {
                            AlarmKlaxon.player = new MusicHandler(4, 4, AudioStreamType.MUSIC_PLAYER);
                            AudioSource.Path source = new AudioSource.Path(ritual.getAlarmFileName());
                            AlarmKlaxon.player.play(this, source, true, new RingtoneFinder());
                        } else {
                            Ln.e("AlarmKlaxon", "Failed to load ringtone :" + ritual.getAlarmFileName());
                        }
                    }
                }
                // Vibration is allowed in normal and vibrate ringer modes, and in silent mode only
                // for rituals set to ring in silent mode; repeat index 0 makes the pattern loop
                // until the vibrator is cancelled.
                if (!inCall && vibrate
                        && (alarmAudioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT
                        || ritual.get(Ritual.ringInSilentModeProperty).booleanValue())) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(AlarmKlaxon.vibratePattern, 0);
                }
                // Set whenever a non-silent ritual reaches this point, even if neither sound nor
                // vibration started.
                AlarmKlaxon.started = true;
            }
        } else if ("co.thefab.mind.core.AlarmService.stopAlarm".equals(intentAction)) {
            // The id is -1 when the extra is missing. The stop is refused only when a different
            // ritual is current; with no current reminder, stopCurrentAlarm only releases the wake lock.
            long ritualIdToStop = intent.getLongExtra("ritualId", -1L);
            boolean showAlarmHead = intent.getBooleanExtra("shouldShowAlarmHead", false);
            if (currentReminder != null && currentReminder.getRitual() != null && currentReminder.getRitual().getId() != ritualIdToStop) {
                Ln.e(TAG, "Can't stop alarm, not current alarm");
                return Service.START_NOT_STICKY;
            } else {
                stopCurrentAlarm(showAlarmHead);
            }
            // Reached only when the stop was accepted; a refused stop returned above, leaving the
            // alarm and the service running.
            stopSelf();
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // with a null intent.
        return Service.START_NOT_STICKY;

    }
}
