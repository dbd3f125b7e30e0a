/*
 * Shows a bottom sheet whose list gives the call-to-action text of each deeplink, and hands list
 * taps to a click listener built with this fragment.
 */
package app.ui.interstitial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.bottomsheet.BottomSheetMenuBase
import co.thefab.mind.R
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig

class InterstitialBottomSheetFragment : BottomSheetMenuBase() {
    companion object {
        const val defaultIndex = 0
    }

    var onDeeplinkSelected: ((String) -> Unit)? = null
    /**
     * Must be set before onCreateView runs, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemList: List<InterstitialScreenConfig.Deeplink>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_interstitial_bottom_sheet_layout,
            container,
            false
        )
        // The !! throws NullPointerException if the inflated layout has no view with this id.
        val listView = view.findViewById<ListView>(R.id.interstitialBottomSheetDialogItems)!!
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // view is built.
        listView.adapter = DeeplinkAdapter(requireContext(), itemList)
        listView.onItemClickListener = InterstitialItemClickListener(this)
        return view
    }

    /**
     * Leaves row inflation and view reuse to ArrayAdapter and only replaces the title text with
     * each deeplink's cta.
     */
    class DeeplinkAdapter(
        context: Context,
        deeplinks: List<InterstitialScreenConfig.Deeplink>
    ) : ArrayAdapter<InterstitialScreenConfig.Deeplink>(
        context,
        R.layout.fragment_interstitial_bottom_sheet_item,
        deeplinks
    ) {
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // With no text field id given, ArrayAdapter treats the row root as a TextView and
            // fills it with the item's toString, which the cta line below then overwrites.
            val view = super.getView(position, convertView, parent)
            // A null item at this position throws instead of showing an empty row.
            val deeplink = getItem(position) ?: throw IllegalArgumentException("Required value was null.")
            view.findViewById<TextView>(R.id.interstitial_bottom_sheet_item_title)!!
                .text = deeplink.cta
            return view
        }
    }
}
