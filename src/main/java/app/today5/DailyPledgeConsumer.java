/*
 * Consumer run for a present PostModel that appends the daily pledge cards to a shared item list:
 * an optional DAILY_PLEDGE tab section header, then a DailyPledgeItem wrapping the post.
 * OptionalItemsAction creates it and passes its own list and header strings.
 */
package app.today5;

import app.discussion.model.PostModel;
import home.items.DailyPledgeItem;
import home.items.TodaySectionType;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class DailyPledgeConsumer implements Consumer {
    public final ArrayList items;
    public final TodayItemsUseCase presenter;
    public final String subtitle;
    public final String label;
    public final String hint;
    public final String title;
    public final boolean showPledge;

    public DailyPledgeConsumer(TodayItemsUseCase todayItemsUseCase, boolean pledge, ArrayList items, String description, String title, String subtitle, String label, String hint) {
        this.presenter = todayItemsUseCase;
        this.showPledge = pledge;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
    }

    @Override
    public final void accept(Object obj) {
        String str = this.title;
        String str2 = this.subtitle;
        String str3 = this.label;
        String str4 = this.hint;
        PostModel postModel = (PostModel) obj;
        TodayItemsUseCase todayItemsUseCase = this.presenter;
        boolean z = this.showPledge;
        ArrayList arrayList = this.items;
        // When showPledge is false the header is skipped, but the DailyPledgeItem is still added,
        // so the pledge card appears either way.
        if (z) {
            arrayList.add(todayItemsUseCase.cardItemFactory.createTabSection(TodaySectionType.DAILY_PLEDGE, str, str2, str3, str4, null));
        }
        arrayList.add(new DailyPledgeItem(postModel));
    }
}
