package app.home;

import app.callbacks2.ActionDispatcher;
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
        // Each value must be HabitData. It is posted to the view as action kind 23 together with
        // the stored item and tag.
        HabitData habitData = (HabitData) object;
        BasePresenter presenter = this.owner;
        presenter.withView(new ActionDispatcher(23, this.event, this.tag, habitData));
    }
}
