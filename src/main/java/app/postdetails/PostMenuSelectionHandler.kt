/*
 * Handles a picker selection on the post details screen, given the chosen PickerItem and an
 * optional Bundle of extras. Each case reads what it needs from the bundle and returns silently if
 * that is missing. It then calls the fragment's presenter, opens the report bottom sheet or logs a
 * share. Both report cases use the tag "PostDetailsFragment-BSReport", which the restore and
 * dismiss handlers also use. Unlisted items go to RuntimeAssert.crashInDebug.
 */
package app.postdetails

import android.os.Bundle
import app.bottomsheet.BottomSheetLayoutFragment
import app.discussion.model.PostBase
import app.discussion.model.PostModel
import app.picker.PickerItem
import com.example.circleui.feed.feedmenu.ReportViewModel
import shareutil.ShareUtils
import co.thefab.mind.R
import co.sylavik.shared.util.RuntimeAssert

internal class PostMenuSelectionHandler(val fragment: PostDetailsFragment) :
    Function2<PickerItem, Bundle?, Unit> {
    override fun invoke(item: PickerItem, extra: Bundle?) {
        when (item) {
            PickerItem.ADD_COMMENT -> {
                // Returns without action when extra or the new comment text is null.
                val text: String = extra?.getString("EXTRA_NEW_COMMENT") ?: return

                fragment.presenter.flagComment(fragment.post, text)
            }
            PickerItem.RETRY -> {
                fragment.presenter.loadInitialData()
            }
            PickerItem.ReportPost -> {
                // The nullable cast makes a missing EXTRA_POST return, but a value of another type
                // still throws ClassCastException.
                val post = extra?.getSerializable("EXTRA_POST") as PostModel? ?: return
                val arguments = Bundle()
                // Copies only the post, under the same key, into a fresh bundle for the sheet.
                arguments.putSerializable("EXTRA_POST", post)
                BottomSheetLayoutFragment.show(
                    fragment.requireActivity(),
                    R.layout.layout_post_feedback,
                    ReportViewModel::class.java,
                    "PostDetailsFragment-BSReport",
                    arguments
                )
            }
            PickerItem.SHARE_POST -> {
                val post = extra?.getSerializable("EXTRA_POST") as PostModel? ?: return

                // Shares only the post's text.
                ShareUtils.logShare(fragment.requireActivity(), post.text, true)
            }
            PickerItem.Report -> {
                // Opens the same layout and tag as a post report, but carries EXTRA_COMMENT
                // instead of EXTRA_POST.
                val comment = extra?.getSerializable("EXTRA_COMMENT") as PostBase? ?: return
                val arguments = Bundle()
                arguments.putSerializable("EXTRA_COMMENT", comment)
                BottomSheetLayoutFragment.show(
                    fragment.requireActivity(),
                    R.layout.layout_post_feedback,
                    ReportViewModel::class.java,
                    "PostDetailsFragment-BSReport",
                    arguments
                )
            }
            PickerItem.SHARE_COMMENT -> {
                val comment = extra?.getSerializable("EXTRA_COMMENT") as PostBase? ?: return

                ShareUtils.logShare(fragment.requireActivity(), comment.text, true)
            }
            else -> {
                RuntimeAssert.crashInDebug("Unknown menu option selected!")
            }
        }
    }
}
