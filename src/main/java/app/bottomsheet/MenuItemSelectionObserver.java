package app.bottomsheet;

import reflect.n_2;

import androidx.lifecycle.b0_2;

import app.picker.PickerItem;

import zd0.p_2;

public final class MenuItemSelectionObserver implements b0_2 {
    public final BottomSheetMenuFragment.BottomSheetMenuViewModel config;
    public final p_2 onItemSelected;

    public MenuItemSelectionObserver(p_2 onItemSelected, BottomSheetMenuFragment.BottomSheetMenuViewModel bottomSheetMenuViewModel) {
        this.onItemSelected = onItemSelected;
        this.config = bottomSheetMenuViewModel;
    }

    @Override
    public final void d(Object o) {
        PickerItem menuItem = (PickerItem) o;
        p_2 onItemSelected = this.onItemSelected;
        n_2.f(onItemSelected, "$onItemSelected");
        BottomSheetMenuFragment.BottomSheetMenuViewModel config = this.config;
        n_2.f(config, "$this_apply");
        n_2.f(menuItem, "menuItem");
        onItemSelected.invoke(menuItem, config.extraBundle);
    }
}
