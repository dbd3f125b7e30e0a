package app.share4

import app.deeplink3.DeeplinkContext
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.config.share.model.ShareData
import com.flipboard.bottomsheet.BottomSheetLayout
import com.flipboard.bottomsheet.commons.IntentPickerSheetView
import reflect.BooleanHolder

/**
 * An app picked in the MORE chooser: marks the pick, closes the sheet and shares to that app.
 */
internal class MoreSharePickedListener(
    private val itemPressed: BooleanHolder,
    private val bottomSheetLayout: BottomSheetLayout,
    private val handler: MoreShareHandler,
    private val sourceActivity: BaseActivity,
    private val shareData: ShareData,
    deeplinkContext: DeeplinkContext
) : IntentPickerSheetView.OnIntentPickedListener {
    override fun onIntentPicked(activityInfo: IntentPickerSheetView.ActivityInfo) {
        // Set before the sheet is dismissed, so the dismiss listener sees the pick.
        itemPressed.value = true
        bottomSheetLayout.dismissSheet()
        OtherShareHandler(handler.shareMediaProvider)
            .handleShareAction(sourceActivity, activityInfo.componentName.packageName, shareData)
    }
}
