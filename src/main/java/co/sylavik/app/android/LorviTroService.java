/*
 * Keeps a floating head for a timed habit on screen as a foreground service, with a persistent
 * notification and a tap target that reopen LorviTroActivity. onStartCommand reads the habit
 * details from the intent extras, creates the binder and SoundManager once, and calls
 * startHabitHead. startHabitHead goes foreground and runs a BackgroundTask whose successful result
 * goes to a CallbackDispatcher on the UI thread. Timer callbacks fill the circular progress
 * drawable and, at the end, play a random time-up sound and speak the habit name. A tap or task
 * removal releases the head views while the service stays; closing the head stops the service, and
 * onDestroy also shuts down the timer sound and speech.
 */
package co.sylavik.app.android;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import analytics.Analytics;

import app.animation.EaseInterpolator;

import app.background.ServiceSupplier;

import databinding.WidgetChatheadBinding;

import app.config4.RemoteConfigStore;

import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;

import app.dispatch5.CallbackDispatcher;

import chathead.HabitHeadDismisser;
import chathead.HabitHeadListener;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import app.sound.SoundManager;
import app.sound.SoundResourceLists;

import app.storage2.BooleanProperty;

import app.support3.BackgroundTask;
import app.support3.RitualRunnable;

import tasks.Task;

import app.tts.TextToSpeechManager;
import app.tts.TtsListener;

import app.util.support.AndroidUtils;
import app.util.support.HabitHeadController;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.views.CircularProgressDrawable;
import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;

import com.squareup.picasso.Picasso;

import androidx.core.app.NotificationCompat.Builder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * Used to start and stop the habit head service.
 */
public class LorviTroService extends Service
        implements HabitHeadListener, HabitHeadController.Listener, TtsListener,
        View.OnClickListener {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Static, so other code can read which ritual has a head showing; -1 means none, and onDestroy
     * resets it.
     */
    public static long currentRitualId = -1;
    public final SoundResourceLists ritualHolder = new SoundResourceLists();
    public long userHabitId = -1;
    public String habitIcon;
    public String ritualBackgroundImage;
    public String habitColor;
    public String habitName;
    /**
     * Total countdown, used as the denominator in onTimerTick; countDownValue holds the latest
     * remaining value, and is -1 before any tick.
     */
    public int habitCountDownValue = 1;
    public long countDownValue = -1;
    public LorviTroBinder binder;
    public CircularProgressDrawable habitHeadDrawable;
    public WidgetChatheadBinding binding;
    public HabitHeadController headController;
    public HabitHeadDismisser headListener;
    public String ritualName;
    public LorviTroState lorviTroState;
    public int translationOffset;
    public boolean headOnLeft = true;

    /**
     * Memoized, so the ServiceSupplier runs once, on the first get in updateHeadPosition, and its
     * value is reused for the life of the service.
     */
    public final Supplier<Float> screenWidth = Suppliers.memoize(new ServiceSupplier(this, 1));

    @Inject
    public RemoteConfigStore imageLoader;
    @Inject
    public Picasso picasso;
    @Inject
    public TextToSpeechManager habitHeadDismisser;
    @Inject
    public BooleanProperty componentProvider;
    public SoundManager habitTimer;

    public LorviTroService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onClick(View v) {
        Analytics.track("Tap Habit Head");

        // The latest countdown is stored into the state before the resume intent copies it, so the
        // activity receives the remaining time.
        lorviTroState.setHabitTimerCountDownValue(countDownValue);

        // Start the LorviTroActivity
        Intent intent = createResumeIntent(LorviTroService.this);
        // FLAG_ONE_SHOT allows a single send; FLAG_IMMUTABLE states the mutability that Android 12
        // and later require for every PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
            LorviTroActivity.HABIT_HEAD_REQUEST_CODE.intValue(),
            intent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Ln.e("ActivityUtils", e, "Failed to launch the given intent");
        }
        // Dismiss the habit Head
        releaseResources();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ((ApplicationComponent) ComponentLookup.providedComponent(getApplicationContext())).injectLorviTroService(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Ln.i("HabitHeadService", "onDestroy()");
        stopForeground(true);
        // Cleanup runs in this order: the static ritual id, the dismisser, the controller with its
        // listener, then the sound and speech engines. Each step checks for null, so it holds
        // after releaseResources or after a partial start.
        currentRitualId = -1;
        if (headListener != null) {
            headListener.dismiss();
            headListener = null;
        }
        if (headController != null) {
            headController.removeListener(this);
            headController.stop();
            headController = null;
        }
        if (habitTimer != null) {
            habitTimer.release();
        }
        if (habitHeadDismisser != null) {
            habitHeadDismisser.shutdown();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // stop service if intent is null
        if (null == intent) {
            stopSelf();
            return START_NOT_STICKY;
        }

        long _userHabitId = intent.getLongExtra("userhabitId", -1L);
        // stop service if extra is empty
        if (_userHabitId == -1) {
            Ln.e("HabitHeadService", "onStartCommand with userhabitId == -1");
            stopSelf();
            return START_NOT_STICKY;
        }

        // Ignore the intent if another habit is already running
        if (userHabitId != _userHabitId) {
            // The stored extras are replaced only when the incoming habit id differs from the one
            // held; a repeat start for the same habit keeps them and just restarts the head.
            habitIcon = intent.getStringExtra("userhabitIcon");
            ritualBackgroundImage = intent.getStringExtra("ritualBackgroundImage");
            habitColor = intent.getStringExtra("userhabitColor");
            habitName = intent.getStringExtra("userHabitName");
            habitCountDownValue = intent.getIntExtra("habitCountDownValue", 1);
            currentRitualId = intent.getLongExtra("currentRitualId", -1L);
            ritualName = intent.getStringExtra("currentRitualName");
            lorviTroState = (LorviTroState) intent.getSerializableExtra("lorviTroState");
            userHabitId = _userHabitId;
        }

        // Created once and reused across starts; onBind returns it, and it is null only before the
        // first accepted start.
        if (binder == null) {
            binder = new LorviTroBinder(this);
        }

        if (habitTimer == null) {
            habitTimer = new SoundManager(getApplication(), 5);
        }
        // startHabitHead
        startHabitHead();

        // START_STICKY lets the system recreate the service after a kill; the null intent it then
        // delivers hits the first check and stops the service.
        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopForeground(true);
        releaseResources();
    }

    @Override
    public final boolean isReady() {
        // Speech is used only when a speech manager is present, the componentProvider preference
        // is on and the device is not muted.
        return habitHeadDismisser != null && componentProvider.getValue() && !AndroidUtils.isMuted(this);
    }

    /**
     * stopSelf leads to onDestroy, which does the full cleanup.
     */
    @Override
    public final void onHeadRemoved() {
        // When the ALARM HEAD is closed
        stopSelf();
    }

    @Override
    public final void onHeadMoved() {
        if (binding != null) {
            binding.getRoot().postDelayed(new RitualRunnable(this, 1), 200L);
        }
    }

    @Override
    public final void onTimerTick(long value) {
        countDownValue = value;
        if (habitHeadDrawable != null) {
            // Progress is the elapsed share in percent: with habitCountDownValue 60 and value 15,
            // (60 - 15) * 100 / 60 = 75. A value of -1 or a total of 0 gives 0, which also avoids
            // dividing by zero.
            float progress = value != -1 && habitCountDownValue != 0
                    ? (habitCountDownValue - value) * 100.0F / habitCountDownValue : 0;
            // The drawable is invalidated only when the value actually changes, so repeated ticks
            // with the same progress cause no redraw.
            if (habitHeadDrawable.progress != progress) {
                habitHeadDrawable.progress = progress;
                habitHeadDrawable.invalidateSelf();
            }
        }
    }

    @Override
    public final void onTimerFinished() {
        if (habitHeadDrawable != null && habitHeadDrawable.progress != 100) {
            habitHeadDrawable.progress = 100;
            habitHeadDrawable.invalidateSelf();
        }
        // Play time up sound
        Random random = ritualHolder.r;
        List<Integer> timeUpSounds = SoundResourceLists.TIME_UP_SOUNDS;
        // habitTimer is set in onStartCommand before startHabitHead. The sound is picked at random
        // from SoundResourceLists.TIME_UP_SOUNDS with the Random kept in ritualHolder.
        habitTimer.play(timeUpSounds.get(random.nextInt(timeUpSounds.size())).intValue(), 0L, null);
        if (habitHeadDismisser != null) {
            habitHeadDismisser.playShortSilence();
            habitHeadDismisser.speak(getString(R.string.tts_time_up, habitName), false);
        }
    }

    @Override
    public final void onTtsInitialized() {

    }

    public final Intent createResumeIntent(Context context) {
        LorviTroState state = lorviTroState;
        // With CLEAR_TOP and SINGLE_TOP an existing LorviTroActivity is reused instead of
        // stacked. NEW_TASK is needed to start an activity from a service context.
        Intent intent = android.support.v4.media.SharedHelpers.intentWithFlag(context, LorviTroActivity.class, "resume", true);
        intent.putExtra("lorviTroState", state);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    public final void startHabitHead() {
        // startForeground comes first, with no large icon. The BackgroundTask result is passed on
        // only if the task succeeds, and then on the UI thread executor.
        startForeground(16044, buildNotification(null));
        Task.call(new BackgroundTask(this, 0)).onSuccess(completed -> { new CallbackDispatcher(this, 9).accept(completed.getResult()); return null; }, Task.UI_THREAD_EXECUTOR);
    }

    public final Notification buildNotification(Bitmap bitmap) {
        final Intent intent = createResumeIntent(this);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so the notification carries the current state. The same PendingIntent
        // backs the content tap and the Resume action.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, LorviTroActivity.NOTIFICATION_REQUEST_CODE.intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final Builder builder = new Builder(this, "persistentNotification");
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_launch_ritual_white);
        builder.setContentText(habitName);
        builder.setContentTitle(ritualName);
        builder.setCategory(Notification.CATEGORY_ALARM);
        //resume button
        builder.addAction(0, getText(R.string.resume), pendingIntent);
        //icon
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        //priority
        builder.setPriority(2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later this shows the foreground notification at once instead of
            // letting the system defer it.
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
        }
        return builder.build();
    }

    public final void updateHeadPosition() {
        if (binding != null) {
            final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) ((ViewGroup) binding.getRoot().getParent()).getLayoutParams();

            // get center X coordinate. 0 is left and screenWidth is right
            final int centerX = layoutParams.x + binding.getRoot().getWidth() / 2;
            boolean headOnLeft = centerX < screenWidth.get().floatValue();
            // The offset is taken once, from the container's current translation, and reused for
            // both directions.
            if (translationOffset == 0) {
                translationOffset = (int) Math.abs(binding.habitHeadContainer.getTranslationX());
            }

            // Only animate the position change if necessary
            if (headOnLeft && this.headOnLeft) {
                this.headOnLeft = false;
                binding.habitHeadContainer.animate()
                         .setDuration(200L)
                         .setInterpolator(new EaseInterpolator())
                         .translationX(translationOffset)
                         .start();
            } else if (!headOnLeft && !this.headOnLeft) {
                this.headOnLeft = true;
                binding.habitHeadContainer.animate()
                        .setDuration(200L)
                        .setInterpolator(new EaseInterpolator())
                        .translationX(-translationOffset)
                        .start();
            }
        }
    }

    /**
     * Drops the head controller, click handler, binding and drawable, so later head moves and tick
     * drawing are skipped; the service itself keeps running.
     */
    public final void releaseResources() {
        if (headController != null) {
            headController.removeListener(this);
            headController.stop();
            headController = null;
        }
        if (headListener != null) {
            headListener.dismiss();
        }
        if (binding != null) {
            binding.getRoot().setOnClickListener(null);
            binding = null;
        }
        if (habitHeadDrawable != null) {
            habitHeadDrawable = null;
        }
    }

    public static final class LorviTroBinder extends Binder {

        /**
         * A weak reference, so a client holding the binder does not keep the service object from
         * being collected.
         */
        public final WeakReference<LorviTroService> serviceReference;

        public LorviTroBinder(LorviTroService service) {
            serviceReference = new WeakReference<>(service);
        }
    }
}
