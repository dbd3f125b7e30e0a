/*
 * Handles a tap on a ritual actions popup row by running the pending item at the same position in
 * the fragment's pending list, then dismisses the popup. It relies on the rows and the pending
 * items having been appended in the same order.
 */
package app.draridor;

import reflect.MessageBuilder;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.shared.Ln;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class RitualMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final ListPopupWindow f$0;
    public final DrariDorFragment f$1;

    public RitualMenuItemClickListener(DrariDorFragment drariDorFragment, ListPopupWindow listPopupWindow) {
        this.f$1 = drariDorFragment;
        this.f$0 = listPopupWindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        DrariDorFragment drariDorFragment = this.f$1;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        ListPopupWindow listPopupWindow = this.f$0;
        Intrinsics.checkNotNullParameter(listPopupWindow, "$actionsPopupMenu");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        ArrayList arrayList = drariDorFragment.getPendingItems();
        // A position past the pending list, such as 3 when only 2 actions exist, is logged with
        // both numbers instead of throwing IndexOutOfBoundsException.
        if (i < arrayList.size()) {
            ((Function0) arrayList.get(i)).invoke();
        } else {
            Ln.e("DrariDorFragment",
                    MessageBuilder.concat("Trying to handle menu click with invalid index: ", i, ". Available actions: ",
                    arrayList.size()));
        }
        // The popup is dismissed in both branches, so an invalid index still closes the menu.
        listPopupWindow.dismiss();
    }
}
