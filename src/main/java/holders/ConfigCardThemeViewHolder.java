/*
 * Holder for a ConfigCardThemeItem on the card_config_card_theme layout. It keeps a Picasso and an
 * AudioPlayer alongside the presenter passed to BaseViewHolder.
 */
package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.ConfigCardThemeItem;
import com.squareup.picasso.Picasso;
import app.player.AudioPlayer;

/** Today card holder of ConfigCardThemeItem; the item lands in BaseViewHolder.item on bind. */
public final class ConfigCardThemeViewHolder extends BaseViewHolder<ConfigCardThemeItem> {
    public final Picasso picasso;
    public final AudioPlayer audioPlayer;

    /**
     * Both are set once here and never replaced, so the holder reuses them for every item bound to
     * it.
     */
    public ConfigCardThemeViewHolder(ViewGroup parent, Picasso picasso, AudioPlayer audioPlayer, HomePresenter presenter) {
        super(parent, R.layout.card_config_card_theme, presenter);
        this.picasso = picasso;
        this.audioPlayer = audioPlayer;
    }
}
