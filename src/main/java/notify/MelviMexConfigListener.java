/*
 * A storage change listener that reloads the today presenter when the "melviMex_Config" key
 * changes. It runs a PresenterTaskCallable in the background. When that finishes, a failure goes
 * to CallbackAdapter(18) and a result goes to a TodayLoader for the same presenter.
 */
package notify;

import app.dispatch3.CallbackAdapter;
import app.home.HomeCallbacks;
import app.home.PresenterTaskCallable;
import app.home.TodayLoader;
import app.home.TodayPresenter;
import app.storage2.BaseStorage;

import tasks.Task;
import tasks.Continuation;

public final class MelviMexConfigListener implements BaseStorage.ChangeListener {
    public final MelviMexChangeListener dataSource;

    public MelviMexConfigListener(HomeCallbacks dataSource) {
        // The assignment only compiles if HomeCallbacks implements MelviMexChangeListener, which
        // is also why the later cast back to HomeCallbacks holds.
        this.dataSource = dataSource;
    }

    @Override
    public final void onChanged(BaseStorage baseStorage, String key) {
        // Reacts only to "melviMex_Config" and reloads the today presenter. Other keys are
        // ignored, and a null key throws.
        if (key.equals("melviMex_Config")) {
            TodayPresenter todayPresenter = ((HomeCallbacks) this.dataSource).presenter;
            // The continuation runs whether the task failed or not, and checks isFaulted to choose
            // between the error path and the result path.
            Task.callInBackground(new PresenterTaskCallable(todayPresenter, 0)).continueWith((Continuation) completed -> { if (completed.isFaulted()) new CallbackAdapter(18).accept(completed.getError()); else new TodayLoader(todayPresenter).accept(completed.getResult()); return null; });
        }
    }

    public interface MelviMexChangeListener {}
}
