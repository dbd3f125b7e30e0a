package mvp;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's presenters: holds the attached view and runs view actions on the main
 * thread while a view is attached. Actions for a detached view are dropped. View actions take
 * the view as a {@link View2}, the views' common type.
 */
public abstract class BasePresenter<V> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile V view;

    /**
     * Something to do with the attached view.
     */
    public interface ViewAction<V extends View2> {
        void run(V view);
    }

    public void attachView(V view) {
        this.view = view;
        onViewAttached(view);
    }

    public void detachView(V view) {
        if (this.view == view) {
            this.view = null;
            onViewDetached(view);
        }
    }

    /** Called once a view is attached; subclasses start listening to their sources here. */
    public void onViewAttached(V view) {
    }

    /** Called once the attached view is detached; undoes what onViewAttached started. */
    public void onViewDetached(V view) {
    }

    /** The presenter's state to keep across a re-creation of its screen; none by default. */
    public Map<String, Object> saveState() {
        return new HashMap<>();
    }

    /** Takes back the state saveState gave. */
    public void restoreState(HashMap savedState) {
    }

    public void attach(V view) {
        attachView(view);
    }

    public void detach(V view) {
        detachView(view);
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public boolean hasView() {
        return view != null;
    }

    /**
     * The analytics screen name of the attached view (screens are named after their class), or
     * null without a view.
     */
    public String getScreenName() {
        V current = view;
        return current != null ? current.getClass().getSimpleName() : null;
    }

    /**
     * Runs the action with the attached view: at once on the main thread, otherwise posted to it.
     */
    @SuppressWarnings("unchecked")
    public void runOnView(ViewAction action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            V current = view;
            if (current != null) {
                action.run((View2) current);
            }
        } else {
            withView(action);
        }
    }

    /**
     * Hands the action to the view, as runOnView does.
     */
    public void dispatch(ViewAction action) {
        runOnView(action);
    }

    /**
     * Posts the action to the main thread; it runs there if a view is attached by then.
     */
    @SuppressWarnings("unchecked")
    public void withView(ViewAction action) {
        mainHandler.post(() -> {
            V current = view;
            if (current != null) {
                action.run((View2) current);
            }
        });
    }
}
