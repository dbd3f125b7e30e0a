package app.home;

import home.items.CurrentRitualItem;
import home.items.HabitData;
import mvp.BasePresenter;

import java.util.function.Consumer;

public final class EventPoster implements Consumer {
    public final TodayPresenter owner;
    public final CurrentRitualItem event;
    public final String tag;

    public EventPoster(TodayPresenter todayPresenter, CurrentRitualItem currentRitualItem, String string2) {
        this.owner = todayPresenter;
        this.event = currentRitualItem;
        this.tag = string2;
    }

    @Override
    public final void accept(Object object) {
        // Each value must be HabitData. The view gets the habit's event as for a goal habit
        // (CallbackDispatcher kind 26): the ritual's id and the habit's uid, colour and position.
        HabitData habitData = (HabitData) object;
        BasePresenter presenter = this.owner;
        CurrentRitualItem item = this.event;
        presenter.withView(view -> ((HomeView) view).showEvent(item.source.getId(), habitData.habitUid, habitData.color, habitData.position));
    }
}
