/*
 * Completes a TaskCompletionSource with null once any result arrives on the given Handler's
 * thread; the result code and Bundle are ignored.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {
    public final TaskCompletionSource callback;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource taskSource) {
        super(handler);
        this.callback = taskSource;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        // Unlike trySetResult, setResult throws if the source is already complete, so a second
        // result raises an exception.
        this.callback.setResult(null);
    }
}
