/*
 * Shows a list of picker items as a bottom-sheet menu and reports the chosen item through an
 * activity-scoped BottomSheetMenuViewModel found by tag. The items, the tag and an optional extra
 * bundle come from the fragment arguments. The inflated menu layout gets this fragment as its
 * listener and calls back into onItemClick. A click copies the extra bundle into the model, then
 * after a short delay publishes the item and dismisses. Dismissal clears the list's pending flag.
 */
package app.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.thefab.mind.R
import co.sylavik.app.ui.screen.postDelayedOnView
import databinding.FragmentBottomSheetMenuBinding
import databinding.ObservableItemList
import app.picker.PickerItem
import viewmodel.OnItemClickListener

class BottomSheetMenuFragment : BottomSheetMenuBase(), OnItemClickListener {
    private val items by lazy { requireArguments().getSerializable("EXTRA_ITEMS") as ArrayList<PickerItem> }
    private val modelTag by lazy { requireArguments().getString("EXTRA_MODEL_TAG")!! }
    private val extraBundle by lazy { arguments?.getBundle("EXTRA") }
    private lateinit var binding: FragmentBottomSheetMenuBinding
    private lateinit var model: BottomSheetMenuViewModel
    /**
     * Set on the first click so later taps, made while the delayed dismissal is waiting, are
     * ignored.
     */
    private var selectionHandled = false

    override fun onItemClick(view: View, bottomSheetMenuItem: PickerItem) {
        if (selectionHandled) {
            return
        }
        selectionHandled = true
        model.extra = extraBundle
        // Waits for the platform's short animation duration before publishing the choice and
        // closing the sheet.
        postDelayedOnView(
            view,
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        ) {
            model.itemSelected.setValue(bottomSheetMenuItem)
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The same tag and class give the same model instance that the opener of the menu holds
        // through the activity.
        model = ViewModelProvider(requireActivity()).get(modelTag, BottomSheetMenuViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_menu, container, false, null)
        binding.items = items
        binding.listener = this
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        model.itemSelected.pending.set(false)
    }

    class BottomSheetMenuViewModel : ViewModel() {
        val itemSelected: ObservableItemList<PickerItem> = ObservableItemList()
        var extra: Bundle? = null
    }
}
