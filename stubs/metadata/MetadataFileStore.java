// Stand-in for firebase-crashlytics' package-private MetaDataStore: the session files it writes
// through and the charset it writes them in.
package metadata;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.nio.charset.Charset;

public class MetadataFileStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final FileStore fileStore;

    public MetadataFileStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }
}
