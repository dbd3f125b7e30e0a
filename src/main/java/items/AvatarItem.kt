package items

import co.sylavik.app.ui.views.avatars.HorizontalAvatarsView

/**
 * One avatar of a row of overlapping avatars, bound into layout_avatar_item: its size, the
 * negative margin that overlaps it with the previous one, and whether it is the last one showing
 * the call-to-action icon.
 */
data class AvatarItem(val size: Int,
                      val overlapMargin: Int,
                      val showCta: Boolean,
                      val ctaColor: Int,
                      val isOverlay: Boolean,
                      val avatarUrl: String,
                      val index: Int,
                      val clickListener: HorizontalAvatarsView.Listener?)
