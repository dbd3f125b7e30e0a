/*
 * One handler class serves several callback interfaces, and the int type picks the branch in each.
 * accept logs the incoming data, run casts the view to a screen-specific type and calls one
 * display method, onChange posts a side effect or queues a state update, transform casts to Task,
 * and handleSecondary always throws. Each method has its own default branch, so a type code that a
 * method does not list takes that method's default behavior.
 */
package app.callbacks4;

import androidx.annotation.NonNull;

import co.sylavik.shared.Ln;

import app.avatar.AvatarView;
import app.callbacks4.ActionHandler;
import app.challenge6.AlnoTraView;
import app.coaching.CoachingView;
import app.deeplink.share.ShareView;
import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import app.habit.create.CreateHabitView;
import app.home.HomeView;
import mvp.BasePresenter;
import mvp.View2;
import app.ritual6.RitualView;
import app.screen.ScreenSideEffects;
import app.superpower2.SuperPowerListView;
import tasks.Task;
import journey.progress.JourneyProgressView;
import login.LoginView;
import mvi.MviContainer;
import mvi.StateObserver;
import notify.Notifier;
import profile2.ProfileRedirect;
import ritual.RitualStatsView;
import feed.member.FeedActionHandler;

public final class JournalActionHandler implements StateObserver, Consumer2, BasePresenter.ViewAction, Notifier.SecondaryHandler,ResultListener {


    /**
     * accept lists 2, 3, 7, 8 and 17. run lists 9 to 16, 18 to 22, 24, 25 and 28. onChange lists
     * 0, 1, 4 and 5. For example, type 9 passed to accept takes accept's default branch and casts
     * its data to Exception.
     */
    public final int type;

    public JournalActionHandler(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object data) {
        switch (type){
            case 2:
                // Here data must be an Exception, and it is logged with its stack trace at debug
                // level.
                Ln.d("SolneZoNewFeedChecker", (Exception) data, "Could not get any posts.");
                break;
            case 3: {
                // The cast still throws ClassCastException if data is not a NotificationEvent,
                // even though only a fixed message is logged.
                NotificationEvent event = (NotificationEvent) data;
                Ln.i("CyvoNiaPresenter", "Marked as seen");
                break;
            }
            case 7:
                // data must be a Boolean, and a null value makes toString throw
                // NullPointerException.
                Ln.d("SyncScheduler", "'ContentUpdateOperation' scheduled : %s", ((Boolean) data).toString());
                break;
            case 8: {
                NotificationEvent event = (NotificationEvent) data;
                break;
            }
            case 17:
                Ln.e("EditorialPresenter", (Exception) data, "Cannot render Editorial Config");
                break;
            default:
                // Every type that accept does not list falls here, so its data must also be an
                // Exception.
                Ln.w("TodayPresenter", (Exception)data, "Failed to fetch daily pledge");
                break;
        }
    }

    @Override
    public void run(@NonNull View2 view) {
        switch (type) {
            case 9:
                ((AlnoTraView) view).showJoinedState();
                break;
            case 10:
                ((AvatarView) view).showAvatar();
                break;
            case 11:
                ((HomeView) view).showList();
                break;
            case 12:
                ((HomeView) view).hideContent();
                break;
            case 13:
                ((LoginView) view).showNameStep();
                break;
            case 14:
                ((ShareView) view).handleError();
                break;
            case 15:
                ((ShareView)view).handleSubscriptionDeeplinkError();
                break;
            case 16:
                ((ShareView) view).openStoreManageSubscription();
                break;
            case 18:
                ((SuperPowerListView) view).showEmptyState();
                break;
            case 19:
                ((RitualStatsView)view).showNavigation();
                break;
            case 20:
                ((CreateHabitView) view).showError();
                break;
            case 21:
                ((CreateHabitView) view).showError();
                break;
            case 22:
                ((JourneyProgressView)view).showEmpty();
                break;
            case 24:
                ((CoachingView) view).showNoCoaching();
                break;
            case 25:
                ((CoachingView) view).showCoachingContent();
                break;
            case 28: {
                RitualView dailyRitualsView0 = (RitualView) view;
                // Loading is hidden before the weekly challenge is shown, so the two never appear
                // together.
                dailyRitualsView0.hideLoading();
                dailyRitualsView0.showWeeklyChallenge();
                break;
            }
            default: {
                // Every type that run does not list reaches this branch, which requires a
                // RitualView.
                RitualView dailyRitualsView = (RitualView) view;
                dailyRitualsView.hideLoading();
                dailyRitualsView.dismissDialog3();
                break;
            }
        }
    }

    @Override
    public void onChange(MviContainer container) {
        switch (type) {
            case 0:
                container.postSideEffect(PictureDialogAction.Choice.REQUEST_CAMERA_ACCESS);
                break;
            case 1:
                container.updateState(new ActionHandler(0));
                break;
            case 4:
                container.postSideEffect(ScreenSideEffects.Effect.CLOSE_SCREEN);
                break;
            case 5:
                container.postSideEffect(new ProfileRedirect());
                break;
            default:
                // Every type that onChange does not list, such as 6, queues FeedActionHandler 27
                // as the state update.
                container.updateState(new FeedActionHandler(27));
                break;
        }
    }

    @Override
    public void handleSecondary(String s) {
        throw new RuntimeException("Not supported");
    }

    @Override
    public Object transform(Object data) {
        // Null passes through; any non-Task value throws ClassCastException.
        return (Task) data;
    }

}
