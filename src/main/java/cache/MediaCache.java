package cache;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Downloads media ahead of display into Picasso's disk cache, so that content pages show their
 * images without a network.
 */
public final class MediaCache {
    public final Picasso picasso;

    public MediaCache(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Completes when the image at url is in the cache, or with the error that kept it out. */
    public final Task<Void> cache(String url) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        picasso.load(url).fetch(new Callback() {
            @Override
            public void onSuccess() {
                source.trySetResult(null);
            }

            @Override
            public void onError(Exception e) {
                source.trySetError(e != null ? e : new IOException("Could not cache " + url));
            }
        });
        return source.getTask();
    }
}
