/*
 * Logs the outcome of a deep link dispatch broadcast and opens the main screen when dispatch
 * failed. The success extra defaults to false, so a broadcast without it takes the failure path.
 */
package app.support3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.Ln;

public final class DeepLinkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI");
        if (intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)) {
            Ln.i("DeepLinkReceiver", "Success opening deep linking: " + url);
        } else {
            String errorMessage = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE");
            Ln.e("DeepLinkReceiver", "Error opening deep linking: " + url + " with error message +" + errorMessage);
            // Fallback to Home
            final Intent fallbackIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TOP
            // with SINGLE_TOP reuses an existing main screen and drops the activities above it.
            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(fallbackIntent);
        }
    }
}
