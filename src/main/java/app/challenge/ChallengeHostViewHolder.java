/*
 * Holds the host card's binding together with the image loader and the challenge click listener.
 * All three are fixed in the constructor for whoever binds the card.
 */
package app.challenge;

import app.util.support.BindingViewHolder;

import com.squareup.picasso.Picasso;

import databinding.LayoutChallengeListHostBinding;

/**
 * Holder of the host card at the top of the challenge list.
 */
public final class ChallengeHostViewHolder extends BindingViewHolder<LayoutChallengeListHostBinding> {
    public final Picasso picasso;
    public final ChallengeListAdapter.ChallengeClickListener clickListener;

    public ChallengeHostViewHolder(Picasso picasso, ChallengeListAdapter.ChallengeClickListener clickListener,
                                   LayoutChallengeListHostBinding binding) {
        // The base holder keeps the binding and exposes it as `binding`.
        super(binding);
        this.picasso = picasso;
        this.clickListener = clickListener;
    }
}
