package co.sylavik.app.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.activity.SwitchRunnable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.sound.MusicHandler;
import app.tts.TextToSpeechManager;
import app.util.support.HabitHeadController;

import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the training being played alive while its screen is in the background: TrainingActivity
 * starts it and binds to it through TrainingServiceConnection, and the training screens drive it
 * through the playback state it keeps. listener is the screen it reports to, null while none is
 * attached.
 */
public class TrainingService extends Service implements HabitHeadController.Listener {

    /** A training screen the service reports to. */
    public interface TrainingListener {
        /** The played step changed to one with this image. */
        default void onStepChanged(String image, boolean animate) {
        }
    }

    /** Hands bound clients this service. */
    public final class LocalBinder extends Binder {
        public TrainingService getService() {
            return TrainingService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    public TrainingListener listener;

    // Playback state of the training, kept here so it outlives the screen.
    public Training training;
    public List<TrainingStep> steps = new ArrayList<>();
    public TrainingStep currentStep;
    /** -1 until the first step starts. */
    public int currentStepIndex = -1;
    public long elapsedTime;
    /** What is left of the current step. */
    public long remainingTime;
    public boolean paused;
    /** The training's sounds stay silent while set; the screen mutes its step views alongside. */
    public boolean muted;
    public boolean autoPlay;
    /** Started from a ritual rather than from the training list. */
    public boolean lorviTroCall;
    public boolean foreground;
    public boolean notificationVisible;
    /** The number shown for each numbered step, by step uid; rebuilt while stepNumbersDirty. */
    public final HashMap<String, Integer> stepNumbers = new HashMap<>();
    public boolean stepNumbersDirty = true;
    public int numberedStepCount;

    /** The step's sounds. */
    public final MusicHandler musicHandler = new MusicHandler();
    /** Speaks the steps' texts; null while none is set. */
    public TextToSpeechManager textToSpeech;
    /** The training's ongoing notification; posted on each refresh. */
    public TrainingPersistentNotification persistentNotification;
    /** Counts the current step down; when it ends the training moves to the next step. */
    public HabitHeadController timer;
    /** Set once the completion of the training has been shown. */
    public boolean completionHandled;
    public LocalBroadcastManager broadcastManager;
    /** True while the training plays. */
    public boolean isPlaying;
    /** Runs the play ticks on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Adds the time passed to elapsedTime every 100 ms while the training plays and is not paused. */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying) {
                return;
            }
            if (!paused) {
                elapsedTime += 100L;
            }
            handler.postDelayed(this, 100L);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        persistentNotification = new TrainingPersistentNotification(this);
    }

    public boolean getSoundEnabled() {
        return !muted;
    }

    /** How long the current step lasts, in milliseconds. */
    public long getStepDuration() {
        return currentStep.getDuration();
    }

    /** Makes the next step the current one, with its whole duration left. */
    public void moveToNextStep() {
        stopStep();
        currentStepIndex++;
        currentStep = steps.get(currentStepIndex);
        remainingTime = getStepDuration();
    }

    /** Stops the current step's countdown and sound. */
    public void stopStep() {
        if (timer != null) {
            timer.removeListener(this);
            timer.cancel();
        }
        musicHandler.stop(0);
    }

    /** Ends the played training; completed says it ran through its last step. */
    public void completeTraining(boolean completed) {
        paused = false;
        if (completed) {
            remainingTime = 0;
        }
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        remainingTime = millisUntilFinished;
    }

    @Override
    public void onTimerFinished() {
        remainingTime = 0;
        // On to the next step, or the completion after the last one.
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(this, 18));
    }

    /**
     * Back to a training not yet started: no current step, no time, not paused, step numbers to be
     * rebuilt. With removeNotification a service in the foreground leaves it and drops its
     * notification.
     */
    public void reset(boolean removeNotification) {
        currentStep = null;
        currentStepIndex = -1;
        elapsedTime = 0;
        remainingTime = 0;
        paused = false;
        stepNumbers.clear();
        stepNumbersDirty = true;
        numberedStepCount = 0;
        if (removeNotification && foreground) {
            stopForeground(true);
            foreground = false;
            notificationVisible = false;
        }
    }

    /** Pauses a running training, or resumes a paused one. */
    public void togglePause() {
        paused = !paused;
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The training screen stops it; it is not restarted after its process is killed.
        return START_NOT_STICKY;
    }

    /** The training's soundtrack, played under the steps' sounds. */
    public final MusicHandler soundtrackHandler = new MusicHandler();

    /** Makes the first step the current one, with its whole duration left. */
    public void prepare() {
        currentStepIndex = 0;
        if (!steps.isEmpty()) {
            currentStep = steps.get(0);
            remainingTime = getStepDuration();
        }
        if (persistentNotification != null) {
            persistentNotification.currentStep = currentStep;
        }
    }

    /** Puts the service in the foreground with the training's notification. */
    public void showNotification() {
        persistentNotification.currentStep = currentStep;
        persistentNotification.refresh();
        startForeground(TrainingPersistentNotification.NOTIFICATION_ID, persistentNotification.notificationBuilder.build());
        notificationVisible = true;
    }

    /** When the step starts in the training: the durations of the steps before it. */
    public long getStartTime(TrainingStep step) {
        long startTime = 0L;
        for (TrainingStep previous : steps) {
            if (previous == step) {
                break;
            }
            startTime += previous.getDuration();
        }
        return startTime;
    }
}
