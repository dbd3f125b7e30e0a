/*
 * Builds and shows a message dialog asking whether to delete a ritual, titled with the ritual's
 * name, and runs the given action from a button callback.
 */
package app.draridor

import android.content.Context
import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder
import co.thefab.mind.R

object DeleteRitualDialog {

    @JvmStatic
    fun showDeleteRitualDialog(
        context: Context,
        ritualTitle: String,
        deleteRitualAction: () -> Unit
    ) {
        val builder = MessageDialogBuilder(context)
        builder.setNeutralText(R.string.delete_now)
        builder.setPositiveText(R.string.cancel)
        // deleteRitualAction runs only from this callback's onButtonClick.
        builder.headerSection = object : MessageDialogBuilder.DialogCallbacks() {
            override fun onButtonClick(dialog: DialogInterface) {
                deleteRitualAction.invoke()
            }
        }
        val textSection = builder.TextSectionBuilder(builder)
        // The title string is used as a format pattern, with the ritual title as its argument.
        textSection.text = context
            .getString(R.string.edit_ritual_delete_ritual_title)
            .format(ritualTitle)
        val textMessage = textSection.toTextMessage()
        textMessage.text = context.getString(R.string.edit_ritual_delete_ritual_message)
        textMessage.buildDialog().show()
    }

}
