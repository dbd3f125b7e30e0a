/*
 * Consumer that holds a progress pair and passes it to onProgress of each ProgressListener it
 * receives; ListenerBroadcast uses it to send one progress event to every listener.
 */
package co.sylavik.shared.operation;

import java.util.function.Consumer;

import app.sync7.SyncAllContentUseCase;

public final class IndexedConsumer implements Consumer {
    public final int first;
    public final int second;

    public IndexedConsumer(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object listener) {
        ((SyncAllContentUseCase.ProgressListener) listener).onProgress(this.first, this.second);
    }
}
