/*
 * Shows a bottom sheet whose body is any data-binding layout, driven by a view model shared
 * through the host activity's ViewModelProvider under a caller-chosen tag. The companion's show
 * resets that model and packs the layout id, model class, tag and optional data into the fragment
 * arguments. It then returns the model so the caller can talk to the sheet. When the fragment
 * builds its view it looks up the same model by tag and class, binds it to both the frame and the
 * content layout, and mirrors its cancelable flag into the dialog. Dismissal resets the model
 * again.
 */
package app.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.Observable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import co.thefab.mind.R
import databinding.FragmentBottomSheetLayoutBinding
import viewmodel.ViewModelLookup

class BottomSheetLayoutFragment<VIEW_MODEL : ViewModelLookup> : BottomSheetMenuBase() {
    /**
     * Bundle.getInt yields 0 when the key is missing, so 0 counts as no layout and fails on first
     * access.
     */
    private val layoutId by lazy {
        requireArguments().getInt("EXTRA_LAYOUT").also {
            if (it == 0)
                throw Exception("No layoutId has been passed")
        }
    }
    private val modelTag by lazy { requireArguments().getString("EXTRA_MODEL_TAG")!! }
    private val modelClass by lazy { requireArguments().getSerializable("EXTRA_MODEL_CLASS") as Class<VIEW_MODEL> }

    /**
     * Activity scope plus the same tag and class resolve to the very instance that show returned
     * to the caller.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(modelTag, modelClass)
    }

    val modelData by lazy { arguments?.getBundle("EXTRA_MODEL_DATA") }

    private lateinit var binding: FragmentBottomSheetLayoutBinding

    /**
     * Keeps the dialog's isCancelable in step with later changes to the model's cancelable flag.
     */
    private val cancelableListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            isCancelable = viewModel.cancelable.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_layout, container, false, null)
        // The current value is applied first, because the callback fires only on later changes.
        isCancelable = viewModel.cancelable.get()
        viewModel.cancelable.addOnPropertyChangedCallback(cancelableListener)
        viewModel.setModelData(modelData)
        binding.viewModel = viewModel

        // The caller's layout is inflated into the frame's container and attached there, so
        // binding.root already holds it.
        val contentBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, binding.container, true, null)
        // Binding variable id of the view model
        contentBinding.setVariable(73, viewModel)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The model lives with the activity and outlasts this fragment, so the callback is removed
        // to stop it reaching a destroyed fragment.
        viewModel.cancelable.removeOnPropertyChangedCallback(cancelableListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.reset()
    }

    companion object BottomSheetLayoutFragmentHelper {

        fun <VIEW_MODEL : ViewModelLookup> show(
            activity: FragmentActivity,
            layoutId: Int,
            viewModelClass: Class<VIEW_MODEL>,
            uniqueTag: String,
            modelData: Bundle?
        ): VIEW_MODEL {
            val model = ViewModelProvider(activity).get(uniqueTag, viewModelClass)
            // Clears state left by an earlier sheet with the same tag before the new fragment
            // reads the model.
            model.reset()

            BottomSheetLayoutFragment<VIEW_MODEL>().run {
                val args = Bundle()
                args.run {
                    putSerializable("EXTRA_LAYOUT", layoutId)
                    putSerializable("EXTRA_MODEL_CLASS", viewModelClass)
                    putSerializable("EXTRA_MODEL_TAG", uniqueTag)

                    modelData?.let {
                        putBundle("EXTRA_MODEL_DATA", it)
                    }
                }
                arguments = args
                // The fragment tag embeds uniqueTag so dismissExisting can find this sheet again.
                show(
                    activity.supportFragmentManager,
                    "BottomSheetLayoutFragment-$uniqueTag"
                )
            }

            return model
        }

        fun dismissExisting(activity: FragmentActivity, uniqueTag: String) {
            (activity.supportFragmentManager.findFragmentByTag("BottomSheetLayoutFragment-$uniqueTag") as BottomSheetMenuBase?)?.dismiss()
        }
    }
}
