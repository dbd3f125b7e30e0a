package app.remote;

import co.sylavik.shared.data.source.remote.DownloadProgressListener;

import hh0.f0_2;
import hh0.v_2;

import uh0.d0_2;
import uh0.h_2;
import uh0.w_2;

/**
 * Wraps a body so that reading its source reports progress to listener.
 */
public final class ProgressResponseBody extends f0_2 {

    public final f0_2 responseBody;
    public final DownloadProgressListener listener;
    public d0_2 bufferedSource;

    public ProgressResponseBody(f0_2 responseBody, DownloadProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long a() {
        // Passes through to the wrapped body unchanged.
        return responseBody.a();
    }

    @Override
    public v_2 b() {
        return responseBody.b();
    }

    @Override
    public h_2 d() {
        // Wrapped once and cached, so repeated calls share one buffer and reads are not reported
        // twice.
        if (bufferedSource == null) {
            bufferedSource = w_2.b(new ProgressSource(this, responseBody.d()));
        }
        return bufferedSource;
    }

}
