/*
 * Binds a live-challenge progress card. The generic CardData must be a ProgressItem, and its
 * primary and dark colors drive the gradient background, the accent bar and the icon tints. The
 * text color is chosen from the primary color, a fixed dark scrim and white. The card then loads
 * the avatar through Picasso and fills the title, day and member counts from string resources. The
 * CTA button goes through a menu click listener with action 1, and the members strip is delegated
 * to MembersViewUtils.
 */
package app.feed3

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import databinding.CardLiveChallengeStatsBinding
import app.home.HomePresenter
import app.today.cards.CardViewHolder
import app.ui.click.MenuItemClickListener
import app.ui.util.ColorUtils
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import home.items.CardData
import home.items.ProgressItem

class SolneZoStatsViewHolder(
    parent: ViewGroup,
    private val picasso: Picasso,
    presenter: HomePresenter
) : CardViewHolder<CardData, CardLiveChallengeStatsBinding>(parent, R.layout.card_live_challenge_stats, presenter) {

  private val resources: Resources = parent.resources

  override fun bind(card: CardData) {
    // Any other CardData subtype makes this cast throw ClassCastException before anything is
    // bound.
    val item: ProgressItem = card as ProgressItem
    super.bind(item)
    val binding = binding as CardLiveChallengeStatsBinding
    val darkColor = ColorUtils.blend(Color.TRANSPARENT, item.colorPrimaryDark())
    val primaryColor = ColorUtils.blend(Color.TRANSPARENT, item.colorPrimary())
    // GradientDrawable spaces the three stops evenly at 0, 0.5 and 1. The background is fully
    // primary at the top, fades to transparent by the middle and stays transparent below.
    val colors = intArrayOf(primaryColor,
        ColorUtils.withAlpha(0f, primaryColor),
        ColorUtils.withAlpha(0f, primaryColor))
    val draw = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
    binding.container.background = draw
    binding.accentBar.setBackgroundColor(primaryColor)
    val imageRequest = picasso.load(item.avatarUrl)
    // ARGB_8888 decodes the avatar with full color and an alpha channel.
    imageRequest.config(Bitmap.Config.ARGB_8888)
    imageRequest.into(binding.avatarImage, null)
    binding.leftIcon.setColorFilter(darkColor)
    binding.rightIcon.setColorFilter(darkColor)
    binding.ctaButton.setOnClickListener(
      MenuItemClickListener(1, this, item)
    )
    val textColor = ColorUtils.contrastColor(primaryColor, scrimColor, Color.WHITE)
    binding.challengeTitle.setTextColor(textColor)
    binding.challengeTitle.text = item.challengeName
    binding.dayNumberText.setTextColor(textColor)
    binding.dayNumberText.text = resources.getString(R.string.live_challenge_stats_day, item.day)
    binding.completedMembersText.setTextColor(textColor)
    binding.completedMembersText.text = resources.getString(R.string.live_challenge_stats_members_completed, item.completedCount)
    binding.inProgressMembersText.setTextColor(textColor)
    binding.inProgressMembersText.text = resources.getString(R.string.live_challenge_stats_members_in_progress, item.inProgressCount)
    // Passing null leaves the margin choice to the avatars view.
    MembersViewUtils.bindAvatars(binding.membersView, item.membersData, null)
  }

  companion object {
    /**
     * The 60% black scrim is computed once and shared by all holders.
     */
    private val scrimColor = ColorUtils.withAlpha(0.6f, Color.BLACK)
  }
}
