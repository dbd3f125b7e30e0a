/*
 * LiveData observer that forwards each emitted picker item to a two-argument selection callback.
 * The second argument is the extra value of the bottom-sheet menu view model the observer was
 * created with.
 */
package app.bottomsheet;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import app.picker.PickerItem;

import kotlin.jvm.functions.Function2;

public final class MenuItemSelectionObserver implements Observer {
    public final BottomSheetMenuFragment.BottomSheetMenuViewModel config;
    public final Function2 onItemSelected;

    public MenuItemSelectionObserver(Function2 onItemSelected, BottomSheetMenuFragment.BottomSheetMenuViewModel bottomSheetMenuViewModel) {
        this.onItemSelected = onItemSelected;
        this.config = bottomSheetMenuViewModel;
    }

    @Override
    public final void onChanged(Object o) {
        PickerItem menuItem = (PickerItem) o;
        Function2 onItemSelected = this.onItemSelected;
        // Checks the captured callback and view model, then the emitted item. A null in any of
        // them throws NullPointerException before the callback runs.
        Intrinsics.checkNotNullParameter(onItemSelected, "$onItemSelected");
        BottomSheetMenuFragment.BottomSheetMenuViewModel config = this.config;
        Intrinsics.checkNotNullParameter(config, "$this_apply");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        onItemSelected.invoke(menuItem, config.getExtra());
    }
}
