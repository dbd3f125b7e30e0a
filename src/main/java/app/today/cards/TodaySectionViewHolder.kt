package app.today.cards

import android.view.ViewGroup
import app.config4.ConfigFeedPair
import app.home.HomePresenter
import app.today.adapter.ItemPredicate
import app.today.adapter.TodayAdapter
import callbacks.AllDailyCoachingDismissing
import co.thefab.mind.R
import databinding.CardTodaySectionBinding
import home.items.CardData
import home.items.NoteItem
import home.items.TodaySectionItem
import home.items.TodaySectionType

/**
 * Header row for a today section. It resolves the title, the call-to-action text and the icon, and
 * handles the action button in onAction.
 */
internal class TodaySectionViewHolder(
    private val parent: ViewGroup,
    private val remoteTextProvider: ConfigFeedPair,
    private val allDailyCoachingDismissing: AllDailyCoachingDismissing,
    private val presenter: HomePresenter
) : CardViewHolder<CardData, CardTodaySectionBinding>(parent, R.layout.card_today_section, presenter),
    SectionActionListener {

    /**
     * Null and NONE buttons do nothing. Every other button maps to one presenter call, except
     * HIDE, which changes the adapter.
     */
    override fun onAction(item: TodaySectionItem) {
        when (item.button) {
            null -> Unit
            TodaySectionItem.Button.NONE -> Unit
            TodaySectionItem.Button.SHOW_ALL -> presenter.showProgress(item.type)
            TodaySectionItem.Button.CREATE -> presenter.onSectionCreateClicked()
            TodaySectionItem.Button.HIDE -> {
                // Dismiss the daily coaching collection card
                val adapter = allDailyCoachingDismissing.target as TodayAdapter
                adapter.adapterData.items.stream()
                    .filter(ItemPredicate(NoteItem::class.java, 0))
                    .findFirst()
                    .ifPresent { collection -> adapter.hide(collection) }
            }
        }
    }

    override fun bind(data: CardData) {
        val item = data as TodaySectionItem
        super.bind(item)

        val viewBinding = binding as CardTodaySectionBinding

        // Title
        var title = item.title
        // A null or blank title falls back by section type. Collection and UNKNOWN sections get an
        // empty title; any other unlisted type throws.
        if (title == null || title.isBlank()) {
            title = when (item.type) {
                TodaySectionType.DRAVOVIO_UPDATE, TodaySectionType.DRAVOVIO_UNLOCK, TodaySectionType.DRAVOVIO -> {
                    val titleText = viewBinding.container.context.getString(R.string.today_section_dravovio)
                    remoteTextProvider.getTextForKey("text_home_dravovio_section_title", titleText)
                }
                TodaySectionType.RITUALS -> viewBinding.container.context.getString(R.string.today_section_rituals)
                TodaySectionType.DAILY_COACHING -> viewBinding.container.context.getString(R.string.today_section_daily_coaching)
                TodaySectionType.REMINDER_COLLECTION -> ""
                TodaySectionType.CHALLENGE_COLLECTION -> ""
                TodaySectionType.STORY_COLLECTION -> ""
                TodaySectionType.EXPLORE_COLLECTION -> ""
                TodaySectionType.UNKNOWN -> ""
                else -> throw IllegalStateException("Unknown section")
            }
        }

        // CTA text, falling back to the button's default label
        var cta = item.cta
        val buttonType = item.button
        // NONE always clears the text, even a non-blank item.cta. For example, cta "More" with
        // NONE yields null, so hasCta is false.
        if (cta == null || cta.isBlank() || buttonType == TodaySectionItem.Button.NONE) {
            cta = when (buttonType) {
                null -> null
                TodaySectionItem.Button.NONE -> null
                TodaySectionItem.Button.SHOW_ALL -> viewBinding.container.context.getString(R.string.show_all)
                TodaySectionItem.Button.CREATE -> viewBinding.container.context.getString(R.string.create)
                TodaySectionItem.Button.HIDE -> null
            }
        }

        // Set CTA icon
        val icon = when (buttonType) {
            // 0 means no icon. The icon only shows when the resolved text is empty, as with HIDE.
            null -> 0
            TodaySectionItem.Button.NONE -> 0
            TodaySectionItem.Button.SHOW_ALL -> 0
            TodaySectionItem.Button.CREATE -> R.drawable.ic_home_page_plus
            TodaySectionItem.Button.HIDE -> R.drawable.ic_coaching_close
        }

        // Bind
        val viewHolderData = TodaySectionViewHolderData(item, title, cta, icon, this)
        viewBinding.setData(viewHolderData)
    }
}
