/*
 * Holds one list that plays a different part in each interface: filter set in transformList, view
 * data in run, and callback pairs in onChange.
 */
package app.purchase;

import callbacks.ResultListener;
import app.ritual5.HomeView;
import app.circle.setup.InviteView;
import feed.member.MemberListView;
import mvi.MviContainer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;

import java.util.List;
import java.util.stream.Collectors;

public final class ListFilterCallback implements ResultListener, BasePresenter.ViewAction, StateObserver {
    public final List items;
    /**
     * Picks the view in run: 1 shows invites, 2 removed members, and any other value the home day
     * items; transformList and onChange ignore it.
     */
    public final int kind;

    public ListFilterCallback(List inviteStatus, int kind) {
        this.kind = kind;
        this.items = inviteStatus;
    }

    @Override
    public final Object transformList(Object obj) {
        // Keeps the incoming elements that ProductCodeFilter accepts against items, as a new list
        // in the original order.
        return (List) ((List) obj).stream().filter(new ProductCodeFilter(this.items, 1)).collect(Collectors.toList());
    }

    @Override
    public final void run(View2 view) {
        List list = this.items;
        switch (this.kind) {
            case 1:
                ((InviteView) view).showInvites(list);
                return;
            case 2:
                ((MemberListView) view).showRemovedMembers(list);
                return;
            default:
                ((HomeView) view).showDayItems(list);
                return;
        }
    }

    @Override
    public final void onChange(MviContainer mvi) {
        // Runs each pair's onSuccess in list order without reading mvi; items must hold
        // CallbackPair elements or the cast fails.
        for (MviContainer.CallbackPair callback : (List<MviContainer.CallbackPair>) this.items) {
            callback.onSuccess.run();
        }
    }
}
