package presenterstate

import android.os.Bundle
import mvp.BasePresenter

/**
 * Keeps a presenter's saveState map in a fragment's saved instance state and hands it back to
 * restoreState after recreation.
 */
object PresenterStateSaver {
    private const val KEY_PRESENTER_STATE = "KEY_PRESENTER_STATE"

    @JvmStatic
    fun save(presenter: BasePresenter<*>, outState: Bundle) {
        outState.putSerializable(KEY_PRESENTER_STATE, HashMap(presenter.saveState()))
    }

    /** Does nothing when the bundle holds no saved presenter state. */
    @JvmStatic
    fun restore(presenter: BasePresenter<*>, savedState: Bundle) {
        val state = savedState.getSerializable(KEY_PRESENTER_STATE) as HashMap<*, *>?
        if (state != null) {
            presenter.restoreState(state)
        }
    }
}
