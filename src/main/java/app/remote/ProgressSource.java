/*
 * Forwards reads to a delegate source and, after each read, tells the owning body's listener how
 * many bytes arrived and whether the stream has ended.
 */
package app.remote;

import co.sylavik.shared.data.source.remote.DownloadProgressListener;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody body;

    public ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long numberOfBytesReadIntoSinkBuffer = super.read(sink, byteCount);

        DownloadProgressListener listener = body.listener;
        if (listener != null) {
            long resumeByteCount;
            // End of stream (-1) is reported as 0 bytes with done set true, while a read of 8192
            // bytes reports (8192, false); a read that returns 0 bytes also reports done.
            if (numberOfBytesReadIntoSinkBuffer == -1) {
                resumeByteCount = 0;
            } else {
                resumeByteCount = numberOfBytesReadIntoSinkBuffer;
            }
            listener.onProgress(resumeByteCount, resumeByteCount == 0);
        }

        return numberOfBytesReadIntoSinkBuffer;
    }
}
