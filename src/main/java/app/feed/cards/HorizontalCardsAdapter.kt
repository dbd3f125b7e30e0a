package app.feed.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.editorial.EditorialSection
import app.today5.RitualPeriod
import app.util.support.BindingViewHolder
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import databinding.LayoutEditorialStackedCardButtonBinding

/**
 * The horizontal list of a stacked card buttons section: one row per card of [section], and a tap
 * on a row goes to [listener] with its card. The holder sets [section] before the list is laid out.
 */
class HorizontalCardsAdapter(
    val picasso: Picasso,
    val listener: OnCardItemClickListener,
    val onCardsChanged: () -> Unit
) : RecyclerView.Adapter<BindingViewHolder<LayoutEditorialStackedCardButtonBinding>>() {

    /** The period the section is shown in; the holders that pass none leave it null. */
    var period: RitualPeriod? = null

    constructor(picasso: Picasso, listener: OnCardItemClickListener, period: RitualPeriod) :
        this(picasso, listener, {}) {
        this.period = period
    }

    var section: EditorialSection? = null

    override fun getItemCount(): Int = section?.cards?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<LayoutEditorialStackedCardButtonBinding> {
        val binding: LayoutEditorialStackedCardButtonBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_editorial_stacked_card_button,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutEditorialStackedCardButtonBinding>, position: Int) {
        val card = section!!.cards[position]
        holder.binding.root.setOnClickListener { listener.onCardClicked(card) }
    }
}
