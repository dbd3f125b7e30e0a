/*
 * Binds daily coaching items into RecyclerView cards. Each card shows either an image loaded with
 * Picasso or a looping ExoPlayer video, plus a title, subtitle, audio duration and an optional
 * button. A video binding builds a fresh player, and the card keeps it until the image branch or
 * onViewRecycled releases it. Layout depends on the list size: a lone item uses its single image
 * or video URL and fills the width, while several items use the regular URLs and fixed card
 * dimensions. Clicks on the card or its button call presenter.showReminder.
 */
package app.feed.cards

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.animation2.ResourceUtils
import app.audio.AudioDurationProvider
import databinding.LayoutDailyCoachingCardBinding
import colors.ColorAlphaUtils
import app.home.HomePresenter
import app.ui.util.ColorUtils
import app.ui.util.DimensionUtils
import text.StringUtils
import app.util.support.BindingViewHolder
import co.thefab.mind.R
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.Ln
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.squareup.picasso.Picasso
import home.items.DailyCoachingItem

class DailyCoachingCardAdapter(
   val picasso: Picasso,
   val presenter: HomePresenter,
   val audioFileDurationProvider: AudioDurationProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   /**
    * Must be assigned before the RecyclerView asks for its size, because getItemCount reads it and
    * reading a lateinit property before assignment throws.
    */
   lateinit var dailyCoachingItems: List<DailyCoachingItem>

   companion object {
      // Also reused as the card height when only one item is shown, so a lone card is full width
      // and 340 dp tall.
      val CARD_WIDTH = DimensionUtils.dp(340)
   }

   override fun getItemCount() = dailyCoachingItems.size

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val dailyCoachingCardBinding = (holder as BindingViewHolder<*>).binding as LayoutDailyCoachingCardBinding
      val item = dailyCoachingItems[position]
      ViewUtils.setBackgroundColor(
         ColorUtils.parseColorOrDefault(Color.TRANSPARENT, item.color),
         dailyCoachingCardBinding.cardBackground
      )
      // Size 1 picks the single variants; a list of three items uses imageUrl and videoUrl for
      // every card.
      val imageUrl =
         if (dailyCoachingItems.size == 1) item.singleImageUrl else item.imageUrl
      val videoUrl =
         if (dailyCoachingItems.size == 1) item.singleVideoUrl else item.videoUrl
      // An image wins over a video. When both are null or empty, neither branch runs, and the
      // views keep the visibility left by this holder's previous binding.
      when {
         !imageUrl.isNullOrEmpty() -> {
            dailyCoachingCardBinding.image.visibility = View.VISIBLE
            dailyCoachingCardBinding.video.visibility = View.GONE
            // Releases any player left over from an earlier video binding of this recycled holder.
            releasePlayer(dailyCoachingCardBinding)
            val picassoRequest = picasso.load(imageUrl)
            picassoRequest.into(dailyCoachingCardBinding.image, null)
         }

         !videoUrl.isNullOrEmpty() -> {
            dailyCoachingCardBinding.video.visibility = View.VISIBLE
            dailyCoachingCardBinding.image.visibility = View.GONE
            val context = dailyCoachingCardBinding.video.context
            // Web addresses are played directly, other values name a bundled raw resource
            val videoUri = if (StringUtils.isUrl(videoUrl)) {
               Uri.parse(videoUrl)
            } else {
               RawResourceDataSource.buildRawResourceUri(
                  ResourceUtils.getResourceId(context, videoUrl, true)
               )
            }
            val mediaItem = MediaItem.Builder().setUri(videoUri).build()
            // Releases a player still attached to the view before replacing it, so rebinding a
            // video card doesn't leave the old one running.
            dailyCoachingCardBinding.video.player?.release()
            // Repeats the single item forever and starts playing as soon as it's prepared.
            val exoPlayer = ExoPlayer.Builder(context).build().also {
               it.repeatMode = Player.REPEAT_MODE_ONE
               it.playWhenReady = true
            }
            // DefaultDataSource.Factory covers both http(s) URIs and the raw resource URIs built
            // above.
            val mediaSource = ProgressiveMediaSource.Factory(
               DefaultDataSource.Factory(context),
               DefaultExtractorsFactory()
            ).createMediaSource(mediaItem)
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            dailyCoachingCardBinding.video.player = exoPlayer
         }
      }
      // Parsed from item.color again, with transparent as the given default.
      val backgroundColor = ColorUtils.parseColorOrDefault(
         Color.TRANSPARENT,
         item.color
      )
      // Card colour at the bottom fading out to transparent at the top
      val backgroundColorGradient = intArrayOf(
         backgroundColor,
         backgroundColor,
         ColorAlphaUtils.setAlpha(
            backgroundColor,
            0
         )
      )
      // BOTTOM_TOP puts the first entry at the bottom, and the three stops sit evenly at 0, 0.5
      // and 1. The colour is therefore solid over the lower half and fades to clear over the upper
      // half.
      val shapeDrawable = GradientDrawable(
         GradientDrawable.Orientation.BOTTOM_TOP, backgroundColorGradient
      )
      dailyCoachingCardBinding.gradientOverlay.background = shapeDrawable
      val duration = dailyCoachingCardBinding.duration
      dailyCoachingCardBinding.title.text = item.title
      dailyCoachingCardBinding.subtitle.text = item.subtitle
      dailyCoachingCardBinding.buttonText.text = item.buttonText
      // If getDurationText throws IllegalArgumentException, the bind carries on and the duration
      // is made INVISIBLE, which keeps its space in the layout, unlike GONE.
      try {
         duration.text = audioFileDurationProvider.getDurationText(item.audio)
         duration.visibility = View.VISIBLE
      } catch (e: IllegalArgumentException) {
         Ln.e("DailyCoachingCardCollectionAdapter", e, "Failed to get audio duration")
         duration.visibility = View.INVISIBLE
      }

      // One listener serves both the button and the whole card.
      val clickListener = View.OnClickListener { presenter.showReminder(item) }
      if (item.showButton) {
         // Button text and icon use the same colour parse as the card background.
         val buttonColor = ColorUtils.parseColorOrDefault(Color.TRANSPARENT, item.color)
         dailyCoachingCardBinding.button.apply {
            setTextColor(buttonColor)
            iconTint = ColorStateList.valueOf(buttonColor)
            setOnClickListener(clickListener)
            visibility = View.VISIBLE
         }
      } else {
         dailyCoachingCardBinding.button.visibility = View.GONE
      }
      dailyCoachingCardBinding.root.setOnClickListener(clickListener)
      // The holder's existing params are edited in place and set back at the end, because
      // assigning layoutParams makes the view request a new layout.
      var layoutParams = dailyCoachingCardBinding.cardContainer.layoutParams
      if (dailyCoachingItems.size == 1) {
         layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
         layoutParams.height = CARD_WIDTH
      } else {
         // Several items: fixed width and height come from dimension resources, truncated to whole
         // pixels by toInt. run returns the same params object.
         layoutParams = dailyCoachingCardBinding.root.context.resources.run {
            layoutParams.apply {
               width = getDimension(R.dimen.daily_coaching_card_width).toInt()
               height = getDimension(R.dimen.daily_coaching_card_height).toInt()
            }
         }
      }
      dailyCoachingCardBinding.cardContainer.layoutParams = layoutParams
   }

   /**
    * Frees the video player when a card scrolls away and its holder is recycled.
    */
   override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
      releasePlayer((holder as BindingViewHolder<*>).binding as LayoutDailyCoachingCardBinding)
   }

   /** A card's player is released; binding a video again builds a new one. */
   private fun releasePlayer(binding: LayoutDailyCoachingCardBinding) {
      binding.video.player?.release()
      binding.video.player = null
   }

   /**
    * Every card uses one layout, so viewType is ignored. The binding is wrapped in a
    * BindingViewHolder, which onBindViewHolder casts back to LayoutDailyCoachingCardBinding.
    */
   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
   ): RecyclerView.ViewHolder {
      // attachToParent is false because the RecyclerView attaches the view itself.
      val binding: ViewDataBinding = DataBindingUtil.inflate(
         LayoutInflater.from(parent.context),
         R.layout.layout_daily_coaching_card,
         parent,
         false,
         null
      )
      return BindingViewHolder(binding)
   }
}
