/*
 * Holds a remote file's URL, set only through the constructor, and a local File that a caller
 * attaches later with setCachedFile. The name is derived from the URL.
 */
package co.sylavik.shared.data.source.remote.entities;

import co.sylavik.shared.util.MiscUtils;

import java.io.File;

public class RemoteFile {
    private String fileUrl;
    private File cachedFile;

    /**
     * Leaves the URL null, so getName then passes null to MiscUtils.fileNameOf.
     */
    public RemoteFile(){}
 
    public File getCachedFile() {
        return cachedFile;
    }

    public String getName() {
        return MiscUtils.fileNameOf(fileUrl);
    }

    public String getUrl() {
        return this.fileUrl;
    }

    public void setCachedFile(File cachedFile) {
        this.cachedFile = cachedFile;
    }

    public RemoteFile(String url) {
        this.fileUrl = url;
    }
}
