/*
 * Feed item view model for a top bar that turns circle configs into tile states for a binding list
 * adapter. The circles list is converted into circleItems only once, during init. The discover tip
 * builder is created lazily and passes tipListener to its dismiss callback. For list diffing, any
 * two instances of this class count as the same item, and their content is compared through the
 * circles list alone.
 */
package circles

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList
import app.animation4.TipViewBuilder
import app.circles.viewmodel.FeedItemViewModel
import app.dispatch5.CallbackAdapter2
import circle.CircleConfig
import circle2.CircleSelectionListener
import circle2.CircleTileState
import co.thefab.mind.R
import co.sylavik.shared.util.MiscUtils
import me.tatarka.bindingcollectionadapter2.ItemBinding
import onboarding.OnboardingStep2
import ui.tooltip.AnalyticsTracker
import ui.tooltip.DismissOnClickCallback

data class MyCirclesTopBarViewModel(
    val joinedCircleListener: CircleSelectionListener? = null,
    val tipListener: AnalyticsTracker? = null,
    val circles: List<CircleConfig> = emptyList(),
    val tipToShow: OnboardingStep2? = null,
    val createCircleDeepLink: String? = null,
    val displayButtons: Boolean = true
) : BaseObservable(), FeedItemViewModel {
    /**
     * Built only on the first read of discoverTip.value; tipListener may be null when it is handed
     * to the dismiss callback.
     */
    val discoverTip: Lazy<TipViewBuilder> = lazy {
        TipViewBuilder().apply {
            textResId = R.string.circles_onboarding_discover_tip
            targetRadius = 8
            padding = 8
            rectangleMask = true
            showPress = false
            delay = 1000
            defaultIconVisible = false
            catchClicks = true
            removeOnTargetClick = true
            closeButtonVisible = true
            callback = DismissOnClickCallback(tipListener)
        }
    }
    val circleItems: ObservableArrayList<CircleTileState> = ObservableArrayList()

    /**
     * CallbackAdapter2 is cast to the adapter library's OnItemBind so that ItemBinding.of can
     * choose the binding for each item; the 12 is passed through unchanged.
     */
    val circleItemsFlow = ItemBinding.of<CircleTileState>(CallbackAdapter2(this, 12) as me.tatarka.bindingcollectionadapter2.OnItemBind<CircleTileState>)

    init {
        // Only the first tile gets the discover-tip flag, and only when tipToShow is
        // STEP_SELECT_CIRCLE; for example, three circles at that step give the flags true, false,
        // false.
        circleItems.addAll(circles.mapIndexed { index, circle ->
            val isCircleDiscoverTipDisplayed =
                tipToShow == OnboardingStep2.STEP_SELECT_CIRCLE && index == 0
            CircleTileState(circle.id, circle.name, circle.image, circle.isOfficial(), isFocused = false, isAnimated = false, isEnabled = true, isCircleDiscoverTipDisplayed)
        })
    }

    /**
     * Only circles is compared, so changes to tipToShow, displayButtons or the listeners are not
     * reported as new content.
     */
    override fun isContentSame(other: FeedItemViewModel): Boolean {
        return when {
            this === other -> true
            MyCirclesTopBarViewModel::class.java != other.javaClass -> false
            !MiscUtils.listsEqual(circles, (other as MyCirclesTopBarViewModel).circles) -> false
            else -> true
        }
    }

    override fun isSameItem(other: FeedItemViewModel) = other is MyCirclesTopBarViewModel
}
