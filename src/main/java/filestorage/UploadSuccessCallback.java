package filestorage;

import tasks.Continuation;
import tasks.Task;

/**
 * A continuation chosen by kind. Kind 0 answers a finished upload with the remote path it was
 * written to.
 */
public final class UploadSuccessCallback implements Continuation<Void, String> {

    public final String remotePath;
    public final int kind;

    public UploadSuccessCallback(String remotePath, int kind) {
        this.remotePath = remotePath;
        this.kind = kind;
    }

    @Override
    public String then(Task<Void> task) {
        switch (kind) {
            case 0:
                return remotePath;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
