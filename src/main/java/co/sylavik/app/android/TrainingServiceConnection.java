package co.sylavik.app.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The training screen's binding to TrainingService: holds the service once connected and hands it
 * to every listener; a listener added later reads service itself. The service is dropped when it
 * goes away.
 */
public final class TrainingServiceConnection implements ServiceConnection {

    public interface TrainingConnectionListener {
        void onServiceConnected(TrainingService service);
    }

    public TrainingService service;
    /** Created when the first listener attaches and cleared when the last one leaves. */
    public List<TrainingConnectionListener> listeners;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((TrainingService.LocalBinder) binder).getService();
        if (listeners != null) {
            // A copy, so a listener may detach while being told.
            for (TrainingConnectionListener listener : new ArrayList<>(listeners)) {
                listener.onServiceConnected(service);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
