/*
 * Fills a SolneZo editorial card from an EditorialCardItem. bindButton, bindTexts and loadImage
 * set click handling, texts and the image, and then the call-to-action button and badge are chosen
 * from the item. Cards with SolneZo info get the badge bound with the current time and keep the
 * button only while the status is UPCOMING or OPEN. Other cards always hide the badge and show the
 * button only when a deeplink, challenge id, training id or share deeplink is present.
 */
package app.feed.cards

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import co.thefab.mind.R
import co.sylavik.app.ui.views.SolneZoBadge
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus
import app.editorial.EditorialCardItem
import app.datetime.NowSource
import app.databinding.SolneZoCardBinding
import colors.ColorAlphaUtils
import app.ui.util.ColorUtils
import text.StringUtils
import com.squareup.picasso.Picasso

class SolneZoCardBinder(
    val binding: SolneZoCardBinding,
    listener: OnCardItemClickListener,
    val dateTimeFactory: NowSource,
    picasso: Picasso,
) : ArticleHolder(picasso, listener) {

    fun bind(cardItem: EditorialCardItem) {
        // Built for every card, but bound only for cards with SolneZo info; the time is read once
        // per bind.
        val journeyBadge =
            SolneZoBadge(binding.solneZoBadge, dateTimeFactory.now())
        val articleItem = binding.root
        val ctaButton = binding.button
        bindButton(articleItem, ctaButton, cardItem)
        bindTexts(
            cardItem,
            binding.label,
            binding.title,
            binding.subtitle
        )
        val challengeItemBackground =
            ColorUtils.parseColorOrDefault(Color.TRANSPARENT, cardItem.primaryColor)
        loadImage(
            binding.image,
            Gravity.CENTER, challengeItemBackground, cardItem.image
        )

        val isChallengeCard = cardItem.hasSolneZoInfo()
        if (isChallengeCard) {
            // Reached only after hasSolneZoInfo. Inside with, config, status and ctaColor resolve
            // on the info object, and the local status shadows its property.
            with(cardItem.solneZoInfo.get()) {
                val challenge = config
                val status = status

                journeyBadge.bind(challenge, status)
                when (status) {
                    // UPCOMING and OPEN tint the button with the info's ctaColor, given
                    // lipstick_red as the default colour resource; every other status hides the
                    // button.
                    SolneZoStatus.UPCOMING, SolneZoStatus.OPEN -> tintButton(
                        binding,
                        ColorUtils.parseColorOrDefaultRes(
                            articleItem.context,
                            ctaColor,
                            R.color.lipstick_red
                        )
                    )

                    else -> {
                        ctaButton.visibility = View.GONE
                    }
                }
            }
        } else {
            val hasPrimaryLink = StringUtils.isNotEmpty(cardItem.deeplink)
            // The button only shows when the card has somewhere to lead to
            if (!hasPrimaryLink && !StringUtils.isNotEmpty(cardItem.challengeId) && !StringUtils.isNotEmpty(
                    cardItem.trainingId
                )
            ) {
                // With no deeplink, challenge id or training id, a share deeplink alone still
                // shows the button, tinted with ctaColor. With none of the four, both the button
                // and the badge are hidden.
                if (StringUtils.isNotEmpty(cardItem.shareDeeplink)) {
                    tintButton(binding, ColorUtils.parseColorOrDefault(Color.TRANSPARENT, cardItem.ctaColor))
                    binding.solneZoBadge.visibility = View.GONE
                } else {
                    binding.solneZoBadge.visibility = View.GONE
                    ctaButton.visibility = View.GONE
                }
            } else {
                // With a deeplink, challenge id or training id present, the button is tinted with
                // the card's primary colour.
                tintButton(
                    binding,
                    ColorUtils.parseColorOrDefault(Color.TRANSPARENT, cardItem.primaryColor)
                )
                binding.solneZoBadge.visibility = View.GONE
            }
        }
        // The label shows only for cards with SolneZo info and a non-empty label.
        binding.label.visibility =
            if (StringUtils.isNotEmpty(cardItem.label) && cardItem.hasSolneZoInfo()
            ) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Always ends by making the button visible, so a caller that hides the button must not
         * call this afterwards.
         */
        @JvmStatic
        fun tintButton(binding: SolneZoCardBinding, color: Int) {
            // Translucent background in the same colour as the icon
            ViewUtils.setBackgroundTint(
                ColorAlphaUtils.setAlpha(
                    color,
                    25
                ),
                binding.button
            )
            binding.button.iconTint = ColorStateList.valueOf(color)
            binding.button.visibility = View.VISIBLE
        }
    }
}
