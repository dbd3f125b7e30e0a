/*
 * Holder for a ConfigHabitItem on the card_config_habit layout. It keeps a ConfigFeedPair and a
 * CallbackAdapter alongside the presenter given to BaseViewHolder.
 */
package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.ConfigHabitItem;
import app.config4.ConfigFeedPair;
import app.dispatch5.CallbackAdapter;

/** Today card holder of ConfigHabitItem; the item lands in BaseViewHolder.item on bind. */
public final class ConfigHabitViewHolder extends BaseViewHolder<ConfigHabitItem> {
    public final ConfigFeedPair habitMapper;
    public final CallbackAdapter changeCallback;

    /**
     * Both fields are final and are set before any bind, so every item this holder shows shares
     * the same pair and callback.
     */
    public ConfigHabitViewHolder(ViewGroup parent, ConfigFeedPair habitMapper, CallbackAdapter changeCallback, HomePresenter presenter) {
        super(parent, R.layout.card_config_habit, presenter);
        this.habitMapper = habitMapper;
        this.changeCallback = changeCallback;
    }
}
