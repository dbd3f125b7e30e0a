/*
 * Binds ritual/rate pairs to list rows: getView fills each row with the ritual's name, its rate
 * rounded to a whole percent, and a progress bar coloured by levelColor's band. getCount and
 * getItem read the shared list on every call, so a refill followed by a data-change notice shows
 * at once.
 */
package co.sylavik.app.ui.screen.main.stat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.ProgressBar;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.ImmutablePair;

import java.util.List;

/**
 * Lists rituals with their success rates over the chosen period. Each pair holds a ritual and its
 * rate in percent; the list is the fragment's own, refilled in place.
 */
public final class RitualSuccessRateAdapter extends BaseAdapter {
    public final Context context;
    public final List<ImmutablePair<Ritual, Float>> rates;

    public RitualSuccessRateAdapter(Context context, List<ImmutablePair<Ritual, Float>> rates) {
        this.context = context;
        this.rates = rates;
    }

    @Override
    public final int getCount() {
        // Reads the live list, so its size after a refill is the new count.
        return rates.size();
    }

    @Override
    public final Object getItem(int position) {
        return rates.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the ritual's own id, not its position, so it follows the ritual when the
        // list is refilled in another order.
        return rates.get(position).first.getId();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its icon hidden, so only a newly inflated row needs the step
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_success_rate_habit, parent, false);
            // Rituals have no icon here.
            convertView.findViewById(R.id.habitIconImageView).setVisibility(View.GONE);
        }
        ImmutablePair<Ritual, Float> item = rates.get(position);
        // Rounds half up once, so the text, bar and colour all agree; for example, 60.5 becomes
        // 61, which falls in the third band, not the second.
        int successRate = Math.round(item.second);
        ((TextView) convertView.findViewById(R.id.habitTitleTextView)).setText(item.first.getName());
        ((TextView) convertView.findViewById(R.id.habitProgressTextView)).setText(String.format("%d%%", successRate));
        ProgressBar bar = convertView.findViewById(R.id.habitSuccessBar);
        bar.setProgress(successRate);
        bar.setReachedBarColor(context.getResources().getColor(levelColor(successRate)));
        return convertView;
    }

    /** The same bands as the habit rates: below 35, 35 to 60, 61 to 99, and 100. */
    private static int levelColor(int percent) {
        // Traced: 34 gives Level1, 35 and 60 give Level2, 61 and 99 give Level3, and 100 or any
        // higher rate gives Level4.
        return percent < 35 ? R.color.StatSuccessRateLevel1
                : percent < 61 ? R.color.StatSuccessRateLevel2
                : percent < 100 ? R.color.StatSuccessRateLevel3
                : R.color.StatSuccessRateLevel4;
    }
}
