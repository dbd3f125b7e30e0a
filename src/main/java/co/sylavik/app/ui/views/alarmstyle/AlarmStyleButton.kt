/*
 * Shows one alarm-style option as an icon with a label, picked by an XML attribute, and keeps a
 * checked state that recolors both. The constructor builds the binding, reads the style value and
 * sets the matching text and icon. A click flips the state through setChecked and then hands the
 * button's style to onClickListener. Colors and the selected background are resolved lazily, on
 * the first setChecked call that actually changes state.
 */
package co.sylavik.app.ui.views.alarmstyle

import alarmstyles.AlarmStyle
import alarmstyles.DefaultModeColorProvider
import alarmstyles.SelectedModeColorProvider
import alarmstyles.SelectedTextBackgroundProvider
import alarmstyles.WhiteColorProvider
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import bindings.AlarmStyleButtonBinding
import co.sylavik.app.R

@Suppress("UNUSED_PARAMETER")
class AlarmStyleButton : LinearLayout, Checkable {

    companion object {
        /**
         * Returned by getInt when the XML gives no style value; the constructor rejects it with
         * IllegalArgumentException.
         */
        const val DEFAULT_VALUE = -1
    }

    /**
     * Each provider serves as the lazy initializer, so its value is computed once per button, on
     * first access.
     */
    private val selectedModeColor: Int by lazy(SelectedModeColorProvider(context))
    private val defaultModeColor: Int by lazy(DefaultModeColorProvider(context))
    private val whiteColor: Int by lazy(WhiteColorProvider(context))
    private val selectedTextBackground: Drawable by lazy(SelectedTextBackgroundProvider(context))

    val alarmStyle: AlarmStyle
    var onClickListener: ((AlarmStyle) -> Unit)? = null
    private var checked = false
    private val binding: AlarmStyleButtonBinding

    /**
     * Only this XML constructor exists; a missing child view aborts construction with a
     * NullPointerException naming its resource.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.layout_alarm_style_button, this)
        val styleImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.styleImageView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.styleImageView))
        val styleNameTextView = ViewBindings.findChildViewById<TextView>(this, R.id.styleNameTextView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.styleNameTextView))
        binding = AlarmStyleButtonBinding(this, styleImageView, styleNameTextView)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.AlarmStyleButton,
            0,
            0
        )

        val styleValue = a.getInt(0, DEFAULT_VALUE)
        a.recycle()

        if (styleValue == DEFAULT_VALUE) {
            throw IllegalArgumentException("AlarmStyleButton needs style value in xml")
        }
        // first throws NoSuchElementException when no AlarmStyle has this value, so any value
        // other than -1 must match an enum entry.
        alarmStyle = AlarmStyle.values().first { it.value == styleValue }
        with(binding) {
            when (alarmStyle) {
                AlarmStyle.SIMPLE -> {
                    styleNameTextView.setText(R.string.nsb_simple)
                    styleImageView.setImageResource(R.drawable.ic_alarm_style_simple)
                }
                AlarmStyle.HALF_SCREEN -> {
                    styleNameTextView.setText(R.string.nsb_half_screen)
                    styleImageView.setImageResource(R.drawable.ic_alarm_styel_half_screen)
                }
                AlarmStyle.FULL_SCREEN -> {
                    styleNameTextView.setText(R.string.nsb_full_screen)
                    styleImageView.setImageResource(R.drawable.ic_alarm_style_full_screen)
                }
            }
        }

        // The style is reported on every click, including one that unchecks the button; the
        // listener is read at click time, so it may be assigned after construction.
        setOnClickListener {
            val nextState = !checked
            isChecked = nextState
            onClickListener?.invoke(alarmStyle)
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        throw IllegalAccessException("shouldn't use this method")
    }

    override fun setChecked(checked: Boolean) {
        // An unchanged state returns early, so the lazy colors are not touched and nothing is
        // redrawn.
        if (this.checked == checked) {
            return
        }

        this.checked = checked
        val color = if (checked) selectedModeColor else defaultModeColor

        val background = if (checked) selectedTextBackground else null
        with(binding) {
            // SRC_IN recolors the icon's visible pixels while keeping its shape and alpha; the
            // label turns white on the selected background when checked.
            styleImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            styleNameTextView.background = background
            styleNameTextView.setTextColor(if (checked) whiteColor else defaultModeColor)
        }
    }

    // Intentionally left empty.
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
    }

    interface OnCheckedChangeListener {
    }
}
