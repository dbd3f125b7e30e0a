/*
 * Callable that runs one of four unrelated jobs, chosen by taskType, on the payload it was built
 * with. Kind 0 registers an OperationQueue as a listener of its own observable, and kind 1 wraps a
 * Lottie composition in a LottieResult. Kind 2 writes a pending user ID to the session's user-data
 * file. Any other kind returns the "firebase" entry of a RemoteConfigComponent.
 */
package co.sylavik.shared.operation;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.concurrent.Callable;

import metadata.MetadataFileStore;
import metadata.UserDataHolder;
import metadata.UserDataJson;


public final class OperationTask implements Callable {
    public final int taskType;
    public final Object payload;

    public OperationTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.taskType) {
            case 0: {
                OperationQueue operationQueue = (OperationQueue) this.payload;
                // From this point on, each change of the observable reaches the queue's onChanged.
                operationQueue.taskQueue.addListener(operationQueue);
                return null;
            }
            case 1: {
                // Lottie's cached-composition step: the composition found in its cache is the
                // task's result.
                LottieComposition source = (LottieComposition) this.payload;
                return new LottieResult<>(source);
            }
            case 2: {
                UserDataHolder holder = (UserDataHolder) this.payload;
                String reference;
                boolean changed = false;
                // The mark flags a value not yet saved; it is read and cleared inside one lock, so
                // two concurrent runs cannot both pick up and write the same value.
                synchronized (holder.userId) {
                    if (holder.userId.isMarked()) {
                        reference = (String) holder.userId.getReference();
                        holder.userId.set(reference, false);
                        changed = true;
                    } else {
                        reference = null;
                    }
                }
                // When the mark was already clear nothing is written; for example, a second run
                // right after a save returns null at once.
                if (!changed) return null;
                MetadataFileStore metadataStore = holder.metadataStore;
                String sessionId = holder.sessionId;
                File file = metadataStore.fileStore.getSessionFile(sessionId, "user-data");
                BufferedWriter bufferedWriter = null;
                try {
                    String json = new UserDataJson(reference).toString();
                    // FileOutputStream opens without append, so each save replaces the previous
                    // user-data file contents.
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetadataFileStore.UTF_8));
                    bufferedWriter.write(json);
                    bufferedWriter.flush();
                } catch (Exception exception) {
                    // write failures are ignored
                } finally {
                    // Runs on success and failure alike; bufferedWriter is still null if the
                    // failure came before the writer was built.
                    CommonUtils.closeQuietly(bufferedWriter);
                }
                return null;
            }
            default:
                return ((RemoteConfigComponent) this.payload).get("firebase");
        }
    }
}
