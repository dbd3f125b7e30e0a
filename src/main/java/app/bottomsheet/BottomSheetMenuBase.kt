/*
 * Base for the app's bottom sheets: each subclass uses the same bottom-sheet theme, and its dialog
 * is a BottomSheetDialog built with that theme.
 */
package app.bottomsheet

import android.app.Dialog
import android.os.Bundle
import co.thefab.mind.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomSheetMenuBase : BottomSheetDialogFragment() {
    override fun getTheme(): Int {
        return R.style.Theme_SylaVik_BottomSheetMenu
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }
}
