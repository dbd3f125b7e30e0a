/*
 * Holds a today card row for the card_super_power layout. The layout id and the presenter go to
 * BaseViewHolder, and the given KeywordResolver is kept as ruleEngine.
 */
package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.SuperPowerItem;
import app.keyword.KeywordResolver;

/** Today card holder of SuperPowerItem; the item lands in BaseViewHolder.item on bind. */
public final class SuperPowerViewHolder extends BaseViewHolder<SuperPowerItem> {
    public final KeywordResolver ruleEngine;

    public SuperPowerViewHolder(ViewGroup parent, KeywordResolver ruleEngine, HomePresenter presenter) {
        super(parent, R.layout.card_super_power, presenter);
        // This is assigned after super, so ruleEngine is null if the BaseViewHolder constructor
        // reads it.
        this.ruleEngine = ruleEngine;
    }
}
