/*
 * Makes checked changes act like a radio group: unless the group is updating, it clears the group
 * and checks the changed button.
 */
package co.sylavik.app.ui.views

import android.widget.CompoundButton

class UnboundRadioGroupListener(private val radioGroup: UnboundRadioGroup) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (radioGroup.updating) {
            return
        }

        radioGroup.clearChecked()
        radioGroup.checkById(buttonView.id)
    }

}
