package viewmodels;

import androidx.databinding.BaseObservable;

import co.sylavik.shared.data.inappmessage.InAppMessage;

/**
 * One super power of the list as its tile shows it: title, background colour, image, whether it
 * is recommended, locked or selected, and the in-app message that opens on a tap.
 */
public final class SuperPowerViewModel extends BaseObservable {
    public final String id;
    public final String title;
    public final int color;
    public final boolean recommended;
    public final String imageSrc;
    public final boolean locked;
    public final InAppMessage inAppMessage;
    /** Set from the selected powers; the tile is told through notifyPropertyChanged. */
    public boolean selected;

    public SuperPowerViewModel(String id, String title, int color, boolean recommended, String imageSrc,
                               boolean locked, InAppMessage inAppMessage) {
        this.id = id;
        this.title = title;
        this.color = color;
        this.recommended = recommended;
        this.imageSrc = imageSrc;
        this.locked = locked;
        this.inAppMessage = inAppMessage;
    }

    @Override
    public String toString() {
        return "SuperPowerViewModel{id=" + id + ", title=" + title + ", selected=" + selected + "}";
    }
}
