/*
 * Result callback that receives an Optional PostModel and, only when a value is present, hands it
 * to a DailyPledgeConsumer that appends pledge cards to the shared list. It returns
 * NotificationEvent.INSTANCE whether or not anything was added.
 */
package app.today5;

import events.NotificationEvent;
import callbacks.ResultListener;

import java.util.ArrayList;
import java.util.Optional;

public final class OptionalItemsAction implements ResultListener {
    public final ArrayList items;
    public final TodayItemsUseCase presenter;
    public final String subtitle;
    public final String label;
    public final String hint;
    public final String title;
    public final String footer;
    public final boolean showPledge;

    public OptionalItemsAction(TodayItemsUseCase todayItemsUseCase, boolean pledge, ArrayList items, String title, String subtitle, String label, String hint, String footer) {
        this.presenter = todayItemsUseCase;
        this.showPledge = pledge;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.footer = footer;
    }

    @Override
    public final Object onResult(Object obj) {
        boolean z = this.showPledge;
        ArrayList arrayList = this.items;
        String str = this.title;
        String str2 = this.subtitle;
        String str3 = this.label;
        String str4 = this.hint;
        String str5 = this.footer;
        Optional optional = (Optional) obj;
        TodayItemsUseCase todayItemsUseCase = this.presenter;
        // Arguments shift by one slot: this action's title lands in the consumer's description
        // parameter, so the consumer's title, subtitle, label and hint receive this action's
        // subtitle, label, hint and footer.
        optional.ifPresent(new DailyPledgeConsumer(todayItemsUseCase, z, arrayList, str, str2, str3, str4, str5));
        return NotificationEvent.INSTANCE;
    }
}
