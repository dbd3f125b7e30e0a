/*
 * Handles a choice made in the post bottom-sheet menu, reading the post back from the extras
 * bundle under EXTRA_POST. Report opens the feedback layout sheet for that post, using
 * ReportViewModel under FEEDBACK_MODEL_TAG. VoiceEngineer passes the post text to
 * ShareUtils.logShare. Any other item is reported through RuntimeAssert.crashInDebug.
 */
package app.feed3

import android.os.Bundle
import app.bottomsheet.BottomSheetLayoutFragment.BottomSheetLayoutFragmentHelper
import app.discussion.model.PostModel
import shareutil.ShareUtils
import co.thefab.mind.R
import co.sylavik.shared.util.RuntimeAssert
import com.example.circleui.feed.feedmenu.ReportViewModel
import app.picker.PickerItem

class BottomSheetMenuHandler(
    private val fragment: PostListFragmentBase,
) :
    (PickerItem, Bundle?) -> Unit {
    override fun invoke(item: PickerItem, bundle: Bundle?) {
        if (item == PickerItem.Report) {
            // A null bundle, or a bundle without the post, yields null, and the Report choice is
            // then dropped without any message.
            val post =
                bundle?.getSerializable(PostListFragmentBase.EXTRA_POST) as PostModel?
            if (post != null) {
                // The post goes into a fresh bundle under the same EXTRA_POST key, so the feedback
                // sheet's arguments carry it to ReportViewModel.
                BottomSheetLayoutFragmentHelper.show(
                    fragment.requireActivity(),
                    R.layout.layout_post_feedback,
                    ReportViewModel::class.java,
                    PostListFragmentBase.FEEDBACK_MODEL_TAG,
                    Bundle().apply { putSerializable(PostListFragmentBase.EXTRA_POST, post) }
                )
            }
        } else if (item == PickerItem.VoiceEngineer) {
            val post =
                bundle?.getSerializable(PostListFragmentBase.EXTRA_POST) as PostModel?
            if (post != null) {
                // Copies the post text to the clipboard. A missing post is ignored.
                ShareUtils.logShare(fragment.requireActivity(), post.text, true)
            }

        } else {
            RuntimeAssert.crashInDebug("Unknown menu option selected!")
        }
    }
}
