package viewmodel;

import android.view.View;

import app.picker.PickerItem;

/** Told which entry of a bottom-sheet menu was tapped, and its view. */
public interface OnItemClickListener {
    void onItemClick(View view, PickerItem item);
}
