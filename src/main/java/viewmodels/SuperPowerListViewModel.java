package viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;

import superpowerlist.SuperPowerClickListener;

/**
 * The super power list screen as its layout binds it: the tiles, how many powers are selected
 * and how many are needed at least (0 for no minimum), and the listener the tiles report taps to.
 */
public final class SuperPowerListViewModel extends BaseObservable {
    public final ObservableArrayList items = new ObservableArrayList();
    public final SuperPowerClickListener clickListener;
    public int minimumPowerNumber;
    public int selectedCount;
    public boolean fromOnboarding;

    public SuperPowerListViewModel(SuperPowerClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
