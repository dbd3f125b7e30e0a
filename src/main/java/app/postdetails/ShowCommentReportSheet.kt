/*
 * Dismisses any report bottom sheet shown under the shared "PostDetailsFragment-BSReport" tag; the
 * bundle argument is not read.
 */
package app.postdetails

import android.os.Bundle
import app.bottomsheet.BottomSheetLayoutFragment

class ShowCommentReportSheet(val fragment: PostDetailsFragment) : Function1<Bundle?, Unit> {
    override fun invoke(bundle: Bundle?) {
        BottomSheetLayoutFragment.dismissExisting(fragment.requireActivity(), "PostDetailsFragment-BSReport")
    }
}
