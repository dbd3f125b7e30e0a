package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import co.sylavik.shared.config.Feature;
import com.squareup.picasso.Picasso;

import android.content.Context;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;

/**
 * Card for a goal item; the holder keeps the item it is bound to.
 */
public class GoalViewHolder extends BaseViewHolder {

    public final Picasso picasso;

    public final Feature feature;

    @BindView(R.id.cardView)
    CardView cardView;

    public GoalViewHolder(final ViewGroup parent, Picasso picasso, HomePresenter presenter, Feature feature) {
        super(parent, R.layout.card_goal, presenter);
        this.picasso = picasso;
        this.feature = feature;
        ButterKnife.bind(this, itemView);
    }

    /** A tap on the card opens the current goal's screen. */
    public static void onGoalClicked(GoalViewHolder holder) {
        Context context = holder.itemView.getContext();
        context.startActivity(SkillLevelActivity.getDeepLinkIntentCurrentGoal(context));
    }
}
