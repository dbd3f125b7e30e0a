package app.di;

import android.os.Looper;

import co.sylavik.shared.util.RuntimeAssert;

/**
 * RuntimeAssert's thread checker: the UI thread is the main looper's thread.
 */
public final class ThreadAssertionChecker implements RuntimeAssert.CurrentThread {
    @Override
    public boolean isOnUi() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public boolean isInBackground() {
        return !isOnUi();
    }
}
