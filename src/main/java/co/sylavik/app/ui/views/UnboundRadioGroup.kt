/*
 * ConstraintHelper that makes the RadioButtons it references in a ConstraintLayout act as one
 * group without a RadioGroup parent. Before each layout it collects the referenced buttons and
 * gives them a shared check listener. Checking a button, through the UI or through checkById,
 * unchecks the others and records checkedId. The updating flag mutes that listener while the group
 * toggles buttons itself, and pendingId holds a requested id until buttons are known.
 */
package co.sylavik.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintHelper
import java.util.ArrayList

class UnboundRadioGroup(context: Context, attributeSet: AttributeSet?) : ConstraintHelper(context, attributeSet, 0) {
    /**
     * While true, the check listener ignores events, so checkById and clearChecked can toggle
     * buttons without re-entering.
     */
    var updating: Boolean = false
    private var checkedId: Int = View.NO_ID
    private val radioButtons = ArrayList<RadioButton>()
    /**
     * Id to check once buttons are known; it is set when checkById runs before updatePreLayout or
     * when a referenced button is already checked.
     */
    private var pendingId: Int = View.NO_ID
    /**
     * A user check selects that button through checkById, and unchecking the selected button
     * clears the selection to NO_ID.
     */
    private val checkListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (!updating) {
            if (isChecked) {
                checkById(button.id)
            } else if (button.id == checkedId) {
                setCurrentSelectedViewId(View.NO_ID)
            }
        }
    }

    private fun setCurrentSelectedViewId(id: Int) {
        if (checkedId != id) {
            setCheckedRadioButtonId(id)
        }
    }

    public fun getCheckedRadioButtonId() = checkedId

    fun getOnCheckedChangeListener(): OnCheckedChangeListener? {
        return null
    }

    public fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener?) {
    }

    override fun init(attrs: AttributeSet) {
        super.init(attrs)
    }

    override fun updatePostLayout(container: ConstraintLayout) {
        // Keeps the helper itself at zero size after layout.
        layoutParams.width = 0
        layoutParams.height = 0
    }

    override fun updatePreLayout(container: ConstraintLayout) {
        super.updatePreLayout(container)

        (0 until mCount).map { container.getViewById(mIds[it]) }.filterIsInstance<RadioButton>().onEach {
            if (it.isChecked) {
                pendingId = it.id
            }
            radioButtons.add(it)
            it.setOnCheckedChangeListener(checkListener)
        }
        when {
            pendingId != View.NO_ID -> checkById(pendingId)
        }
    }

    /**
     * With no buttons yet, the id is only stored. Otherwise every button is set to match: with ids
     * A, B and C, checkById(B) leaves only B checked, and an id outside the group unchecks all and
     * sets checkedId to NO_ID.
     */
    fun checkById(id: Int) {
        var foundAndChecked = false

        when {
            !radioButtons.isNotEmpty() -> pendingId = id
            else -> {
                pendingId = View.NO_ID
                val noId = id
                val NO_ID = {
                    radioButtons.forEach {
                        if (it.id == noId) {
                            it.isChecked = true
                            foundAndChecked = true
                        } else {
                            it.isChecked = false
                        }
                    }
                }
                updating = true
                NO_ID()
                updating = false

                setCurrentSelectedViewId(if (foundAndChecked) id else View.NO_ID)
            }
        }
    }

    private fun setCheckedRadioButtonId(radioBtnId: Int) {
        if (checkedId != radioBtnId) {
            checkedId = radioBtnId
        }
    }

    /**
     * Does nothing when nothing is selected; otherwise it unchecks only the button with checkedId,
     * then sets checkedId to NO_ID.
     */
    fun clearChecked() {
        when {
            checkedId == View.NO_ID -> return
        }

        val clearCheckedId = {
            radioButtons.firstOrNull { it.id == getCheckedRadioButtonId() }
                    ?.let {
                        it.isChecked = false
                    }
        }
        updating = true
        clearCheckedId()
        updating = false
        setCurrentSelectedViewId(View.NO_ID)
    }

    interface OnCheckedChangeListener
}
