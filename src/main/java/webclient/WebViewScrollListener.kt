package webclient

import android.view.View
import androidx.core.view.ViewCompat
import app.ui.util.DimensionUtils
import co.sylavik.app.ui.screen.webview.PayWebFragment

/**
 * Lifts the pay-web toolbar (4 dp elevation) while the page is scrolled away from its top, and
 * lays it flat again at the top.
 */
class WebViewScrollListener(private val fragment: PayWebFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val elevation = if (scrollY > 0) DimensionUtils.dpToPx(4).toFloat() else 0f
        ViewCompat.setElevation(fragment.binding.toolbar, elevation)
    }
}
