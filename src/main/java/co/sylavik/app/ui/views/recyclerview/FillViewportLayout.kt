/*
 * FrameLayout with no added behavior; FillViewportLinearLayoutManager stretches it when it is the
 * last item.
 */
package co.sylavik.app.ui.views.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FillViewportLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0)
