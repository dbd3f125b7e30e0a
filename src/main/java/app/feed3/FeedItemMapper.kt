/*
 * Turns discussion and circle models into the view models the feed renders. buildMenuItems is the
 * list entry point: it drops unsupported entries, sends each PostModel through createPostItem, and
 * turns each SectionHeaderType into a SectionHeaderViewModel whose top spacing depends on its
 * position. Text and colors come from the Android context, and dates are formatted in the locale
 * reported by the language manager. Comment ages are measured against the injected clock. Post
 * rank labels are read from the scorer's shared label cache, which is filled on demand, and only
 * when the rank setting is on.
 */
package app.feed3

import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Intrinsics
import app.tortano.CircleInfo
import app.circles.viewmodel.TortaNoTopBarViewModel
import app.circles.viewmodel.TorsaBexCardViewModel
import app.circles.viewmodel.CommentFromApiViewModel
import app.circles.viewmodel.CommentViewModel
import app.circles.viewmodel.DailyPledgeViewModel
import app.circles.viewmodel.DiscussionFeedTopBarViewModel
import app.circles.viewmodel.OutgoingCommentViewModel
import app.circles.viewmodel.PostAttachmentViewModel
import app.circles.viewmodel.PostListMode
import app.circles.viewmodel.PostListMode.CIRCLES_AGGREGATED
import app.circles.viewmodel.PostListMode.DISCUSSION
import app.circles.viewmodel.PostViewModel
import app.circles.viewmodel.SectionHeaderViewModel
import app.datetime.NowSource
import app.discussion.model.TorsaBexModel
import app.discussion.model.DelegatingPostModel
import app.discussion.model.DiscussionFeedTopBarModel
import app.discussion.model.Keyed
import app.discussion.model.OutgoingComment
import app.discussion.model.PostBase
import app.discussion.model.PostModel
import app.discussion.model.SectionHeaderType
import app.discussion.model.SectionHeaderType.CIRCLE_ANNOUNCEMENTS
import app.discussion.model.SectionHeaderType.LATEST_POSTS
import app.discussion.model.SectionHeaderType.LATEST_MODERATOR_POST
import app.discussion.model.SectionHeaderType.RECENT_POSTS
import app.feed4.PostScorer
import app.keyword.KeywordResolver
import app.language.LanguageManager
import app.storage2.BooleanProperty
import app.storage2.UserStorage
import image.ImageUrls
import co.thefab.mind.R
import co.sylavik.shared.config.Feature
import co.sylavik.shared.util.RuntimeAssert
import members.MembersState
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat

/**
 * Maps discussion and circle models to view models. Strings and colors come from context.
 */
class FeedItemMapper(
  val context: Context,
  val dateTimeFactory: NowSource,
  val postRankCalculator: PostScorer,
  val keywordResolver: KeywordResolver,
  val settingsShowPostRank: BooleanProperty,
  val userStorage: UserStorage,
  val localeProvider: LanguageManager,
  val feature: Feature
) : FeedItemFactory {

  interface FeedItemMarker

  /**
   * Reads the user id from user storage on every call, so the top bar carries whoever is stored at
   * the moment it is built.
   */
  override fun createFeedItemViewModel(discussionFeedTopBar: DiscussionFeedTopBarModel): DiscussionFeedTopBarViewModel {
    return DiscussionFeedTopBarViewModel(
        currentUserId = userStorage.userId,
        discussionFeedTopBar = discussionFeedTopBar
    )
  }

  /**
   * Copies the circle's fields one to one. The passed resourceId becomes the members value, and
   * membersState is stored unchanged as memberData.
   */
  override fun createCoachingItem(
    model: CircleInfo,
    membersState: MembersState,
    resourceId: Int
  ): TortaNoTopBarViewModel {
    return TortaNoTopBarViewModel(
        title = model.circleName,
        isOfficial = model.isOfficial,
        members = resourceId,
        memberData = membersState,
        description = model.description,
        image = model.image,
        isJoined = model.isJoined,
        notificationsEnabledInitialState = model.isNotificationsEnabled,
        showTip = model.isShowTip,
    )
  }

  override fun createPostStatusItem(model: TorsaBexModel): TorsaBexCardViewModel {
    return TorsaBexCardViewModel(
      torsaBexModel = model
    )
  }

  /**
   * Works in two passes: filter keeps only PostModel and SectionHeaderType entries, then
   * mapIndexed converts what remains. Indexes count positions after filtering, so a header that
   * follows a dropped entry can still sit at index 0. Example: [header, post, header] yields a
   * header without big top spacing, then a post, then a header with big top spacing.
   */
  override fun buildMenuItems(
    items: List<Keyed>,
    mode: PostListMode
  ): List<Any> = items
      .filter { item: Any ->
        when (item) {
          is PostModel -> true
          is SectionHeaderType -> true
          else -> {
            // Reports the unhandled type. Returning false keeps the item out of the mapping pass,
            // whose else branch would otherwise throw.
            RuntimeAssert.crashInDebug("Type ${item.javaClass.simpleName} is not yet handled in Android.")
            false
          }
        }
      }
      .mapIndexed { index: Int, item: Any ->
        when (item) {
          is PostModel -> createPostItem(
            model = item,
            isListMode = true,
            showCircleName = mode == CIRCLES_AGGREGATED
          )
          is SectionHeaderType -> {
            // This flag is true for every header except the one at index 0, so only headers after
            // the first get the big top spacing.
            val firstItem = index != 0
            when (item) {
              LATEST_MODERATOR_POST -> {
                SectionHeaderViewModel(
                    useBigSpacingTop = firstItem,
                    iconRes = R.drawable.ic_moderator_section,
                    textRes = R.string.feed_section_latest_moderator_post,
                    iconTintColor = ContextCompat.getColor(context, R.color.turquoise_blue)
                )
              }
              // The aggregated feed and a single circle use different wording, but both use the
              // same icon and the red tint.
              CIRCLE_ANNOUNCEMENTS -> {
                val textRes = when (mode) {
                  CIRCLES_AGGREGATED -> R.string.circles_announcements_aggregated
                  else -> R.string.circles_announcements_circle
                }
                SectionHeaderViewModel(
                    useBigSpacingTop = firstItem,
                    iconRes = R.drawable.ic_moderator_section,
                    textRes = textRes,
                    iconTintColor = ContextCompat.getColor(context, R.color.lipstick_red)
                )
              }
              RECENT_POSTS -> {
                // The discussion feed tints this header blue; every other mode tints it red.
                val headerColorId: Int = if (mode == DISCUSSION) {
                  R.color.clear_blue_four
                } else {
                  R.color.lipstick_red
                }
                // This labelled return yields the value from the mapIndexed lambda only; it does
                // not return from buildMenuItems.
                return@mapIndexed SectionHeaderViewModel(
                    useBigSpacingTop = firstItem,
                    iconRes = R.drawable.ic_member_section,
                    textRes = R.string.feed_section_recent_posts,
                    iconTintColor = ContextCompat.getColor(context, headerColorId)
                )
              }
              // error() throws IllegalStateException. The filter above lets this header through,
              // so one LATEST_POSTS entry makes the whole call fail instead of skipping that
              // entry.
              LATEST_POSTS -> {
                error("LATEST_POSTS not supported. Public profile is not implemented for Android.")
              }
              else -> error("Unknown feed section header: $item")
            }
          }
          else -> throw IllegalArgumentException("Cannot map $item to any of the supported FeedItem instances")
        }
      }

  /**
   * Keeps the input order and does no sorting. Each post becomes a comment view model with a
   * relative age string, and the output list is presized to the input length.
   */
  override fun sortItems(
    items: ArrayList<PostBase>
  ): ArrayList<CommentFromApiViewModel> {
    // The clock is read once, so every item in the batch is aged against the same instant.
    val now = dateTimeFactory.now()

    val sortedItems = ArrayList<CommentFromApiViewModel>(items.size)

    items.forEach {
      // Joda counts whole elapsed units and drops the remainder, and the largest nonzero unit wins
      // below. Example: 26 hours gives days = 1, so the text is the day string with 1. 50 minutes
      // gives hours = 0 and minutes = 50. A createdAt in the future gives negative counts and
      // falls through to "just now".
      val days = Days.daysBetween(it.createdAt, now).days
      val hours = Hours.hoursBetween(it.createdAt, now).hours
      val minutes = Minutes.minutesBetween(it.createdAt, now).minutes

      // Received comments keep the author's moderator flag, and the post id doubles as the comment
      // id.
      val commentAuthor = CommentViewModel(
        it.text,
        it.author.fullName,
        it.author.photoUrl,
        it.author.isModerator,
        it.id
      )
      val commentTimeStamp: String = when {
        days > 0 -> context.getString(R.string.live_challenge_day_short, days)
        hours > 0 -> context.getString(R.string.live_challenge_hour_short, hours)
        minutes > 0 -> context.getString(R.string.live_challenge_minute_short, minutes)
        else -> context.getString(R.string.just_now)
      }
      sortedItems.add(
        CommentFromApiViewModel(
          commentAuthor,
          it.id,
          commentTimeStamp
        )
      )
    }

    return sortedItems
  }

  override fun createPostItem(
    model: PostModel,
    isListMode: Boolean,
    showCircleName: Boolean
  ): PostViewModel {
    // A post without an author cannot be mapped; the exception stops the caller's whole list
    // build.
    val author = model.author ?: throw IllegalArgumentException("Author cannot be null for a SolneZo Post")

    val circleImage = model.image
    val circleId = circleImage?.circleId
    // The circle id is kept even when the name is hidden, so circle coloring still applies in
    // non-aggregated lists.
    val circleName = circleImage?.circleName?.takeIf { showCircleName }

    val isDeleted = model.isEdited && (model.isReported || model.isDeleted)

    val isCircle = circleId != null

    val media = model.media
    // A pledge card is built only when the post has both circle info and media. Otherwise the
    // field is null.
    val pledge = if (circleImage == null || media == null) null else {
      // "{{CIRCLE_NAME}}" is replaced with the circle's name. This applies to the default title
      // and to a custom button text, but not to a custom title or the default button text. A blank
      // custom title falls back to the default. Avatars are capped at the first 8 photo URLs.
      val circleNameKeyword = keywordResolver.withKeyword("{{CIRCLE_NAME}}", circleImage.circleName)
      val resources = context.resources
      DailyPledgeViewModel(
        title = media.title.takeUnless { it.isNullOrBlank() } ?: circleNameKeyword.resolve(resources.getString(R.string.daily_pledge_default_title)),
        pledge = media.pledge,
        content = media.content,
        showFullContent = media.isShowFullContent,
        buttonText = media.buttonText.let { if (it.isNullOrBlank()) resources.getString(R.string.circles_feed_pledge_now) else circleNameKeyword.resolve(it) },
        buttonDeeplink = media.buttonDeeplink,
        alternateScript = media.alternateScript,
        avatars = media.visibleUsersPledged.take(8).map { it.photoUrl }.takeIf { it.size >= 1 } ?: emptyList(),
        numberOfUsersPledged = media.numberOfUsersPledged,
        isPledged = media.isPledged,
        isActivePledge = media.isActivePledge
      )
    }

    // Avatars of users who liked the post. A path such as "avatars/1.png" has no scheme, so it is
    // made loadable. Full URLs pass through unchanged.
    val postAttachments = model.attachments.map {
      var photoUrl = it.photoUrl
      // Relative avatar paths get turned into absolute URLs
      if (Uri.parse(photoUrl).scheme == null) {
        photoUrl = ImageUrls.toUrl(photoUrl)
      }
      photoUrl
    }
    val postText = model.text
    // Only DelegatingPostModel carries menu items. Every other post gets null feedMenuItems.
    val attachments2 = if (model is DelegatingPostModel) model.attachments2 else null

    // The quoted prefix is emitted verbatim before the day and the localized month name. For the
    // 5th of March in an English locale, the date part reads "05 March".
    val dateFormatter = DateTimeFormat.forPattern("'\u00b7 'dd MMMM").withLocale(localeProvider.currentLocale)
    // The quoted '%s' is emitted literally. The result looks like "05 March %s 3:07 PM", with the
    // placeholder left between date and time.
    val dateTimeFormatter = DateTimeFormat.forPattern("dd MMMM '%s' h:mm a").withLocale(localeProvider.currentLocale)

    // Both strings are rendered in createdAt's own time zone. Only the locale comes from the
    // language manager.
    val date = model.createdAt.toString(dateFormatter)
    val dateTime = model.createdAt.toString(dateTimeFormatter)

    return PostViewModel(
      id = model.id,
      text = postText,
      postPhoto = model.visibility,
      commentsCount = model.commentCount,
      likesCount = model.likeCount,
      isLikedBy = postAttachments,
      createdAt = model.createdAt,
      authorFullName = author.fullName,
      authorPhotoUrl = author.photoUrl,
      authorIsModerator = author.isModerator,
      isLiked = model.isHidden,
      postAttachmentViewModel = model.attachment?.let { PostAttachmentViewModel(it) },
      isListMode = isListMode,
      circleId = circleId,
      circleName = circleName,
      showTopAccentLine = isDeleted,
      dailyPledgeViewModel = pledge,
      useCircleColors = isCircle,
      rankText = if (!settingsShowPostRank.value) {
        ""
      } else {
        // The scorer is invoked only on a cache miss, and the label is then read from the cache
        // again. The text therefore depends on score storing a label under this same key. With "3"
        // cached the text is "RANK: 3". If the entry is still missing, stringPlus yields "RANK:
        // null".
        val rankLabelId = postRankCalculator.cacheKey(model)
        if (postRankCalculator.labelCache.get(rankLabelId) == null) {
          postRankCalculator.score(model)
        }
        val rankValue = postRankCalculator.labelCache.get(rankLabelId)
        Intrinsics.stringPlus("RANK: ", rankValue)
      },
      feedMenuItems = attachments2,
      creationDateShort = date,
      creationDateFull = dateTime,
      isLikeAndCommentActionVisible = feature.evaluateFlag("like_comment_enabled")
    )
  }

  /**
   * Outgoing comments are never shown as moderator comments, and they carry no id.
   */
  override fun createItemHeader(
    model: OutgoingComment,
    accentColor: Int
  ): OutgoingCommentViewModel {
    val commentViewModel = CommentViewModel(
        model.commentText,
        model.authorFullName,
        model.authorPhotoUrl,
        false,
        null
    )

    return OutgoingCommentViewModel(
        commentViewModel,
        sendingFailed = model.isSendingFailed,
        accentColor = accentColor
    )
  }
}
