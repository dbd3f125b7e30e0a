package co.sylavik.app.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Keeps the training being played alive while its screen is in the background: TrainingActivity
 * starts it and binds to it through TrainingServiceConnection, and the training screens drive it.
 * listener is the screen it reports to, null while none is attached.
 */
public class TrainingService extends Service {

    /** A training screen the service reports to. */
    public interface TrainingListener {
    }

    /** Hands bound clients this service. */
    public final class LocalBinder extends Binder {
        public TrainingService getService() {
            return TrainingService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    public TrainingListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The training screen stops it; it is not restarted after its process is killed.
        return START_NOT_STICKY;
    }
}
