package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.ExperienceArticleItem;


/** Today card holder of ExperienceArticleItem; the item lands in BaseViewHolder.item on bind. */
public final class ExperienceArticleViewHolder extends BaseViewHolder<ExperienceArticleItem> {

    public ExperienceArticleViewHolder(ViewGroup parent, HomePresenter presenter) {
        super(parent, R.layout.card_experience_article, presenter);
    }
}
