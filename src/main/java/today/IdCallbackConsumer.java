package today;

import java.util.function.Consumer;

import app.download.DownloadManagerBase;

/**
 * Reports the end of a download for one id to a DownloadCallback: kind 1 as complete, kind 2 as
 * an error.
 */
public final class IdCallbackConsumer implements Consumer {
    public final String id;
    public final int kind;

    public IdCallbackConsumer(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        DownloadManagerBase.DownloadCallback callback = (DownloadManagerBase.DownloadCallback) value;
        switch (this.kind) {
            case 1:
                callback.onComplete(this.id);
                return;
            case 2:
                callback.onError(this.id);
                return;
            default:
                throw new IllegalStateException("Unknown kind: " + this.kind);
        }
    }
}
