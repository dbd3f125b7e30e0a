/*
 * Wraps a ResponseBody so that reading it reports progress: length and type come straight from the
 * wrapped body, and source returns a buffered ProgressSource over the wrapped source that notifies
 * this body's listener.
 */
package app.remote;

import co.sylavik.shared.data.source.remote.DownloadProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {

    public final ResponseBody responseBody;
    public final DownloadProgressListener listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source calls share one buffer and one progress
        // wrapper.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, responseBody.source()));
        }
        return bufferedSource;
    }

}
