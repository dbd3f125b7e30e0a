/*
 * Adapts events from several sources into calls on a TodayPresenter. accept switches on kind and
 * wraps each value in a view action for runOnView. Kind 3 takes a Boolean share result, kind 4 a
 * present Optional, and any other kind a post-details event. onResult and handlePrimary ignore
 * kind.
 */
package app.home;

import app.post.PostDetailsEvents;
import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import app.tortano.OptionalViewCallback;
import floating.asset.FloatingAssetConfigListener;
import notify.MelviMexConfigListener;
import notify.Notifier;
import app.share2.ShareTaskCallback;

import java.util.Optional;

public final class HomeCallbacks implements ResultListener, Notifier.PrimaryHandler, FloatingAssetConfigListener.Host, Consumer2, MelviMexConfigListener.MelviMexChangeListener {
    public final int kind;
    public final TodayPresenter presenter;

    public HomeCallbacks(TodayPresenter todayPresenter, int i7) {
        this.kind = i7;
        this.presenter = todayPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int i7 = this.kind;
        TodayPresenter todayPresenter = this.presenter;
        switch (i7) {
            case 3:
                todayPresenter.getClass();
                todayPresenter.runOnView(new ShareTaskCallback((Boolean) obj, 19));
                return;
            case 4:
                Optional optional = (Optional) obj;
                todayPresenter.getClass();
                if (optional.isPresent()) {
                    // An empty Optional is dropped without scheduling anything.
                    todayPresenter.runOnView(new OptionalViewCallback(optional, 1));
                    return;
                }
                return;
            default:
                PostDetailsEvents.DetailsEvent detailsEvent = (PostDetailsEvents.DetailsEvent) obj;
                todayPresenter.getClass();
                // Deferred to HomeActions kind 0, which shows the loaded post or reloads after a
                // deletion.
                todayPresenter.runOnView(new HomeActions(0, todayPresenter, detailsEvent));
                return;
        }
    }

    @Override
    public final Object onResult(Object obj) {
        NotificationEvent event = (NotificationEvent) obj;
        // Resets the stored deletion time to -1 whatever event arrives, then returns the shared
        // event instance.
        this.presenter.settingsStore.preferences.putLong("lastChallengeRitualDeleted", -1L);
        return NotificationEvent.INSTANCE;
    }

    @Override
    public final void handlePrimary(String str) {
        // The action string is ignored; pressing the primary action only hides the error.
        this.presenter.hideError();
    }
}
