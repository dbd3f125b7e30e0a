/*
 * Shows one post with its comments and a comment input, passing UI events to a
 * PostDetailsPresenter and drawing what the presenter sends back through the PostDetailsView
 * methods. onCreate gets the presenter and item factory from the injected components and restores
 * presenter state. onCreateView attaches the presenter, binds the layout, builds the PostListener
 * and PostDetailsViewModel, and connects menu, report and retry-dialog results through
 * activity-scoped ViewModels keyed by tag strings. onResume asks the presenter to load. The
 * presenter answers through show* callbacks, which build feed items, push them into
 * viewModel.commentsState and store the newest post in the arguments under KEY_POST.
 */
package app.postdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.BottomSheetMenuBase
import app.bottomsheet.BottomSheetMenuFragment
import app.bottomsheet.MenuItemSelectionObserver
import app.circles.viewmodel.CommentViewModel
import app.circles.viewmodel.OutgoingCommentListener
import app.circles.viewmodel.OutgoingCommentViewModel
import app.circles.viewmodel.PostAttachmentViewModel
import app.circles.viewmodel.PostListener
import app.circles.viewmodel.PostViewModel
import app.di3.AppComponent
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.discussion.model.FeedMenuItemType
import app.discussion.model.OutgoingComment
import app.discussion.model.PostBase
import app.discussion.model.PostModel
import app.discussion.model.ReportReason
import app.feed3.FeedItemFactory
import presenterstate.PresenterStateSaver
import app.picker.PickerItem
import app.post.PostDetailsPresenter
import app.post.PostDetailsView
import app.postdetails.state.PostDetailsViewModel
import com.example.circleui.feed.feedmenu.ReportViewModel
import app.theme.DlsPalette
import androidx.compose.ui.graphics.toArgb
import app.ui.click.launchOnClick
import app.ui.dialogs.ConfigDialogFragment
import app.ui.util.ActivityUtils
import app.ui.util.ColorUtils
import app.ui.util.KeyboardHelper
import app.ui.util.MessageDialogBuilder
import app.ui.util.SnackbarUtils
import app.ui.viewutil.setVisibleOrGone
import com.google.common.base.Preconditions
import camera.MultiTypeHandler
import co.thefab.mind.R
import databinding.FragmentPostDetailsBinding
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.ShareManager
import co.sylavik.app.ui.screen.circles.dailypledge.DailyPledgeActivity
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity
import co.sylavik.app.ui.screen.feed.postdetails.PostDetailsActivity
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.screen.requireActivityStarted
import co.sylavik.app.ui.views.elevation.ElevatedBehavior
import co.sylavik.shared.Ln
import co.sylavik.shared.config.share.model.ShareOption
import co.sylavik.shared.util.RuntimeAssert
import java.util.ArrayList
import java.util.Optional
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment is its own TextWatcher, so every edit of the comment input re-checks whether the
 * send button may be enabled.
 */
class PostDetailsFragment : BaseFragment(), TextWatcher, PostDetailsView {

    /**
     * Built in onCreateView over the recycler view, and used to show or refresh likes when the
     * presenter reports a new post state.
     */
    private lateinit var postLikeHelper: LikeSectionViews
    /**
     * Assigned in onCreate from the injected provider, attached in onCreateView and detached in
     * onDestroyView.
     */
    lateinit var presenter: PostDetailsPresenter
    private lateinit var feedViewModelFactory: FeedItemFactory
    private lateinit var shareManager: ShareManager

    private lateinit var postListener: PostListener
    /**
     * Created in onCreateView after the listener exists, so any use of it before that point would
     * throw.
     */
    private lateinit var viewModel: PostDetailsViewModel
    private lateinit var binding: FragmentPostDetailsBinding

    private var loadedPost: PostModel? = null

    /**
     * Casts the host activity's component to ScreenInjector, so the host must provide one. The
     * presenter comes from a video component built around this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity
        val screenInjector = ComponentLookup.providedComponent(activity) as ScreenInjector
        val videoPlayerComponent =
            screenInjector.createVideoComponent(MultiTypeHandler(this))
        presenter = videoPlayerComponent.appComponentImpl.postDetailsPresenterProvider.get()
        val appComponent = videoPlayerComponent.appComponent
        feedViewModelFactory = appComponent.feedItemFactoryProvider.get()
        shareManager = AppComponent.provideShareManager(appComponent)

        // State is restored only on recreation, before onCreateView attaches the view. A fresh
        // start keeps the presenter's defaults.
        if (savedInstanceState != null) {
            PresenterStateSaver.restore(presenter, savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with detach in onDestroyView, so the presenter lives with the view rather than
        // with the fragment.
        presenter.attach(this)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_post_details, container,
            false
        )
        // Lets LiveData expressions in the layout update while this fragment is alive.
        binding.lifecycleOwner = this

        postLikeHelper = LikeSectionViews(binding.recyclerView)

        // Starts disabled. updateAccentColor below calls updateSendButton, which enables the
        // button only when the trimmed input is non-empty.
        binding.sendButton.isEnabled = false
        binding.sendButton.setOnClickListener { onSubmitComment() }

        // Removing first guarantees that this fragment is registered at most once as a watcher on
        // the input.
        binding.commentInput.removeTextChangedListener(this)
        binding.commentInput.addTextChangedListener(this)

        binding.commentInput.setOnClickListener {
            presenter.onCommentInputClicked()
        }
        // Reacts only to gaining focus. focusCommentInput relies on this, because it forces a new
        // focus gain.
        binding.commentInput.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    presenter.onCommentInputFocused()
                }
            }

        // Opens the pledge screen for the post stored in the arguments. Nothing happens while no
        // post is stored.
        binding.pledgeButton.launchOnClick {
            val post = post
            if (post != null) {
                showComment(post)
            }
        }

        // Passing false short-circuits the check in updateAddCommentSection before
        // viewModel.commentsEnabled is read. This matters because viewModel is only assigned
        // further down.
        if(hasPostId){
            updateAddCommentSection(false)
        }
        updateAccentColor()
        postListener = object : PostListener {
            override fun onPostClicked(postViewModel: PostViewModel) {
                Ln.d("PostDetailsFragment", "post clicked")
            }

            override fun onPostHeaderClicked(postViewModel: PostViewModel) {
                val circleId = postViewModel.circleId
                if (circleId != null) {
                    // The activity is null-checked because the fragment may already be detached
                    // when the click arrives.
                    val activity: Context? = activity
                    activity?.startActivity(TortaNoActivity.createIntent(activity, circleId))
                }
            }

            // post!! throws if KEY_POST is absent. A hidden post is sent to reportPost instead of
            // likeComment.
            override fun onLikeClicked(postViewModel: PostViewModel) {
                Ln.d("PostDetailsFragment", "post like clicked")
                val post = post!!
                if (!post.isHidden) {
                    presenter.likeComment(post)
                } else {
                    presenter.reportPost(post)
                }
            }

            override fun onPostCommentClicked(postViewModel: PostViewModel) {
                focusCommentInput()
            }

            override fun onPostTextClicked(postViewModel: PostViewModel) {
                // The link has the form <package>:/share/<generic option
                // value>?configKey=daily_pledge&postId=…&circleId=…, and ActivityUtils opens it.
                val share = "share"

                // The app's scheme is its package (the {{APPLICATION_ID}} its other links name).
                ActivityUtils.openDeeplink(
                    activity, Uri.parse(requireContext().packageName + ":/")
                        .buildUpon()
                        .appendPath(share)
                        .appendPath(ShareOption.GENERIC.deeplinkValue())
                        .appendQueryParameter("configKey", "daily_pledge")
                        .appendQueryParameter("postId", postViewModel.id)
                        .appendQueryParameter("circleId", postViewModel.circleId)
                        .build()
                )
            }

            // Searches viewModel.comments, the raw list stored by showCircles, for the first
            // comment with the clicked id. Nothing happens when the list is null or no id matches.
            override fun onCommentClicked(commentViewModel: CommentViewModel) {
                val comments = viewModel.comments
                var comment: PostBase? = null
                if (comments != null) {
                    for (c in comments) {
                        if (c.getId() == commentViewModel.id) {
                            comment = c
                            break
                        }
                    }
                }
                if (comment != null) {
                    presenter.blockUser(comment)
                }
            }

            // An empty or null menu list crashes only in debug builds, and otherwise the click is
            // ignored.
            override fun onMenuClicked(postViewModel: PostViewModel) {
                val feedMenuItems = postViewModel.feedMenuItems
                if (feedMenuItems.isNullOrEmpty()) {
                    RuntimeAssert.crashInDebug(
                        "BasePostListener.onMenuClicked called with a empty/null menu item list for %s",
                        postViewModel.toString()
                    )
                    return
                }

                val post = post
                if (post != null) {
                    val activity = requireActivity()
                    // The when has no else branch, so it covers every FeedMenuItemType. Post menus
                    // use ReportPost and SHARE_POST, whereas comment menus in showTags use Report
                    // and SHARE_COMMENT.
                    val menuItems = feedMenuItems.map { feedMenuItemType ->
                        when (feedMenuItemType) {
                            FeedMenuItemType.REPORT -> PickerItem.ReportPost
                            FeedMenuItemType.COPY -> PickerItem.SHARE_POST
                        }
                    }.toList()
                    val extras = Bundle()
                    // The post travels inside the nested EXTRA bundle, so the selection handler
                    // receives it together with the chosen item.
                    extras.putSerializable("EXTRA_POST", post)
                    val menuFragment = BottomSheetMenuFragment()
                    val args = Bundle()
                    // The list is wrapped in an ArrayList because putSerializable needs a
                    // Serializable type, not the List interface.
                    args.putSerializable("EXTRA_ITEMS", ArrayList(menuItems))
                    // This tag equals the key of the menu ViewModel fetched below. The sheet and
                    // this fragment therefore share one instance, and the selection reaches
                    // PostMenuSelectionHandler.
                    args.putString("EXTRA_MODEL_TAG", "PostDetailsFragment-BSMenu")
                    args.putBundle("EXTRA", extras)
                    menuFragment.arguments = args
                    menuFragment.show(
                        activity.supportFragmentManager,
                        "BottomSheetListMenuFragment-" + "PostDetailsFragment-BSMenu"
                    )
                }
            }

            override fun onAttachmentClicked(postAttachmentViewModel: PostAttachmentViewModel) {
                ActivityUtils.openDeeplinkByString(activity, postAttachmentViewModel.deeplink)
            }
        }
        // The last argument is true whenever a circle id is present. Otherwise it is the stored
        // post's isEdited flag, or false when no post is stored. finishScreen repeats the same
        // rule.
        viewModel = PostDetailsViewModel(
            feedViewModelFactory,
            postListener,
            OutgoingCommentListener { outgoingCommentViewModel: OutgoingCommentViewModel -> showOutgoingMenu(outgoingCommentViewModel) },
            if (circleId == null) post?.isEdited == true else true
        )
        binding.viewModel = viewModel

        val menuSelectionHandler = PostMenuSelectionHandler(this)
        // The provider is scoped to the activity, so this instance outlives the fragment's view
        // and is shared with the bottom sheet. Each sheet shown here uses the same tag.
        val menuViewModel = ViewModelProvider(requireActivity()).get(
            "PostDetailsFragment-BSMenu",
            BottomSheetMenuFragment.BottomSheetMenuViewModel::class.java
        )
        val viewLifecycleOwner = viewLifecycleOwner
        val menuObserver = MenuItemSelectionObserver(menuSelectionHandler, menuViewModel)
        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // adds a fresh observer instead of stacking one on a dead view.
        menuViewModel.itemSelected.observe(viewLifecycleOwner, menuObserver)
        val reportViewModel = ViewModelProvider(requireActivity()).get(
            "PostDetailsFragment-BSReport",
            ReportViewModel::class.java
        )
        // These handlers are reassigned on every onCreateView, so the shared report ViewModel
        // always points at the current fragment instance.
        reportViewModel.onReportSubmitted = ReportPostHandler(this)
        reportViewModel.onCommentReportSubmitted = ReportCommentHandler(this)
        // Confirm and dismiss on the dialog that showCommentOf opens under this tag go to these
        // handlers.
        ConfigDialogFragment.ConfigDialogs.observeConfirm(
            this,
            "PostDetailsFragment-ReportPostFailed",
            ShowPostReportSheet(this)
        )
        ConfigDialogFragment.ConfigDialogs.observeDismiss(
            this,
            "PostDetailsFragment-ReportPostFailed",
            RestorePostReportHandler(
                this
            )
        )
        // Same wiring for the failed-comment-report dialog that showUserProfile opens.
        ConfigDialogFragment.ConfigDialogs.observeConfirm(
            this,
            "PostDetailsFragment-ReportCommentFailed",
            ShowCommentReportSheet(this)
        )
        ConfigDialogFragment.ConfigDialogs.observeDismiss(
            this,
            "PostDetailsFragment-ReportCommentFailed",
            RestoreCommentReportHandler(
                this
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach(this)
    }

    /**
     * 3456 is the request code that hideKeyboard uses to start LoginActivity. The post is
     * refreshed only when that screen returns RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 3456 && resultCode == Activity.RESULT_OK) {
            presenter.refreshPost()
        }
    }

    override fun getScreenName(): String {
        return "PostDetailsFragment"
    }

    /**
     * Runs on every resume. With a post id, loading goes through sendReply when a circle id exists
     * and through submitComment with the feed id otherwise. Without a post id, deleteComment gets
     * the stored post, which may be null.
     */
    override fun onResume() {
        super.onResume()
        if (hasPostId) {
            val circleId = circleId
            if (circleId != null) {
                presenter.sendReply(postId, circleId)
            } else {
                presenter.submitComment(postId, feedId)
            }
        } else {
            presenter.deleteComment(post)
        }
    }

    /**
     * Pairs with the restore in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        PresenterStateSaver.save(presenter, outState)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        updateSendButton()
    }

    /**
     * Offers ADD_COMMENT and RETRY for a pending comment. Its text goes under EXTRA_NEW_COMMENT,
     * and the shared menu tag routes the selection to the same observer as the post menu.
     */
    private fun showOutgoingMenu(outgoingCommentViewModel: OutgoingCommentViewModel) {
        val activity = requireActivity()
        val items: MutableList<PickerItem> =
            ArrayList()
        items.add(PickerItem.ADD_COMMENT)
        items.add(PickerItem.RETRY)

        val extras = Bundle()
        extras.putString(
            "EXTRA_NEW_COMMENT",
            outgoingCommentViewModel.commentViewModel.text
        )

        val menuFragment = BottomSheetMenuFragment()
        val args = Bundle()
        args.putSerializable("EXTRA_ITEMS", ArrayList(items))
        args.putString("EXTRA_MODEL_TAG", "PostDetailsFragment-BSMenu")
        args.putBundle("EXTRA", extras)
        menuFragment.arguments = args
        menuFragment.show(
            activity.supportFragmentManager,
            "BottomSheetListMenuFragment-" + "PostDetailsFragment-BSMenu"
        )
    }

    /**
     * The trimmed text must be non-empty. post!! throws when no post is stored in the arguments.
     */
    private fun onSubmitComment() {
        val comment = commentText
        if (comment.isEmpty()) {
            return
        }
        presenter.replyToComment(post!!, comment)
    }

    /**
     * Whitespace is trimmed, so "  hi " sends "hi" and an input of only spaces gives "", which
     * keeps send disabled.
     */
    private val commentText: String
        get() = binding.commentInput.text.toString().trim()

    /**
     * Android picks the first state set that matches. An enabled button gets accentColor, and a
     * disabled one (-state_enabled) gets DEFAULT_ACCENT_COLOR.
     */
    private fun updateAccentColor() {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors =
            intArrayOf(accentColor, DEFAULT_ACCENT_COLOR)
        val sendButtonColors =
            ColorStateList(states, colors)
        ImageViewCompat.setImageTintList(binding.sendButton, sendButtonColors)
        updateSendButton()
    }

    private fun updateSendButton() {
        val inputText = commentText
        binding.sendButton.isEnabled = inputText.isNotEmpty()
    }

    /**
     * The section is shown only when the argument is true and comments are enabled. Otherwise it
     * is GONE, taking no space.
     */
    private fun updateAddCommentSection(isEdited: Boolean) {
        binding.addCommentSection.setVisibleOrGone(isEdited && viewModel.commentsEnabled)
    }

    /**
     * The lazy value reads the arguments once, so later changes to KEY_CIRCLE_ID are not seen.
     */
    val circleId: String? by lazy {
        requireArguments().getString("KEY_CIRCLE_ID")
    }

    /**
     * Throws if KEY_POST_ID is missing. onResume reads it only after hasPostId is true.
     */
    val postId: String by lazy {
        requireArguments().getString("KEY_POST_ID")!!
    }

    val feedId: String? by lazy {
        requireArguments().getString("KEY_FEED_ID")
    }

    /**
     * A null or empty KEY_POST_ID both count as having no post id.
     */
    private val hasPostId: Boolean by lazy {
        val postId = requireArguments().getString("KEY_POST_ID")
        postId != null && postId.isNotEmpty()
    }

    /**
     * Unlike the lazy ids, this reads the arguments on every access, so it returns whatever post
     * the latest show* callback stored.
     */
    val post: PostModel?
        get() = requireArguments().getSerializable("KEY_POST") as PostModel?

    private var accentColor = DlsPalette.dlsColors().brandColor.night.copy(alpha = 1f).toArgb()

    /**
     * A string that fails to parse becomes Color.TRANSPARENT. The tint is rebuilt straight away so
     * the send button picks up the new color.
     */
    override fun show(accentColorStr: String) {
        this.accentColor = ColorUtils.parseColor(Color.TRANSPARENT, accentColorStr)
        updateAccentColor()
    }

    /**
     * The raw list is kept for the id search in onCommentClicked, and the factory-sorted items
     * replace the comments in the state snapshot.
     */
    override fun showCircles(comments: List<PostBase>?) {
        viewModel.comments = comments
        // The runtime list must be an ArrayList, or this cast throws.
        val postViewModels = viewModel.itemFactory.sortItems(comments as ArrayList<PostBase>)
        viewModel.commentsState.update(viewModel.commentsState.snapshot.copy(comments = postViewModels))
        val args = requireArguments()
        // One-shot flag: it is reset to false before focusing, so later comment updates, or a
        // recreation that reuses these arguments, don't focus the input again.
        if (args.getBoolean("KEY_OPEN_COMMENT_INPUT")) {
            args.putBoolean("KEY_OPEN_COMMENT_INPUT", false)
            focusCommentInput()
        }
    }

    /**
     * Removes any pending outgoing comment from the list by setting it to Optional.empty.
     */
    override fun showProgress() {
        viewModel.commentsState.update(
            viewModel.commentsState.snapshot.copy(
                outgoingComment = Optional.empty()
            )
        )
    }

    override fun showPostHeader(outgoingComment: OutgoingComment) {
        // The input is cleared only when it still holds the text that was sent, so anything typed
        // afterwards is kept.
        if (outgoingComment.commentText == commentText) {
            binding.commentInput.setText("")
            binding.commentInput.clearFocus()
            KeyboardHelper.hideKeyboardFrom(requireContext(), binding.commentInput)
        }
        // The pending comment is drawn with the current accent color and stored as the snapshot's
        // outgoing comment.
        val outgoingViewModel = feedViewModelFactory.createItemHeader(
            outgoingComment,
            accentColor
        )
        viewModel.commentsState.update(
            viewModel.commentsState.snapshot.copy(
                outgoingComment = Optional.of(
                    outgoingViewModel
                )
            )
        )
    }

    override fun showReplies(post: PostModel) {
        loadedPost = post
        // Throws IllegalStateException unless the host activity implements PostActionCallback.
        // That is also what lets the cast below succeed.
        Preconditions.checkState(
            activity is PostActionCallback,
            "Either the enclosing Activity is null (lifecycle bug) or it's of a different kind."
        )
        // The circle name is shown only when KEY_SHOW_CIRCLE_NAME is true, which defaults to
        // false.
        val feedItem = feedViewModelFactory.createPostItem(
            post,
            false,
            requireArguments().getBoolean("KEY_SHOW_CIRCLE_NAME", false)
        )
        val postActionCallback = activity as PostActionCallback
        postActionCallback.onMenuAction(feedItem, postListener)
        // The post is passed to the activity's menu callback and shown with true, unlike the later
        // like and comment updates, which pass false.
        viewModel.showPost(feedItem, true)
        requireArguments().putSerializable("KEY_POST", post)
    }

    /**
     * The arguments are updated first, so the post getter already returns the new model while the
     * list and likes redraw.
     */
    override fun showLikeState(post: PostModel) {
        requireArguments().putSerializable("KEY_POST", post)
        val feedItem = feedViewModelFactory.createPostItem(
            post,
            false,
            requireArguments().getBoolean("KEY_SHOW_CIRCLE_NAME", false)
        )
        viewModel.showPost(feedItem, false)
        postLikeHelper.showLikes(post, feedItem)
    }

    /**
     * Same as showLikeState, except the like section is refreshed rather than shown.
     */
    override fun showCommentState(post: PostModel) {
        requireArguments().putSerializable("KEY_POST", post)
        val feedItem = feedViewModelFactory.createPostItem(
            post,
            false,
            requireArguments().getBoolean("KEY_SHOW_CIRCLE_NAME", false)
        )
        viewModel.showPost(feedItem, false)
        postLikeHelper.refreshLikes(post, feedItem)
    }

    /**
     * Dismisses the report sheet, if one is found under this tag, then confirms with a long
     * snackbar. showDialog does exactly the same.
     */
    override fun showEmpty() {
        val fragment =
            requireActivity().supportFragmentManager.findFragmentByTag("BottomSheetLayoutFragment-PostDetailsFragment-BSReport") as BottomSheetMenuBase?
        fragment?.dismiss()
        SnackbarUtils.showLongSnackbar(
            requireActivity(),
            getString(R.string.report_post_sent)
        )
    }

    override fun showDialog() {
        val fragment =
            requireActivity().supportFragmentManager.findFragmentByTag("BottomSheetLayoutFragment-PostDetailsFragment-BSReport") as BottomSheetMenuBase?
        fragment?.dismiss()
        SnackbarUtils.showLongSnackbar(
            requireActivity(),
            getString(R.string.report_post_sent)
        )
    }

    /**
     * Starts LoginActivity with request code 3456. Its OK result triggers refreshPost in
     * onActivityResult.
     */
    override fun hideKeyboard() {
        startActivityForResult(LoginActivity.createIntent(requireContext(), true), 3456)
    }

    /**
     * The counterpart of hideLoading: hides the indicator and shows the comment section if
     * comments are enabled.
     */
    override fun clearInput() {
        binding.loadingIndicator.visibility = View.GONE
        updateAddCommentSection(true)
    }

    /**
     * Example: with no circle id and an unedited post, isEdited is false, comments are enabled and
     * the section shows. With a circle id, isEdited is always true and the section hides.
     */
    override fun finishScreen() {
        val isEdited = if (circleId == null) post?.isEdited == true else true
        viewModel.commentsEnabled = !isEdited
        updateAddCommentSection(viewModel.commentsEnabled)
    }

    /**
     * Stops the report sheet's spinner, then offers retry or cancel. The comment and reason go in
     * the extras for the ReportCommentFailed handlers registered in onCreateView.
     */
    override fun showUserProfile(comment: PostBase, reason: ReportReason) {
        setReportSheetLoading(false)
        val activity = requireActivity()
        val config = ConfigDialogFragment.Config(
            R.string.report_post_send_failed_title,
            R.string.report_post_send_failed_body,
            R.string.retry,
            R.string.cancel
        )
        val extras = Bundle().apply {
            this.putSerializable("EXTRA_COMMENT", comment)
            this.putSerializable("EXTRA_REPORT_REASON", reason)
        }
        val dialog = ConfigDialogFragment()
        dialog.arguments = Bundle().apply {
            this.putParcelable("EXTRA_CONFIG", config)
            this.putString("EXTRA_MODEL_TAG", "PostDetailsFragment-ReportCommentFailed")
            this.putBundle("EXTRA", extras)
        }
        dialog.show(
            activity.supportFragmentManager,
            "AlertDialogFragment-" + "PostDetailsFragment-ReportCommentFailed"
        )
    }

    /**
     * Comment menu: it maps REPORT and COPY to the comment picker items and carries the comment
     * under EXTRA_COMMENT through the shared menu tag.
     */
    override fun showTags(
        comment: PostBase,
        feedMenuItems: Array<FeedMenuItemType>
    ) {
        val activity = requireActivity()
        val menuItems = feedMenuItems.map { feedMenuItemType ->
            when (feedMenuItemType) {
                FeedMenuItemType.REPORT -> PickerItem.Report
                FeedMenuItemType.COPY -> PickerItem.SHARE_COMMENT
            }
        }.toList()
        val extras = Bundle()
        extras.putSerializable("EXTRA_COMMENT", comment)
        val menuFragment = BottomSheetMenuFragment()
        val args = Bundle()
        args.putSerializable("EXTRA_ITEMS", ArrayList(menuItems))
        args.putString("EXTRA_MODEL_TAG", "PostDetailsFragment-BSMenu")
        args.putBundle("EXTRA", extras)
        menuFragment.arguments = args
        menuFragment.show(
            activity.supportFragmentManager,
            "BottomSheetListMenuFragment-" + "PostDetailsFragment-BSMenu"
        )
    }

    /**
     * Shows a fixed profanity message with an OK button. Nothing is shown when the fragment has no
     * context.
     */
    override fun showError(text: String) {
        val context = context
        if (context != null) {
            val builder = MessageDialogBuilder(context)
            builder.setNeutralText(R.string.ok)
            builder.setPositiveTextColor(R.color.theme_color_accent)
            // No title above the message, so it takes the builder's 24dp top padding.
            builder.TextMessageBuilder(24, builder)
                .apply { setText(R.string.circles_comment_profanity_detected) }
                .buildDialog()
                .show()
        }
    }

    /**
     * Sets both flags on the same activity-scoped report ViewModel that the report handlers use.
     */
    fun setReportSheetLoading(isProgressing: Boolean) {
        val activity = requireActivity()
        val reportViewModel = ViewModelProvider(activity).get(
            "PostDetailsFragment-BSReport",
            ReportViewModel::class.java
        )
        reportViewModel.isLoading.set(isProgressing)
        reportViewModel.isBusy.set(isProgressing)
    }

    /**
     * Post version of showUserProfile: it carries the post under EXTRA_POST and uses the
     * ReportPostFailed tag and handlers.
     */
    override fun showCommentOf(reason: ReportReason, post: PostModel) {
        setReportSheetLoading(false)
        val activity = requireActivity()
        val config = ConfigDialogFragment.Config(
            R.string.report_post_send_failed_title,
            R.string.report_post_send_failed_body,
            R.string.retry,
            R.string.cancel
        )
        val extras = Bundle().apply {
            this.putSerializable("EXTRA_POST", post)
            this.putSerializable("EXTRA_REPORT_REASON", reason)
        }
        val dialog = ConfigDialogFragment()
        dialog.arguments = Bundle().apply {
            this.putParcelable("EXTRA_CONFIG", config)
            this.putString("EXTRA_MODEL_TAG", "PostDetailsFragment-ReportPostFailed")
            this.putBundle("EXTRA", extras)
        }
        dialog.show(
            activity.supportFragmentManager,
            "AlertDialogFragment-" + "PostDetailsFragment-ReportPostFailed"
        )
    }

    override fun showComment(postModel: PostModel) {
        requireActivity().startActivity(
            DailyPledgeActivity.IntentFactory.createIntent(requireContext(), postModel)
        )
    }

    /**
     * With true, the host is cast to PostDetailsActivity and finished; the cast throws for any
     * other host. Otherwise a non-cancelable retry/cancel dialog is shown.
     */
    override fun setLikeEnabled(isEdited: Boolean) {
        if (isEdited) {
            (activity as PostDetailsActivity).finish()
        } else {
            var lipstick_red = accentColor
            // Opaque black as the accent is replaced by the lipstick_red resource for both dialog
            // button colors.
            if (lipstick_red == Color.BLACK) {
                lipstick_red = ContextCompat.getColor(
                    requireContext(),
                    R.color.lipstick_red
                )
            }
            val builder = MessageDialogBuilder(requireActivity())
            builder.setNeutralText(R.string.retry)
            builder.neutralTextColor = lipstick_red
            builder.setPositiveText(R.string.cancel)
            builder.positiveTextColor = lipstick_red
            builder.headerSection = ReportDialogListener(this)
            builder.cancelable = false
            builder.TextSectionBuilder(builder)
                .apply { setText(R.string.live_challenge_moderator_post_load_failed_title) }
                .toTextMessage()
                .apply { setText(R.string.live_challenge_moderator_post_load_failed_text) }
                .buildDialog()
                .show()
        }
    }

    /**
     * Shows a short snackbar anchored to snackbarAnchor, saying that another comment is still
     * being sent.
     */
    override fun scrollToTop() {
        val text =
            resources.getString(R.string.live_challenge_another_comment_is_being_sent)
        SnackbarUtils.showShortSnackbar(binding.snackbarAnchor, text)
    }

    /**
     * Scrolls to the last item, for example position 4 of 5. After 200 ms, which lifecycleScope
     * cancels if the fragment is destroyed, it binds the app bar's ElevatedBehavior to the list.
     * The casts throw if the host or the behavior is of another type.
     */
    override fun showRetry() {
        val position = viewModel.commentsState.size() - 1
        binding.recyclerView.scrollToPosition(position)
        lifecycleScope.launch {
            delay(200L)
            val activity = requireActivityStarted() as PostDetailsActivity
            val recyclerView = binding.recyclerView
            val layoutParams = activity.binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            val elevatedBehavior = layoutParams.behavior as ElevatedBehavior
            elevatedBehavior.bindRecyclerView(recyclerView, activity.binding.appBar)
        }
    }

    /**
     * Acts only when inputFocusState is true. Clearing focus before requesting it delivers a new
     * focus gain even if the input already had focus, so the presenter is told again.
     */
    fun focusCommentInput() {
        if (viewModel.inputFocusState.value == true) {
            binding.commentInput.clearFocus()
            binding.commentInput.requestFocus()
        }
    }

    /**
     * Shows the loading indicator and hides the comment section while loading.
     */
    override fun hideLoading() {
        binding.loadingIndicator.visibility = View.VISIBLE
        updateAddCommentSection(false)
    }

    override fun getLogTag(): String {
        return "PostDetailsFragment"
    }

    companion object {
        @JvmField
        val DEFAULT_ACCENT_COLOR = ColorUtils.parseColor(Color.TRANSPARENT, "#e7e7e7")
    }
}
