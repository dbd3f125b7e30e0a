/*
 * Shows a list of daily coaching items inside one full-span card that cannot be swiped away. The
 * constructor attaches a CardSnapHelper to the collection list and installs one
 * DailyCoachingCardAdapter. Each bind swaps that adapter's items and, when there are at least two,
 * posts a delayed scroll to the selected one. Recycling walks the collection's view tree and
 * releases the players of visible player views.
 */
package app.today.cards

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.audio.AudioDurationProvider
import app.feed.cards.DailyCoachingCardAdapter
import app.home.HomePresenter
import co.thefab.mind.R
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.squareup.picasso.Picasso
import databinding.LayoutAllDailyCoachingCardCollectionBinding
import home.items.CardData
import home.items.NoteItem
import runnables.ScrollRunnable
import snapping.CardSnapHelper

class AudioCollectionViewHolder(
    private val parent: ViewGroup,
    picasso: Picasso,
    presenter: HomePresenter,
    audioFileDurationProvider: AudioDurationProvider
) : CardViewHolder<CardData, LayoutAllDailyCoachingCardCollectionBinding>(
    parent,
    R.layout.layout_all_daily_coaching_card_collection,
    presenter
) {

    companion object {
        // Releases the player of every visible player view in the given view tree
        fun releasePlayers(root: View?) {
            // Recursion stops at a player view, so its children are not searched. Hidden or gone
            // player views keep their players, and a null root matches neither branch, so nothing
            // happens.
            if (root is StyledPlayerView) {
                if (root.visibility == View.VISIBLE) {
                    root.player?.release()
                }
            } else if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    releasePlayers(root.getChildAt(i))
                }
            }
        }
    }

    /**
     * Created once in init and reused by every bind, which only replaces its item list.
     */
    private val adapter: DailyCoachingCardAdapter

    init {
        CardSnapHelper().attachToRecyclerView((binding as LayoutAllDailyCoachingCardCollectionBinding).collection)
        adapter = DailyCoachingCardAdapter(
            picasso,
            presenter,
            audioFileDurationProvider
        )
        (binding as LayoutAllDailyCoachingCardCollectionBinding).collection.adapter = adapter
    }

    override fun isSwipeable(): Boolean = false

    override fun isFullSpan(): Boolean = true

    override fun bind(data: CardData) {
        val item = data as NoteItem
        super.bind(item)

        val items = item.items
        adapter.dailyCoachingItems = items
        // The whole list is swapped at once, so every row is redrawn rather than single changes
        // being reported.
        adapter.notifyDataSetChanged()

        // With zero or one item there is nothing to scroll to, so no scroll is posted.
        if (items.size <= 1) {
            return
        }

        // Matches each item's state against the selected id. For example, states [a, b, c] with
        // selectedId b give index 1, and the scroll runs 500 ms later on the main thread. With no
        // match the index is -1 and no scroll is posted.
        val index = items.indexOfFirst { it.state == item.selectedId }
        if (index != -1) {
            Handler(Looper.getMainLooper()).postDelayed(ScrollRunnable(index, 1, this), 500L)
        }
    }

    override fun startAnimation(pageStage: Int) {
        BaseViewHolder.animateView(
            (binding as LayoutAllDailyCoachingCardCollectionBinding).root,
            pageStage + 200,
            null
        )
    }

    /**
     * Releases only players in the collection list's subtree, since that is the root passed in.
     */
    override fun onRecycle() {
        releasePlayers((binding as LayoutAllDailyCoachingCardCollectionBinding).collection)
    }
}
