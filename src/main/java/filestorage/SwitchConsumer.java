package filestorage;

import java.util.function.Consumer;

import app.sync7.SyncAllContentUseCase;

/**
 * A consumer chosen by kind. Kind 4 tells a content sync progress listener that the sync has
 * finished.
 */
public final class SwitchConsumer implements Consumer<Object> {

    public final int kind;

    public SwitchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 4:
                ((SyncAllContentUseCase.ProgressListener) obj).onFinished();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
