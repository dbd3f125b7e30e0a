/*
 * Feeds a list of habits and their success rates to a list view, highest rate first. The
 * constructor sorts the given list in place with SuccessRateComparator. getView then inflates a
 * row or reuses one and binds it through a ButterknifeViewHolder kept in the row's tag. It fills
 * in the name, the percentage text, the icon, and a progress bar whose color comes from
 * getHabitStatusColor.
 */
package co.sylavik.app.ui.screen.galnolia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.ProgressBar;
import co.sylavik.app.ui.views.TintableImageView;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.ImmutablePair;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class UserHabitSuccessRateAdapter extends BaseAdapter {
    public final Context context;
    public final Picasso picasso;
    public final List<ImmutablePair<UserHabit, Integer>> habitRates;

    public UserHabitSuccessRateAdapter(FragmentActivity context, Picasso picasso,
            List<ImmutablePair<UserHabit, Integer>> habitRates) {
        this.picasso = picasso;
        this.context = context;
        // Stores the caller's own list, so the sort below reorders it for the caller too.
        this.habitRates = habitRates;

        // Sort habits by descending success rate
        Collections.sort(habitRates, new SuccessRateComparator());
    }

    @Override
    public final int getCount() {
        return habitRates.size();
    }

    @Override
    public final Object getItem(int position) {
        return habitRates.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ButterknifeViewHolder holder;
        // A null convertView means a new row: inflate it, bind a fresh holder and store the holder
        // as the tag. A recycled row gives that holder back from its tag.
        if (convertView == null) {
            holder = new ButterknifeViewHolder(picasso);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.row_success_rate_habit, parent, false);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ButterknifeViewHolder) convertView.getTag();
        }

        ImmutablePair<UserHabit, Integer> item = (ImmutablePair<UserHabit, Integer>) getItem(position);
        UserHabit userHabit = item.first;
        // Unboxing the Integer means each pair needs a non-null rate; a rate of 72 shows as "72%"
        // and sets the bar to 72.
        int successRate = item.second;

        holder.habitTitle.setText(userHabit.getName());
        holder.habitProgressTextView.setText(String.format("%d%%", successRate));

        // fit() scales the icon to the size of the image view.
        RequestCreator request = holder.picasso.load(userHabit.getHabit().getIconUrl());
        request.fit();
        request.into(holder.habitIconImageView, null);
        holder.habitSuccessBar.setProgress(successRate);

        // The bar color reflects the success rate level
        holder.habitSuccessBar.setReachedBarColor(getHabitStatusColor(holder.habitSuccessBar, successRate));

        return convertView;
    }

    public static class ButterknifeViewHolder {
        public final Picasso picasso;
        @BindView(R.id.habitTitle)
        TextView habitTitle;
        @BindView(R.id.habitIconImageView)
        TintableImageView habitIconImageView;
        @BindView(R.id.habitSuccessBar)
        ProgressBar habitSuccessBar;
        @BindView(R.id.habitProgressTextView)
        TextView habitProgressTextView;

        public ButterknifeViewHolder(Picasso picasso) {
            this.picasso = picasso;
        }
    }

    /**
     * Negating Integer.compare turns ascending order into descending. For rates 80 and 40 it gives
     * -1, so 80 comes first. Collections.sort is stable, so equal rates keep their input order.
     */
    public static final class SuccessRateComparator implements Comparator<ImmutablePair<UserHabit, Integer>> {
        @Override
        public final int compare(ImmutablePair<UserHabit, Integer> lhs, ImmutablePair<UserHabit, Integer> rhs) {
            return Integer.compare(lhs.second, rhs.second) * (-1);
        }
    }

    /**
     * Picks one of four colors by rate band: below 35, 35 to 60, 61 to 99, and 100 or more. For
     * example, 34 gives level 1, 60 level 2, 61 level 3 and 100 level 4. Negative rates fall in
     * level 1.
     */
    private static int getHabitStatusColor(ProgressBar bar, float percent) {
        return percent < 35
                ? bar.getContext().getResources().getColor(R.color.StatSuccessRateLevel1)
                : percent > 34 && percent < 61
                ? bar.getContext().getResources().getColor(R.color.StatSuccessRateLevel2)
                : percent > 60 && percent < 100
                ? bar.getContext().getResources().getColor(R.color.StatSuccessRateLevel3)
                : bar.getContext().getResources().getColor(R.color.StatSuccessRateLevel4);
    }
}
