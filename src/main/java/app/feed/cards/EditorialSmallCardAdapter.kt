package app.feed.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.editorial.EditorialSection
import app.util.support.BindingViewHolder
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import databinding.LayoutEditorialSmallCardBinding

/**
 * The carousel of a small card collection: one small card per card of [section], and a tap on a
 * card goes to [listener] with it. The holder sets [section] before the list is laid out.
 */
class EditorialSmallCardAdapter(
    val picasso: Picasso,
    val listener: OnCardItemClickListener,
    val onCardsChanged: () -> Unit
) : RecyclerView.Adapter<BindingViewHolder<LayoutEditorialSmallCardBinding>>() {

    var section: EditorialSection? = null

    override fun getItemCount(): Int = section?.cards?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<LayoutEditorialSmallCardBinding> {
        val binding: LayoutEditorialSmallCardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_editorial_small_card,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutEditorialSmallCardBinding>, position: Int) {
        val card = section!!.cards[position]
        holder.binding.root.setOnClickListener { listener.onCardClicked(card) }
    }
}
