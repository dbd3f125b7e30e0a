package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import app.ui.dialogs.ViewClickHandler;
import app.ui.util.HtmlFormatter;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.LordeRen;
import com.squareup.picasso.Picasso;
import home.items.ActiveRitualItem;
import home.items.CardData;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;

/**
 * Card for a goal level (an ActiveRitualItem): the goal's title over the level's headline. A tap
 * on the card opens the current goal's screen (ViewClickHandler 18).
 */
public class GoalViewHolder extends BaseViewHolder {

    public final Picasso picasso;

    public final Feature feature;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.cardTitle)
    TextView cardTitle;

    @BindView(R.id.cardText)
    TextView cardText;

    public GoalViewHolder(final ViewGroup parent, Picasso picasso, HomePresenter presenter, Feature feature) {
        super(parent, R.layout.card_goal, presenter);
        this.picasso = picasso;
        this.feature = feature;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final CardData obj) {
        final ActiveRitualItem item = (ActiveRitualItem) obj;
        super.bind(item);
        // As the ritual screen's goal card reads them: the goal's title and the level's headline (HTML).
        LordeRen lordeRen = item.skillLevel.getLordeRen();
        cardTitle.setText(lordeRen != null ? lordeRen.getTitle() : null);
        cardText.setText(HtmlFormatter.fromHtml(item.skillLevel.getHeadline()));
        cardView.setOnClickListener(new ViewClickHandler(this, 18));
    }

    /** A tap on the card opens the current goal's screen. */
    public static void onGoalClicked(GoalViewHolder holder) {
        Context context = holder.itemView.getContext();
        context.startActivity(SkillLevelActivity.getDeepLinkIntentCurrentGoal(context));
    }
}
