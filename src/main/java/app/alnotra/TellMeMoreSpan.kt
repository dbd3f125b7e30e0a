/*
 * A clickable text span that opens a dialog about automatic content. On click it builds a
 * MessageDialogBuilder with a neutral button and configures a 24 sp pink section. It converts that
 * section with toTextMessage, then sets 16 sp gray dialog text on the result before the fragment
 * shows it. Nothing happens when the fragment has no context.
 */
package app.alnotra

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import app.ui.util.MessageDialogBuilder
import co.thefab.mind.R
import co.sylavik.app.ui.screen.alnotra.ChallengeAutomatedContentFragment

class TellMeMoreSpan(private val fragment: ChallengeAutomatedContentFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.context?.run {
            val builder = MessageDialogBuilder(this).apply {
                setNeutralText(R.string.got_it)
                setPositiveTextColor(R.color.dark_pink_five)
            }

            val message = builder.TextSectionBuilder(builder).apply {
                text = fragment.getString(R.string.automatic_content_tell_me_more)
                setTextColor(R.color.dark_pink_five)
                textSize = 24
                textSizeUnit = TypedValue.COMPLEX_UNIT_SP
            }.toTextMessage()
            message.text =
                fragment.getString(R.string.automatic_content_dialog_text)
            message.setTextColor(R.color.dove_gray)
            message.textSize = 16
            message.textSizeUnit = TypedValue.COMPLEX_UNIT_SP

            fragment.showDialog(message.buildDialog())
        }
    }

    /**
     * Clears only the highlight background; super is not called, so the base span's link color and
     * underline are not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = Color.TRANSPARENT
    }
}
