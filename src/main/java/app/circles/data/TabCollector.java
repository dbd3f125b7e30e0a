/*
 * Small multi-role callback whose single list field means something different in each role. The
 * list may hold extra tabs to append, tabs to pair with secondary tabs, categories to show,
 * callback pairs whose error handlers should run, or cues to hand to a player listener.
 */
package app.circles.data;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.garvidex.GarviDexView;
import tabs2.SecondaryTabResolver;
import callbacks.ResultListener;
import com.google.android.exoplayer2.util.ListenerSet;
import mvi.MviContainer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;

public final class TabCollector
implements ResultListener,
StateObserver,
BasePresenter.ViewAction,
ListenerSet.Event {
    public final int kind;
    public final List tabs;

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                List list = (List) object;
                // Builds a new list, so neither input is changed. The incoming tabs come first:
                // [A, B] plus stored [C] gives [A, B, C].
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(list);
                arrayList.addAll(this.tabs);
                return arrayList;
            }
            default: {
                Map map = (Map) object;
                List<Tab> homeOnly = SecondaryTabResolver.HOME_ONLY;
                HashMap hashMap = new HashMap();
                // Only stored tabs found in HOME_ONLY are kept, each paired with its entry from
                // the given map. A pair is kept only when that entry exists and is one of
                // SECONDARY_TABS; anything else is dropped, so an empty stored list gives an empty
                // map.
                for (Tab tab : (List<Tab>) this.tabs) {
                    if (!SecondaryTabResolver.HOME_ONLY.contains(tab)) continue;
                    Tab secondaryTab = (Tab) map.get(tab);
                    if (secondaryTab == null || !SecondaryTabResolver.SECONDARY_TABS.contains(secondaryTab)) continue;
                    hashMap.put(tab, secondaryTab);
                }
                return hashMap;
            }
        }
    }

    @Override
    public final void run(View2 view) {
        ((GarviDexView) view).showCategories(this.tabs);
    }

    @Override
    public final void onChange(MviContainer mviContainer) {
        for (MviContainer.CallbackPair callbackPair : (List<MviContainer.CallbackPair>) this.tabs) {
            callbackPair.onError.run();
        }
    }

    @Override
    public final void invoke(Object object) {
        ((Player.Listener) object).onCues(this.tabs);
    }

    public TabCollector(List list, int kind) {
        this.kind = kind;
        this.tabs = list;
    }
}
