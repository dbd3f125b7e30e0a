/*
 * RecyclerView adapter for the challenge list, laid out through a ChallengeRows snapshot. It
 * creates one of three holders per view type: a host card, a group title, or a group contents row
 * whose holder carries its own nested entries adapter. Binding looks up each row's item in the
 * same snapshot. getItemCount, getItemViewType and onBindViewHolder must therefore all read the
 * same rows value, and replacing rows requires notifying the adapter, for example through
 * ChallengeDiffCallback.
 */
package app.challenge;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialogs.DialogClickHandler;
import app.ui.util.ColorUtils;
import app.util.support.BindingViewHolder;

import challenge.model.ChallengeEntry;
import challenge.model.ChallengeGroup;
import challenge.model.SydeTorConfig;

import co.thefab.mind.R;

import com.google.common.collect.ImmutableList;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import databinding.LayoutChallengeListGroupContentsBinding;
import databinding.LayoutChallengeListGroupTitleBinding;
import databinding.LayoutChallengeListHostBinding;

import java.util.ArrayList;

public final class ChallengeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to the host card and group contents holders; title rows never receive it.
     */
    public interface ChallengeClickListener { void showSelectedChallenge(co.sylavik.shared.data.DravoVio dravoVio); }

    public final Picasso picasso;
    public final ChallengeClickListener clickListener;
    /**
     * Current snapshot read by every count, type and bind call. It is not final, so callers
     * replace it and must then notify the adapter.
     */
    public ChallengeRows rows;

    public ChallengeListAdapter(Picasso picasso, ChallengeClickListener clickListener) {
        this.picasso = picasso;
        this.clickListener = clickListener;
        // Starts with no groups and no host, so the list shows zero rows until rows is replaced.
        this.rows = new ChallengeRows(new ArrayList<>(), null);
    }

    @Override
    public final int getItemCount() {
        // Same count formula as ChallengeDiffCallback: two rows per group plus the optional host
        // card.
        return rows.entries.size() * 2 + (rows.hasHost() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return rows.getViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ChallengeRows.TYPE_HOST_CARD:
                LayoutChallengeListHostBinding hostBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.layout_challenge_list_host, parent, false, null);
                return new ChallengeHostViewHolder(picasso, clickListener, hostBinding);
            case ChallengeRows.TYPE_GROUP_TITLE:
                if (parent == null) {
                    throw new NullPointerException("container == null");
                }
                ViewDataBinding titleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.layout_challenge_list_group_title, parent, false, null);
                return new BindingViewHolder<>(titleBinding);
            case ChallengeRows.TYPE_GROUP_CONTENTS:
                LayoutChallengeListGroupContentsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.layout_challenge_list_group_contents, parent, false, null);
                return new GroupContentsViewHolder(picasso, clickListener, binding);
            default:
                throw new IllegalStateException("Unhandled type");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each branch below casts to a more specific holder, relying on onCreateViewHolder having
        // built the matching holder type for that view type.
        BindingViewHolder<?> holder = (BindingViewHolder<?>) viewHolder;
        switch (getItemViewType(position)) {
            case ChallengeRows.TYPE_HOST_CARD:
                SydeTorConfig host = (SydeTorConfig) rows.getItem(position);
                ChallengeHostViewHolder hostHolder = (ChallengeHostViewHolder) holder;
                LayoutChallengeListHostBinding hostBinding = hostHolder.binding;
                // The click listener is set again on every bind, so a recycled card always refers
                // to its current holder.
                hostBinding.hostCard.setOnClickListener(new DialogClickHandler(hostHolder, 6));
                String text = host.text();
                String textColor = host.textColor();
                TextView textView = hostBinding.hostText;
                // A null or empty configured text falls back to the built-in string resource.
                if (text == null || text.length() == 0) {
                    textView.setText(R.string.challenge_list_host_card_text);
                } else {
                    textView.setText(text);
                }
                textView.setTextColor(ColorUtils.parseColor(-1, textColor));
                String imageUrl = host.image();
                Picasso hostPicasso = hostHolder.picasso;
                ImageView imageView = hostBinding.hostImage;
                // Cancels any load still pending from an earlier bind of this recycled ImageView,
                // so an older image cannot land after the new one.
                hostPicasso.cancelRequest(imageView);
                RequestCreator request;
                // Without an image URL, the bundled background drawable is loaded instead.
                if (imageUrl == null || imageUrl.length() == 0) {
                    request = hostPicasso.load(R.drawable.img_host_your_own_challenge_card_bg);
                } else {
                    request = hostPicasso.load(imageUrl);
                }
                // fit waits for the view's measured size, and centerCrop fills that size, cropping
                // the overflow.
                request.fit();
                request.centerCrop();
                request.into(imageView, null);
                break;
            case ChallengeRows.TYPE_GROUP_TITLE:
                ChallengeGroup group = (ChallengeGroup) rows.getItem(position);
                ((LayoutChallengeListGroupTitleBinding) holder.binding).titleText.setText(group.name());
                break;
            case ChallengeRows.TYPE_GROUP_CONTENTS:
                ChallengeGroup entries = (ChallengeGroup) rows.getItem(position);
                GroupContentsViewHolder contentsHolder = (GroupContentsViewHolder) holder;
                ImmutableList<ChallengeEntry> groupEntries = entries.entries();
                ChallengeEntriesAdapter entriesAdapter = contentsHolder.adapter;
                // The nested adapter receives the group's whole entry list and a full refresh; no
                // per-entry diff is done here.
                entriesAdapter.entries = groupEntries;
                entriesAdapter.notifyDataSetChanged();
                break;
            default:
                throw new IllegalStateException("Unhandled type.");
        }
    }
}
