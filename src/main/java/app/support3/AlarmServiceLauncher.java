/*
 * Reacts to a ritual change by asking AlarmService to stop the alarm for that ritual's id, passing
 * false as the last argument.
 */
package app.support3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.sylavik.app.alarm.AlarmService;
import co.sylavik.shared.data.Ritual;
import ritual2.RitualNotifier;

public final class AlarmServiceLauncher extends RitualNotifier {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Context context;

    public AlarmServiceLauncher(Context context) {
        this.context = context;
    }

    @Override
    public final void notifyRitualChanged(Ritual ritual) {
        // Posting to the main looper makes the stop run on the main thread, on a later loop turn,
        // whichever thread reports the change.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                AlarmService.requestStopAlarm(context, ritual.getId(), false);
            }
        });
    }
}
