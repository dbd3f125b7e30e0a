/*
 * RecyclerView adapter for reordering a user's habits, one row per entry in its habits list. Each
 * bind styles a row as normal or hidden from the habit's isHidden flag, fills in duration, title
 * and icon, and wires the drag handle so it starts a drag. moveItem keeps the list and the
 * on-screen order in step during a drag. The view holder raises a row while it is held and lowers
 * it again afterwards. The habits list starts empty, and moveItem is the only method here that
 * changes it.
 */
package app.reorder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.reorderhabit.ReorderHabitFragment;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import databinding.RowUserhabitReorderBinding;

import app.onboarding2.DispatchCallback;

import app.profile.list.DispatchingClickListener;
import app.support.TaggedClickListener;

import text.StringUtils;

import app.ui.util.ColorUtils;

import ui.recycler.ItemTouchViewHolder;

public final class HabitReorderAdapter extends RecyclerView.Adapter {

    /**
     * Holds UserHabit entries whose indexes are the adapter positions, which moveItem keeps
     * aligned.
     */
    public final ArrayList habits;
    public final ReorderHabitFragment.HabitActionCallback callback;
    public final Picasso picasso;
    public int position = 0;
    /**
     * Its target is read by ReorderTouchListener as the ReorderHabitFragment that owns the
     * ItemTouchHelper.
     */
    public final DispatchCallback host;

    public HabitReorderAdapter(DispatchCallback host, Picasso picasso, ReorderHabitFragment.HabitActionCallback callback) {
        this.host = host;
        this.picasso = picasso;
        this.callback = callback;
        this.habits = new ArrayList();
    }

    /** Moves the dragged row to its new position in the list and on screen. */
    public final void moveItem(int fromPosition, int toPosition) {
        // Remove then insert shifts the rows in between: moving 0 to 2 in [A, B, C] removes A to
        // give [B, C], then inserts it at 2 to give [B, C, A].
        habits.add(toPosition, habits.remove(fromPosition));
        // Runs after the list change so the animated move matches the new data.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final int getItemCount() {
        return habits.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HabitViewHolder h = (HabitViewHolder) holder;
        ArrayList habits = this.habits;
        int type;
        // Type 2 marks a hidden habit and type 1 a normal one; the switch below styles the row
        // from it.
        if (((UserHabit) habits.get(position)).getHabit().get(Habit.isHidden).booleanValue()) {
            type = 2;
        } else {
            type = 1;
        }

        UserHabit userHabit = (UserHabit) habits.get(position);
        RowUserhabitReorderBinding b = (RowUserhabitReorderBinding) h.binding;
        TextView tvDuration = b.durationText;
        if (userHabit.isCountDownEnabled()) {
            tvDuration.setVisibility(View.VISIBLE);
            // Divides by 60000 into whole minutes, truncating: 150000 shows as 2.
            tvDuration.setText(tvDuration.getResources().getString(R.string.min, userHabit.getCountDownValue().intValue() / 60000));
        } else {
            // GONE rather than INVISIBLE, so the row takes no space for the duration.
            tvDuration.setVisibility(View.GONE);
        }

        TextView tvTitle = b.titleText;
        tvTitle.setText(userHabit.getName());

        // A new listener is set on each bind, so the handle always drags the holder being bound.
        ReorderTouchListener reorderTouchListener = new ReorderTouchListener(this, h);
        b.dragHandle.setOnTouchListener(reorderTouchListener);

        ImageView ivIcon = b.iconImage;
        if (!StringUtils.isEmpty(userHabit.getHabit().getColor())) {
            ivIcon.setColorFilter(ColorUtils.parseColor(0, userHabit.getHabit().getColor()));
        }

        // Tagging the request with the view's context groups it with other Picasso loads from that
        // context, which Picasso can pause or cancel together.
        this.picasso.load(userHabit.getHabit().getIconUrl())
                .noFade()
                .resizeDimen(R.dimen.icon_size, R.dimen.icon_size)
                .tag(ivIcon.getContext())
                .into(ivIcon, null);

        ImageButton b2 = b.actionButton;
        switch (type) {
            case 1 -> {
                // Recycled rows may carry the hidden look, so restore the normal one.
                b2.setImageDrawable(h.actionIcon);
                b2.setOnClickListener(new TaggedClickListener(1, this, userHabit, b2));
                ivIcon.setAlpha(1f);
                tvTitle.setAlpha(1f);
            }
            case 2 -> {
                // Hidden rows show an info icon and are dimmed to 40% opacity.
                b2.setImageResource(R.drawable.ic_info);
                b2.setOnClickListener(new DispatchingClickListener(b2, 1));
                ivIcon.setAlpha(0.4f);
                tvTitle.setAlpha(0.4f);
            }
            // type is only ever 1 or 2 from the check above, so this branch is not reached.
            default -> throw new IllegalStateException("Unhandled type.");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HabitViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_userhabit_reorder, parent, false, null));
    }

    /**
     * Holds the row binding and the action button's starting drawable, which binding restores on
     * normal rows after a hidden row has replaced it.
     */
    public static final class HabitViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        public final ViewDataBinding binding;
        private final Drawable actionIcon;

        public HabitViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Read right after inflation, before any bind changes the button, so it is the
            // layout's own icon.
            this.actionIcon = ((RowUserhabitReorderBinding) binding).actionButton.getDrawable();
        }

        @Override
        public final void onItemClear() {
            itemView.setTranslationZ(0f);
        }

        @Override
        public final void onItemSelected() {
            // Raises the row 8 pixels in Z while it is held, so it draws a shadow above the rows
            // it passes; onItemClear sets it back to 0.
            itemView.setTranslationZ(8f);
        }
    }
}
