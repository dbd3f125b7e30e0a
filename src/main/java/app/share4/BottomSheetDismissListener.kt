package app.share4

import co.sylavik.app.ui.screen.BaseActivity
import com.flipboard.bottomsheet.BottomSheetLayout
import com.flipboard.bottomsheet.OnSheetDismissedListener
import reflect.BooleanHolder

/**
 * The MORE chooser closed: without a picked app the share finishes as not completed.
 */
internal class BottomSheetDismissListener(
    private val handler: MoreShareHandler,
    private val sourceActivity: BaseActivity,
    private val itemPressed: BooleanHolder
) : OnSheetDismissedListener {
    override fun onDismissed(bottomSheetLayout: BottomSheetLayout) {
        if (!itemPressed.value) {
            ShareMediaActionHandler.finishShareActivity(sourceActivity, false)
        }
    }
}
