/*
 * Keeps the display settings of a fragment's options menu in a Config and applies them to the
 * menu. createMenu inflates the menu and swaps the complete item's view for a glowing icon that
 * calls the given markComplete lambda. prepareMenu refreshes the share flag, tints that icon and
 * sets the share item's icon and visibility. updateConfig swaps the config and makes the fragment
 * rebuild its menu, which leads back into createMenu and prepareMenu. refreshGlow depends on
 * createMenu having run first, since only createMenu stores the glow view.
 */
package app.content2

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.Fragment
import co.thefab.mind.R
import co.sylavik.app.ui.views.ActionBarIconGlow
import co.sylavik.shared.Ln
import co.sylavik.shared.config.Feature
import co.sylavik.shared.util.RuntimeAssert

class ContentOptionsMenu(useIconsWithShadow: Boolean) {

    data class Config(
        val enabled: Boolean,
        val useIconsWithShadow: Boolean,
        val markCompleteDone: Boolean,
        val showShareButton: Boolean
    )

    /**
     * Starts disabled; only updateConfig and prepareMenu can replace it.
     */
    var config = Config(
        enabled = false,
        useIconsWithShadow = useIconsWithShadow,
        markCompleteDone = false,
        showShareButton = false
    )
        private set

    /**
     * Null until createMenu runs; refreshGlow returns early while it is null.
     */
    private var actionViewGlow: ActionBarIconGlow? = null

    fun refreshGlow() {
        RuntimeAssert.assertNonNull(actionViewGlow) { "actionViewGlow is not set" }
        val glow = actionViewGlow ?: return
        // A null animator counts as idle, so the glow can start; a started or running one is left
        // alone rather than restarted.
        val animationRunning = glow.glowAnimator?.let { it.isStarted || it.isRunning } ?: false
        if (!animationRunning && !config.markCompleteDone) {
            glow.startGlow()
        }
    }

    fun createMenu(context: Context, menu: Menu, menuInflater: MenuInflater, markComplete: () -> Unit) {
        Ln.ifFalse(config.enabled).w(TAG, "create called for disabled config")

        // Clearing first keeps repeated calls from adding the inflated items twice.
        menu.clear()
        menuInflater.inflate(R.menu.skill_level_content, menu)
        val itemCompleteView = menu.findItem(R.id.action_complete)
        val completeActionView = ActionBarIconGlow(context)
        completeActionView.setImageResource(
            if (config.useIconsWithShadow) {
                R.drawable.ic_mark_as_read_white_with_shadow
            } else {
                R.drawable.ic_done
            }
        )
        completeActionView.setCallBack { markComplete() }
        itemCompleteView.actionView = completeActionView
        // Kept so refreshGlow can reach the same view later.
        actionViewGlow = completeActionView
    }

    fun prepareMenu(context: Context, menu: Menu, feature: Feature) {
        Ln.ifFalse(config.enabled).w(TAG, "prepare called for disabled config")

        // Read on every prepare, so any showShareButton value passed through updateConfig is
        // overwritten here.
        val shareFromJourneysEnabled = feature.evaluateFlag("share_from_journeys_enabled")

        // Обновляем конфиг:
        config = config.copy(showShareButton = shareFromJourneysEnabled)

        // Выставляем состояние checked / not checked для кнопки "как прочитаное"
        val itemCompleteView = menu.findItem(R.id.action_complete)

        // The fallback below runs when the item or its view is missing, or the view is not an
        // ActionBarIconGlow.
        val completionActionView = itemCompleteView?.actionView

        (completionActionView as? ActionBarIconGlow)?.apply {
            // A completed item is tinted; otherwise the filter is cleared so a tint from an
            // earlier prepare does not stay.
            if (config.markCompleteDone) {
                this.colorFilter = PorterDuffColorFilter(
                    androidx.core.content.ContextCompat.getColor(context, R.color.sycamore),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                this.colorFilter = null
            }
        } ?: run {
            RuntimeAssert.crashInDebug("itemCompleteView was expected not to be null at this point")
        }

        // Выставляем правильную иконку и видимость для кнопки с функцией "поделиться"
        val shareMenuItem = menu.findItem(R.id.action_share)
        shareMenuItem.setIcon(
            if (config.useIconsWithShadow) {
                R.drawable.ic_share_white_with_shadow
            } else {
                R.drawable.ic_share_white
            }
        )
        shareMenuItem.isVisible = config.showShareButton
    }

    fun updateConfig(fragment: Fragment, newConfig: Config) {
        // Data class equality compares all four fields, so an identical config does nothing.
        if (config != newConfig) {
            val oldEnabled = config.enabled
            val newEnabled = newConfig.enabled

            config = newConfig

            // If enabled flips, for example false to true, setHasOptionsMenu(true) turns the menu
            // on. If only another field changes, such as markCompleteDone, the menu is invalidated
            // so it is prepared again with the new config.
            if (oldEnabled != newEnabled) {
                fragment.setHasOptionsMenu(newEnabled)
            } else {
                fragment.requireActivity().invalidateOptionsMenu()
            }
        }
    }

    companion object {
        private const val TAG = "ContentOptionsMenu"
    }
}
