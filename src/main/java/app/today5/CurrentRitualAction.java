/*
 * Result callback that turns an optional ScheduleStatus into Today card items appended to a shared
 * list owned by the caller and changed in place. When the status is present, it may first add a
 * CURRENT_RITUAL tab section built from the stored title, subtitle, label and hint. It then adds
 * home items for the status's habit at the stored alarm time.
 */
package app.today5;

import events.NotificationEvent;
import callbacks.ResultListener;
import co.sylavik.shared.Ln;
import home.items.TodaySectionType;
import schedule.ScheduleStatus;

import java.util.ArrayList;
import java.util.Optional;

import org.joda.time.DateTime;

public final class CurrentRitualAction implements ResultListener {
    public final String subtitle;
    public final ArrayList items;
    public final TodayItemsUseCase presenter;
    public final String label;
    public final DateTime alarmTime;
    public final String hint;
    public final boolean includeCurrent;
    public final String title;

    public CurrentRitualAction(TodayItemsUseCase todayItemsUseCase, boolean includeCurrent, ArrayList items, String description, String title, String subtitle, String label, String hint, DateTime dateTime) {
        this.presenter = todayItemsUseCase;
        this.includeCurrent = includeCurrent;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.alarmTime = dateTime;
    }

    @Override
    public final Object onResult(Object obj) {
        String str = this.title;
        String str2 = this.subtitle;
        String str3 = this.label;
        String str4 = this.hint;
        DateTime dateTime = this.alarmTime;
        Optional optional = (Optional) obj;
        TodayItemsUseCase todayItemsUseCase = this.presenter;
        // A failure while building either item is caught here. The section header may then already
        // be in the list without its home items, and the callback still returns normally.
        try {
            if (optional.isPresent()) {
                if (this.includeCurrent) {
                    this.items.add(todayItemsUseCase.cardItemFactory.createTabSection(TodaySectionType.CURRENT_RITUAL, str, str2, str3, str4, null));
                }
                this.items.add(todayItemsUseCase.cardItemFactory.createHomeItems(((ScheduleStatus) optional.get()).habit, dateTime));
            }
        } catch (Exception e) {
            Ln.e("GetTodayItemsUseCase", e, "Preparing current ritual item failed");
        }
        // Every path, including an absent status or a caught failure, returns the same
        // NotificationEvent.INSTANCE.
        return NotificationEvent.INSTANCE;
    }
}
