/*
 * ProgressListener that repeats each sync event (progress, finished, cancelled, failed) to every
 * listener held in its list, so one registered listener can feed many.
 */
package co.sylavik.shared.operation;

import app.today2.LifecycleConsumer;

import filestorage.SwitchConsumer;

import java.util.ArrayList;

import app.sync7.SyncAllContentUseCase;

public final class ListenerBroadcast extends SyncAllContentUseCase.ProgressListener {
    /**
     * Holds the listeners each event is sent to; its elements are cast to ProgressListener when an
     * event fires.
     */
    public final ArrayList listeners = new ArrayList();

    @Override
    public final void onProgress(int progress, int total) {
        // Each event iterates a copy of the list, so a listener that adds or removes listeners
        // during its callback does not make the ArrayList iteration throw
        // ConcurrentModificationException.
        new ArrayList<SyncAllContentUseCase.ProgressListener>(this.listeners).forEach(new IndexedConsumer(progress, total));
    }

    @Override
    public final void onFinished() {
        new ArrayList<SyncAllContentUseCase.ProgressListener>(this.listeners).forEach(new SwitchConsumer(4));
    }

    @Override
    public final void onCancelled() {
        new ArrayList<SyncAllContentUseCase.ProgressListener>(this.listeners).forEach(new LifecycleConsumer(4));
    }

    @Override
    public final void onFailed() {
        new ArrayList<SyncAllContentUseCase.ProgressListener>(this.listeners).forEach(SyncAllContentUseCase.ProgressListener::onFailed);
    }
}
