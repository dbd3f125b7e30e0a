/*
 * A view action that carries a presenter and three untyped values; its kind decides which
 * presenter, view and value types run casts them to. Kind 0 finishes loading a habit on the create
 * screen, and kind 1 attaches a generated link to the share data and hands off the share. Every
 * other kind fills the daily coaching view. The casts are checked only when run executes, so a
 * wrong pairing of kind and arguments fails there with a ClassCastException.
 */
package app.habit.create;

import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;

import app.deeplink3.DeeplinkContext;

import java.util.Optional;

import mvp.BasePresenter;
import mvp.View;

import app.deeplink.share.DeepLinkHandlerPresenter;
import app.deeplink.share.ShareView;

import app.draronor.DailyCoachingPresenter;
import app.draronor.CoachingView;

import tasks.Task;
import tasks.ValueHolder;

public final class ViewUpdate implements BasePresenter.ViewAction {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final BasePresenter presenter;

    public ViewUpdate(BasePresenter basePresenter, Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.presenter = basePresenter;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run(mvp.View2 view) {
        switch (this.kind) {
            case 0:
                {
                    CreateHabitPresenter createHabitPresenter = (CreateHabitPresenter) this.presenter;
                    Habit habit = (Habit) this.first;
                    ReminderSource reminderSource = (ReminderSource) this.second;
                    ReminderSource reminderSource2 = (ReminderSource) this.third;
                    CreateHabitView createHabitView = (CreateHabitView) view;
                    // The habit is stored on the presenter before mergeReminders and
                    // updatePremiumPowerUps run, and its icon URL is the title that gets expanded.
                    // finish is called last.
                    createHabitPresenter.habit = habit;
                    createHabitView.showReminders(createHabitPresenter.mergeReminders(reminderSource, reminderSource2, habit.getIconUrl()));
                    createHabitPresenter.updatePremiumPowerUps();
                    createHabitView.finish();
                    return;
                }
            case 1:
                {
                    DeepLinkHandlerPresenter sharePresenter = (DeepLinkHandlerPresenter) this.presenter;
                    ShareData shareData = (ShareData) this.first;
                    Task task = (Task) this.second;
                    DeeplinkContext deeplinkContext = (DeeplinkContext) this.third;
                    ShareView shareView = (ShareView) view;
                    sharePresenter.getClass();
                    // The task's result is cast to String and set as the share link before
                    // dispatchShare, so the share goes out with that link in its config.
                    shareData.getConfig().setShareLink((String) task.getResult());
                    sharePresenter.dispatchShare(shareView, shareData, deeplinkContext);
                    return;
                }
            default:
                {
                    DailyCoachingPresenter dravoVioPresenter = (DailyCoachingPresenter) this.presenter;
                    ValueHolder dravoVioSource = (ValueHolder) this.first;
                    ValueHolder lordeRenSource = (ValueHolder) this.second;
                    ValueHolder extraSource = (ValueHolder) this.third;
                    CoachingView dravoVioView = (CoachingView) view;
                    dravoVioPresenter.getClass();
                    // String.replace swaps every {{NAME}} occurrence for the display name. For
                    // example, 'Hi {{NAME}}' with display name D gives 'Hi D'. A null display name
                    // makes replace throw a NullPointerException.
                    String str = ((DravoVio) dravoVioSource.get()).get(DravoVio.DESCRIPTION);
                    String displayName = dravoVioPresenter.userRepository.getDisplayName();
                    String description = str.replace("{{NAME}}", displayName);
                    // The DravoVio is read from its holder again for each call, and its title
                    // feeds both showTitle and showImage.
                    dravoVioView.showTitle(((DravoVio) dravoVioSource.get()).getTitle());
                    dravoVioView.showLoading(description);
                    dravoVioView.showLordeRen((LordeRen) lordeRenSource.get());
                    dravoVioView.showCategory(((DravoVio) dravoVioSource.get()).getImage());
                    dravoVioView.showHabitName(((DravoVio) dravoVioSource.get()).getColor());
                    dravoVioView.showMessage(((DravoVio) dravoVioSource.get()).getCtaColor());
                    // The third holder may be empty; Optional.ofNullable turns a null value into
                    // an empty Optional instead of failing.
                    dravoVioView.showImage(((DravoVio) dravoVioSource.get()).getTitle(), Optional.ofNullable((String) extraSource.get()));
                    return;
                }
        }
    }
}
