package ritualview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.CompletableFuture;

import co.sylavik.shared.util.ScopedProvider;
import dagger.Lazy;

/**
 * The coach marks pending on the ritual screen: completed once its list is laid out, and the note
 * views a tutorial waits for (null while none waits). Lookups are posted on the main handler.
 */
public final class CoachMarkHolder {
    public final Lazy<CompletableFuture<Void>> layoutReady = ScopedProvider.asLazy(CompletableFuture::new);
    public CompletableFuture<View> noteBlockView;
    public CompletableFuture<View> notesActionView;
    public final Handler handler = new Handler(Looper.getMainLooper());
}
