package co.sylavik.app.android;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import co.sylavik.app.R;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;

/**
 * The ongoing notification of a played training: the text of the step now played, or that the
 * training has completed.
 */
public class TrainingPersistentNotification {
    /** The id the training's notification is posted under. */
    public static final int NOTIFICATION_ID = 16044;

    private final Context context;
    public final NotificationCompat.Builder notificationBuilder;
    public TrainingStep currentStep;
    public boolean completed;

    public TrainingPersistentNotification(Context context) {
        this.context = context.getApplicationContext();
        notificationBuilder = new NotificationCompat.Builder(this.context, "persistentNotification")
                .setSmallIcon(R.drawable.ic_launch_ritual_white)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
    }

    /** The play state shown: 1 while playing. */
    public int state;

    /** Shows the training's name and a clock running from the elapsed time (ms); stepCount is the number of steps. */
    public void update(Training training, long elapsedTime, int stepCount) {
        completed = false;
        notificationBuilder.setContentTitle(training.getName())
                .setWhen(System.currentTimeMillis() - elapsedTime)
                .setUsesChronometer(true);
    }

    /** Sets the play state and the step now played. */
    public void setState(int state, TrainingStep step) {
        this.state = state;
        this.currentStep = step;
    }

    /** Posts the notification again with the current step or the completion. */
    public void refresh() {
        notificationBuilder.setContentText(completed ? context.getString(R.string.completed)
                : currentStep == null ? null : currentStep.get(TrainingStep.text));
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notificationBuilder.build());
    }
}
