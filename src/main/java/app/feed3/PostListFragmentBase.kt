/*
 * Base fragment for a post list that connects list UI, a presenter and shared bottom-sheet and
 * dialog view models. onViewCreated registers handlers: menu picks go to BottomSheetMenuHandler
 * and submitted reports to ReportSubmitHandler. It also sends the report-failed dialog's confirm
 * to ReportSheetDismissHandler and its dismiss to ReportFailedRetryHandler. The shared view models
 * come from the activity's ViewModelProvider under fixed tags, so this fragment and the sheets it
 * opens share one instance per tag. The presenter then calls back through the PostActionView
 * methods to set the refresh spinner and the report sheet flags, and to redraw single posts.
 */
package app.feed3

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bottomsheet.BottomSheetMenuBase
import app.bottomsheet.BottomSheetMenuFragment
import app.bottomsheet.BottomSheetMenuFragment.BottomSheetMenuViewModel
import app.bottomsheet.MenuItemSelectionObserver
import app.circles.viewmodel.TortaNoAdapter
import app.circles.viewmodel.TortaNoListener
import app.circles.viewmodel.PostViewModel
import app.discussion.model.FeedMenuItemType
import app.discussion.model.PostModel
import app.discussion.model.ReportReason
import app.dispatch5.CallbackAdapter
import post.list.PostListPresenter
import app.postdetails.LikeSectionViews
import app.ui.dialogs.ConfigDialogFragment
import app.ui.dialogs.ConfigDialogFragment.ConfigDialogs
import app.ui.util.SnackbarUtils
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import app.postaction.PostActionView as PostListView
import com.example.circleui.feed.feedmenu.ReportViewModel
import app.picker.PickerItem

abstract class PostListFragmentBase(
) : BaseFragment(), PostListView, TortaNoListener {

    /**
     * Keys and tags read by the handler classes and sheets. The tags pick activity-scoped view
     * models and fragment tags, so a change to one must be made everywhere it is read.
     */
    companion object {
        val EXTRA_POST: String = "EXTRA_POST"
        val FEEDBACK_MODEL_TAG = "PostListFragment-BSReport"
        val EXTRA_REPORT_REASON = "EXTRA_REPORT_REASON"
        val MENU_MODEL_TAG = "PostListFragment-BSMenu"
        val REPORT_DIALOG_TAG = "PostListFragment-ReportFailed"
    }

    abstract val postListViewModel: TortaNoAdapter
    abstract val recyclerView: RecyclerView
    abstract val swipeRefreshLayout: SwipeRefreshLayout
    /**
     * The presenter that ReportSubmitHandler and ReportFailedRetryHandler call with a reason and a
     * post.
     */
    abstract val reportViewModel: PostListPresenter<*>

    /**
     * Subclasses must have their views ready by now, since swipeRefreshLayout is read here.
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        val menuHandler = BottomSheetMenuHandler(this)
        val menuViewModel = ViewModelProvider(requireActivity()).get(
            MENU_MODEL_TAG,
            BottomSheetMenuViewModel::class.java
        )
        menuViewModel.itemSelected.observe(
            viewLifecycleOwner,
            MenuItemSelectionObserver(menuHandler, menuViewModel)
        )

        // Assigning onReportSubmitted replaces any handler that an earlier view set on the same
        // activity-scoped ReportViewModel.
        ViewModelProvider(requireActivity()).get(
            FEEDBACK_MODEL_TAG,
            ReportViewModel::class.java
        ).onReportSubmitted =
            ReportSubmitHandler(this)

        ConfigDialogs.observeConfirm(
            this,
            REPORT_DIALOG_TAG,
            ReportSheetDismissHandler(this)
        )

        ConfigDialogs.observeDismiss(
            this,
            REPORT_DIALOG_TAG,
            ReportFailedRetryHandler(this)
        )


        swipeRefreshLayout.setOnRefreshListener(
            CallbackAdapter(
                this,
                21
            )
        )
    }

    /**
     * Sets the loading and busy flags of the shared report sheet model to the same value. The
     * retry handler passes true before sending again, and showPostCard passes false.
     */
    fun setReportLoading(b: Boolean) {
        val bottomSheetViewModel = ViewModelProvider(requireActivity()).get(
            FEEDBACK_MODEL_TAG,
            ReportViewModel::class.java
        )

        bottomSheetViewModel.isLoading.set(b)
        bottomSheetViewModel.isBusy.set(b)
    }

    override fun showProgress() {
        swipeRefreshLayout.isRefreshing = true

    }

    override fun stopRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Smooth-scrolls the list toward the top, then clears the elevation of the activity's header
     * view. With no layout manager there is no scroll, and with no header view the elevation step
     * is skipped.
     */
    override fun hideLoading() {
        val currentContext = context


        val scroller = NoTargetSmoothScroller(currentContext)
        scroller.setTargetPosition(0)
        val layoutManager = recyclerView.layoutManager
        layoutManager?.startSmoothScroll(scroller)

        val view = activity?.findViewById<View>(R.id.header)


        if (view != null) {
            ViewCompat.setElevation(view, 0f)
        }
    }

    override fun showError() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Called when sending a report fails. It clears the sheet's flags and opens a retry/cancel
     * dialog tagged REPORT_DIALOG_TAG. The dialog's extra bundle carries the post and reason,
     * which ReportFailedRetryHandler reads back to send again.
     */
    override fun showPostCard(reason: ReportReason, post: PostModel) {
        setReportLoading(false)
        val bottomSheetViewModel = ViewModelProvider(requireActivity()).get(
            FEEDBACK_MODEL_TAG,
            ReportViewModel::class.java
        )
        bottomSheetViewModel.isLoading.set(false)
        bottomSheetViewModel.isBusy.set(false)

        val activity = requireActivity()
        val config = ConfigDialogFragment.Config(
            R.string.report_post_send_failed_title,
            R.string.report_post_send_failed_body,
            R.string.retry,
            R.string.cancel,
        )
        val bundle = Bundle().apply {
            putSerializable(EXTRA_POST, post)
            putSerializable(EXTRA_REPORT_REASON, reason)
        }

        val dialog = ConfigDialogFragment()
        dialog.arguments = Bundle().apply {
            putParcelable("EXTRA_CONFIG", config)
            putString("EXTRA_MODEL_TAG", REPORT_DIALOG_TAG)
            putBundle("EXTRA", bundle)
        }
        dialog.show(activity.supportFragmentManager, "AlertDialogFragment-$REPORT_DIALOG_TAG")
    }


    override fun showEmptyState() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Treats the report as sent: dismisses the feedback sheet found by its fragment tag, if it is
     * still shown, and shows a long snackbar.
     */
    override fun showLikeCount() {
        val fragment =
            requireActivity().supportFragmentManager.findFragmentByTag(
                "BottomSheetLayoutFragment-$FEEDBACK_MODEL_TAG"
            ) as BottomSheetMenuBase?

        fragment?.dismiss()

        SnackbarUtils.showLongSnackbar(requireActivity(), getString(R.string.report_post_sent))
    }

    /**
     * Swaps the updated post into the adapter and, if its row is on screen, redraws the row's like
     * section in place.
     */
    override fun showPost(post: PostModel) {
        postListViewModel.replacePost(post)

        // runCatching swallows any exception from the index lookup, the item access or the cast to
        // PostViewModel. In that case the like views are left unchanged and nothing is reported.
        runCatching {
            val position =
                postListViewModel.findIndexOfPost(
                    post.id
                )
            val viewModel =
                (postListViewModel.itemsAdapter[position] as PostViewModel)
            val holder =
                recyclerView.findViewHolderForAdapterPosition(position)
            if (holder != null) {
                LikeSectionViews(holder.itemView).showLikes(post, viewModel)
            }
        }
    }

    /**
     * Uses the same lookup as showPost, but calls refreshLikes rather than showLikes on the
     * visible row.
     */
    override fun showPostLiked(post: PostModel) {
        postListViewModel.replacePost(post)

        runCatching {
            val position =
                postListViewModel.findIndexOfPost(
                    post.id
                )
            val viewModel =
                (postListViewModel.itemsAdapter[position] as PostViewModel)
            val holder =
                recyclerView.findViewHolderForAdapterPosition(position)

            holder?.let {
                LikeSectionViews(holder.itemView).refreshLikes(
                    post,
                    viewModel
                )
            }
        }
    }

    /**
     * Opens the post menu. Each menu type maps to a picker item, and the when is exhaustive, so a
     * new type must be mapped here. The post goes in the extras that BottomSheetMenuHandler reads.
     */
    override fun onFeedLoaded(
        post: PostModel,
        feedMenuItems: List<FeedMenuItemType>,
    ) {
        val activity = requireActivity()
        val items = feedMenuItems.map {
            when (it) {
                FeedMenuItemType.REPORT -> PickerItem.Report
                FeedMenuItemType.COPY -> PickerItem.VoiceEngineer
            }
        }
        val extra = Bundle().apply {
            putSerializable(EXTRA_POST, post)
        }

        // The menu receives its items, the MENU_MODEL_TAG that routes its picks to the observer
        // registered in onViewCreated, and the post extras.
        val menuFragment = BottomSheetMenuFragment()
        menuFragment.arguments = Bundle().apply {
            // The list is copied into an ArrayList so it can be stored as a Serializable.
            putSerializable("EXTRA_ITEMS", ArrayList(items))
            putString("EXTRA_MODEL_TAG", MENU_MODEL_TAG)
            putBundle("EXTRA", extra)
        }
        menuFragment.show(activity.supportFragmentManager, "BottomSheetListMenuFragment-$MENU_MODEL_TAG")
    }
}
