// Stand-in for the private state of firebase-crashlytics' UserMetadata (its user id, marked while
// not yet written, the metadata store and the session id), which the app's copied write step reads.
package metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class UserDataHolder {
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
    public final MetadataFileStore metadataStore;
    public final String sessionId;

    public UserDataHolder(String sessionId, MetadataFileStore metadataStore) {
        this.sessionId = sessionId;
        this.metadataStore = metadataStore;
    }
}
