/*
 * Builds and shows the ritual actions popup when its anchor is clicked. For each of EDIT_RITUAL,
 * REORDER_HABITS and DELETE_RITUAL found in the allowed actions list, it adds a menu row with an
 * icon and title. In the same order it appends the matching action to the fragment's pending
 * items, so each row's position equals its action's index. For example, allowing only edit and
 * delete puts edit at 0 and delete at 1 in both lists. RitualMenuItemClickListener runs the
 * pending item at the clicked position.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.SimpleAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import app.ritualmenu.RitualMenuAction;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;

import java.util.ArrayList;
import java.util.List;

public final class RitualMenuClickListener implements View.OnClickListener {
    public final List f$0;
    public final ListPopupWindow f$1;
    public final Context f$2;
    public final DrariDorFragment f$3;

    public RitualMenuClickListener(ContextThemeWrapper contextThemeWrapper, DrariDorFragment drariDorFragment, List list, ListPopupWindow listPopupWindow) {
        this.f$2 = contextThemeWrapper;
        this.f$3 = drariDorFragment;
        this.f$0 = list;
        this.f$1 = listPopupWindow;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.f$2;
        Intrinsics.checkNotNullParameter(context, "$themedContext");
        DrariDorFragment drariDorFragment = this.f$3;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        List list = this.f$0;
        Intrinsics.checkNotNullParameter(list, "$actions");
        ListPopupWindow listPopupWindow = this.f$1;
        Intrinsics.checkNotNullParameter(listPopupWindow, "$actionsPopupMenu");
        // Capacity 3 matches the most rows this method can add.
        ArrayList arrayList = new ArrayList<>(3);
        ArrayList arrayList2 = drariDorFragment.getPendingItems();
        // The fragment's pending list is reused across clicks. Clearing it first drops the actions
        // from the previous opening, so indices start again at 0.
        arrayList2.clear();
        Ritual ritual = drariDorFragment.getRitual();
        // A ritual must be loaded, or checkNotNull throws before any row is built.
        Intrinsics.checkNotNull(ritual);
        // The name is read now and handed to the delete confirmation action.
        String name = ritual.getName();
        if (list.contains(RitualMenuAction.EDIT_RITUAL)) {
            Feature feature = drariDorFragment.feature;
            if (feature != null) {
                // The edit row's title depends on the alarm_feature flag: when the flag is on, it
                // names both alarm and ritual, otherwise only the ritual.
                arrayList.add(drariDorFragment.createMenuItemMap(R.drawable.ic_menu_edit_alarm, feature.evaluateFlag("alarm_feature") ? R.string.action_edit_alarm_and_ritual : R.string.action_edit_ritual));
                arrayList2.add(new OpenEditRitualAction(drariDorFragment));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("feature");
                throw null;
            }
        }
        if (list.contains(RitualMenuAction.REORDER_HABITS)) {
            arrayList.add(drariDorFragment.createMenuItemMap(R.drawable.ic_menu_reorder_habit, R.string.action_reorder_and_edit_habit_list));
            arrayList2.add(new FragmentEntryAction(drariDorFragment));
        }
        if (list.contains(RitualMenuAction.DELETE_RITUAL)) {
            arrayList.add(drariDorFragment.createMenuItemMap(R.drawable.ic_menu_delete_ritual, R.string.edit_ritual_delete));
            arrayList2.add(new ConfirmDeleteRitualAction(drariDorFragment, name));
        }
        // The keys "icon" and "title" bind each row map to the R.id.icon and R.id.title views.
        // createMenuItemMap's maps must use those keys for the rows to show.
        listPopupWindow.setAdapter(new SimpleAdapter(context, arrayList, R.layout.layout_ritual_details_menu_item, new String[]{"icon", "title"}, new int[]{R.id.icon, R.id.title}));
        // The adapter is replaced on every click, so the popup shows the rows just built.
        listPopupWindow.show();
    }
}
