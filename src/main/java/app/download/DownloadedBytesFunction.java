/*
 * Reads a DownloadState's downloaded byte count; an argument of any other type fails the cast.
 */
package app.download;

import java.util.function.ToLongFunction;

public final class DownloadedBytesFunction implements ToLongFunction {

    @Override
    public long applyAsLong(Object obj) {
        return ((GarviDexEntryDownloadManager.DownloadState) obj).downloadedBytes;
    }
}
