/*
 * Continuation that reads an ItemsResult from the finished task and appends its card list to the
 * shared items list, preceded by a RITUALS tab section header built from the stored strings. It
 * returns NotificationEvent.INSTANCE in every path.
 */
package app.today5;

import events.NotificationEvent;
import tasks.Continuation;
import tasks.Task;
import home.items.CardData;
import home.items.TodaySectionType;

import java.util.ArrayList;
import java.util.List;

public final class RitualsListAction implements Continuation {
    public final String subtitle;
    public final ArrayList items;
    public final TodayItemsUseCase presenter;
    public final String label;
    public final String hint;
    public final boolean showHeader;
    public final String title;

    public RitualsListAction(TodayItemsUseCase todayItemsUseCase, boolean showHeader, ArrayList items, String description, String title, String subtitle, String label, String hint) {
        this.presenter = todayItemsUseCase;
        this.showHeader = showHeader;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
    }

    @Override
    public final Object then(Task task) {
        Object obj = task.getResult();
        String str = this.title;
        String str2 = this.subtitle;
        String str3 = this.label;
        String str4 = this.hint;
        TodayItemsUseCase.ItemsResult itemsResult = (TodayItemsUseCase.ItemsResult) obj;
        TodayItemsUseCase todayItemsUseCase = this.presenter;
        List<CardData> list = itemsResult.items;
        // The header needs both a non-empty result and showHeader. An empty result adds nothing at
        // all, so no header stands alone over zero rituals.
        if (!list.isEmpty() && this.showHeader) {
            this.items.add(todayItemsUseCase.cardItemFactory.createTabSection(TodaySectionType.RITUALS, str, str2, str3, str4, null));
        }
        this.items.addAll(list);
        return NotificationEvent.INSTANCE;
    }
}
