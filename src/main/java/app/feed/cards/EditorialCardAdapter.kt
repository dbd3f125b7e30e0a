package app.feed.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SolneZoCardBinding
import app.datetime.NowSource
import app.editorial.EditorialSection
import com.squareup.picasso.Picasso

/**
 * The list of a big card collection: one editorial card (with its live challenge badge) per card
 * of [section]; a tap on a card goes to [listener] with it. The holder sets [section] before the
 * list is laid out.
 */
class EditorialCardAdapter(
    val picasso: Picasso,
    val dateTimeFactory: NowSource,
    val listener: OnCardItemClickListener,
    val onCardsChanged: () -> Unit
) : RecyclerView.Adapter<SolneZoCardViewHolder>() {

    var section: EditorialSection? = null

    override fun getItemCount(): Int = section?.cards?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolneZoCardViewHolder {
        val binding = SolneZoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SolneZoCardViewHolder(binding, listener, dateTimeFactory, picasso)
    }

    override fun onBindViewHolder(holder: SolneZoCardViewHolder, position: Int) {
        holder.bind(section!!.cards[position])
    }
}
