/*
 * Binds a today section header. bind works out the title, the call-to-action text and the icon
 * from the TodaySectionItem. It hands them to the data binding as a TodaySectionViewHolderData,
 * with this holder as its listener. When onAction is called, it switches on the item's action to
 * open progress or details through the presenter, or to hide the daily coaching collection card
 * from the today adapter.
 */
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

internal class TodaySectionViewHolder(
    private val parent: ViewGroup,
    private val remoteTextProvider: ConfigFeedPair,
    private val allDailyCoachingDismissing: AllDailyCoachingDismissing,
    private val presenter: HomePresenter
) : CardViewHolder<CardData, CardTodaySectionBinding>(parent, R.layout.card_today_section, presenter),
    SectionActionListener {

    /**
     * A null action and NONE both do nothing.
     */
    override fun onAction(item: TodaySectionItem) {
        when (item.action) {
            null -> Unit
            TodaySectionItem.Action.NONE -> Unit
            TodaySectionItem.Action.SHOW_ALL -> presenter.showProgress(item.type)
            TodaySectionItem.Action.CREATE_RITUAL -> presenter.openDetails()
            // The dismissing callback's target must be a TodayAdapter, or a ClassCastException is
            // thrown. Only the first item matching ItemPredicate(NoteItem, 0) is hidden, and if
            // none matches, nothing changes.
            TodaySectionItem.Action.DISMISS_ALL_COACHINGS -> {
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
        var title = item.identifier
        // A null or blank identifier falls back to a title chosen by type. Journey and challenge
        // types use the text stored under the key in remoteTextProvider, with the local string as
        // its default. The other listed types get an empty title, and any unlisted type makes bind
        // throw IllegalStateException.
        if (title == null || title.isBlank()) {
            title = when (item.type) {
                TodaySectionType.JOURNEY, TodaySectionType.CHALLENGE, TodaySectionType.LIVE_CHALLENGE -> {
                    val titleText = viewBinding.container.context.getString(R.string.today_section_dravovio)
                    remoteTextProvider.getTextForKey("text_home_dravovio_section_title", titleText)
                }
                TodaySectionType.RITUALS -> viewBinding.container.context.getString(R.string.today_section_rituals)
                TodaySectionType.DAILY_COACHING -> viewBinding.container.context.getString(R.string.today_section_daily_coaching)
                TodaySectionType.EDITORIAL -> ""
                TodaySectionType.ANNOUNCEMENTS -> ""
                TodaySectionType.ALL_DAILY_COACHINGS -> ""
                TodaySectionType.DAILY_PLEDGE -> ""
                TodaySectionType.WELCOME_HEADER, TodaySectionType.CURRENT_RITUAL -> ""
                else -> throw IllegalStateException("Unknown section")
            }
        }

        // CTA text, falling back to the button's default label
        var cta = item.cta
        val buttonType = item.action
        // NONE drops the CTA even when the item has text; for example, a cta "See more" with NONE
        // becomes null. Other actions keep non-blank item text and only replace blank text with
        // their default label. DISMISS_ALL_COACHINGS has no default, so a blank cta stays null
        // there.
        if (cta == null || cta.isBlank() || buttonType == TodaySectionItem.Action.NONE) {
            cta = when (buttonType) {
                null -> null
                TodaySectionItem.Action.NONE -> null
                TodaySectionItem.Action.SHOW_ALL -> viewBinding.container.context.getString(R.string.show_all)
                TodaySectionItem.Action.CREATE_RITUAL -> viewBinding.container.context.getString(R.string.create)
                TodaySectionItem.Action.DISMISS_ALL_COACHINGS -> null
            }
        }

        // Set CTA icon
        val icon = when (buttonType) {
            null -> 0
            TodaySectionItem.Action.NONE -> 0
            TodaySectionItem.Action.SHOW_ALL -> 0
            TodaySectionItem.Action.CREATE_RITUAL -> R.drawable.ic_home_page_plus
            TodaySectionItem.Action.DISMISS_ALL_COACHINGS -> R.drawable.ic_coaching_close
        }

        // Bind
        val viewHolderData = TodaySectionViewHolderData(item, title, cta, icon, this)
        viewBinding.setData(viewHolderData)
    }
}
