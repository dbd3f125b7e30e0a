/*
 * A bottom-navigation tab drawn as a Lottie animation. Its animation is loaded from the tab icon
 * path, either as a URL or as the name of a raw resource. Animation is played once per new path.
 */
package co.sylavik.app.ui.views.bottomnavigation.tabview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.lambdas.NavigationItemView
import app.ui.lambdas.TabItem
import com.airbnb.lottie.LottieAnimationView
import lottie.getResourceId
import text.StringUtils

class BottomNavigationSingleTabLottieView(context: Context, attrs: AttributeSet?) :
  LottieAnimationView(context, attrs), NavigationItemView {

  override fun bind(tab: TabItem) {
    val icon = tab.icon.path
    // The tag remembers the last loaded path. The check uses reference identity, so an equal but
    // distinct string object triggers a reload.
    if (icon != null && (tag !== icon)) {
      tag = icon

      val isUrl = StringUtils.isUrl(icon)
      if (isUrl) {
        setAnimationFromUrl(icon)
      } else {
        // A result of 0 means no raw resource by that name. The current animation is kept, but it
        // is still replayed below.
        val resId = context.getResourceId(icon, "raw")

        if (resId != 0) {
          setAnimation(resId)
        }
      }
      playAnimation()
    }
  }

  /**
   * Badges are not shown for this tab type.
   */
  override fun setBadgeState(hasBadge: Boolean) {
  }

  override fun getView(): View = this

  override fun isAnimated(): Boolean = true
}
