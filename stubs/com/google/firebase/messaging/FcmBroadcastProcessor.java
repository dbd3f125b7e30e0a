// Stand-in for firebase-messaging's FcmBroadcastProcessor (not served): hands an intent (a new
// token, a message) to the app's messaging service through ServiceStarter's queue.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FcmBroadcastProcessor {

    private final Context context;

    public FcmBroadcastProcessor(Context context) {
        this.context = context;
    }

    /** Queues the intent and starts the service: -1 started, 404 no service, 401/402 refused. */
    public Task<Integer> process(Intent intent) {
        ServiceStarter.a().d.offer(intent);
        Intent service = new Intent("com.google.firebase.MESSAGING_EVENT");
        service.setPackage(context.getPackageName());
        try {
            return Tasks.forResult(context.startService(service) == null ? 404 : -1);
        } catch (SecurityException e) {
            return Tasks.forResult(401);
        } catch (IllegalStateException e) {
            return Tasks.forResult(402);
        }
    }
}
