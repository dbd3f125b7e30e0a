/*
 * A single action class that serves several unrelated screens, chosen by the type code given at
 * construction; data and flag mean something different for each type. As a view action it opens
 * circle posts, closes a post view, handles a language-check dialog, shows an onboarding alert, or
 * by default runs a settings screen's backup flow. As a state observer it subscribes a journal
 * host to journal state. As a result listener it turns a coaching session into a session and video
 * pair.
 */
package app.tortano;

import app.util.support.ConnectivityUtils;
import appcontext.AppContext;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;
import co.sylavik.shared.data.enums.VideoOrientation;
import co.sylavik.shared.util.ImmutablePair;
import app.coaching4.CoachingPresenterImpl;
import app.discussion.model.PostModel;
import callbacks.ResultListener;
import app.journal3.JournalTakePictureHandler;
import app.callbacks4.JournalPictureHost;
import app.localization.LocalizedStrings;
import mvi.MviContainer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;
import app.cyvonia.ActionDispatcher;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import app.onboarding3.OnboardingTask;
import reflect.FeatureFlags;
import app.callbacks3.PostView;
import app.settings4.ScreenPresenter;
import app.settings4.ScreenView;
import tasks.Task;
import text.StringUtils;
import app.videocontent.BaseVideoContent;
import app.videocontent.DefaultAutoPlayNextConfig;
import app.videocontent.VideoContent;
import skilltrackcheck.DravoVioCheckPresenter;
import skilltrackcheck.DravoVioCheckView;

import com.google.common.collect.ImmutableList;

public final class TortaNoAction implements BasePresenter.ViewAction, ResultListener, StateObserver {

    public TortaNoAction(final int type, final Object data, final boolean isLoading) {
        this.type = type;
        this.data = data;
        flag = isLoading;
    }

    /**
     * Shortcut for type 2, where data holds the text that goes to setSubmitEnabled.
     */
    public TortaNoAction(final boolean isLoading, final String text) {
        type = 2;
        flag = isLoading;
        data = text;
    }

    @Override
    public void run(View2 view) {
        switch (type) {
            case 0: {
                final TortaNoView view2 = (TortaNoView) view;
                final PostModel circle = (PostModel) data;
                // flag true opens the post in COMMENT mode and flag false in DETAILS mode.
                if (flag) {
                    FeedPostAction action = FeedPostAction.COMMENT;
                    view2.openPostWithMode(circle, action);
                } else {
                    view2.openPostWithMode(circle, FeedPostAction.DETAILS);
                }
                break;
            }
            case 4: {
                DravoVioCheckPresenter presenter = (DravoVioCheckPresenter) data;
                final DravoVioCheckView view2 = (DravoVioCheckView) view;
                boolean isNewLanguage = flag;
                view2.setNewLanguageAvailable(isNewLanguage);
                // When a new language is available, the stored request for the language dialog is
                // removed before the dialog closes and action 21 is dispatched; otherwise the
                // update dialog takes the current dialog's place.
                if (isNewLanguage) {
                    presenter.checker.preferencesProvider.get().remove("AppUpdateDialogsManager", "shouldShowNewLanguageDialog");
                    view2.dismissDialog();
                    presenter.dispatch(new ActionDispatcher(presenter, 21));
                } else {
                    view2.dismissDialog();
                    view2.showUpdateDialog();
                }
                break;
            }
            case 5: {
                final OnboardingStepNotificationAlert step = (OnboardingStepNotificationAlert) data;
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList array = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingView.showNotificationAlert(step, flag);
                break;
            }
            case 2: {
                final String message = (String) data;
                final PostView view2 = (PostView) view;
                view2.closeView();
                view2.setSubmitEnabled(message, flag);
                break;
            }
            default: {
                ScreenPresenter presenter = (ScreenPresenter) data;
                ScreenView view2 = (ScreenView) view;
                // Without a connection only the content is shown, and an unauthenticated user only
                // gets the loading indicator hidden; both checks run before flag is looked at.
                if (!ConnectivityUtils.isConnected(AppContext.applicationContext)) {
                    view2.showContent();
                    break;
                }
                if (!presenter.userManager.isAuthenticated()) {
                    view2.hideLoading();
                    break;
                }
                if (flag) {
                    // loaded is raised and the state reloaded before the backup starts, so the
                    // screen shows it in progress until the chained continuation lowers it again.
                    presenter.loaded = true;
                    presenter.reloadState();
                    // The backup runs (the backup manager's observeEvents); its outcome goes to
                    // the view, then the state is reloaded with loaded cleared.
                    Task task = presenter.sessionStore.observeEvents().continueWith(new OnboardingTask(presenter, 13), Task.UI_THREAD_EXECUTOR);
                    task.continueWith(completed -> {
                        presenter.loaded = false;
                        presenter.reloadState();
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                    break;
                } else {
                    view2.showLoading();
                }
                break;
            }
        }
    }

    @Override
    public void onChange(MviContainer container) {
        // Here data is the journal host. The first handler passes the journal state on with the
        // container and flag (TortaNoUpdateAction type 1); the second handler argument is a
        // JournalTakePictureHandler of type 2.
        JournalPictureHost host = (JournalPictureHost) data;
        boolean isLoading = flag;
        host.navigator.observeJournalState().subscribe(
                new TortaNoUpdateAction(1, container, isLoading),
                new JournalTakePictureHandler(2, container));
    }

    @Override
    public Object transform(Object container) {
        CoachingPresenterImpl presenter = (CoachingPresenterImpl) data;
        GarviDexEntry session = (GarviDexEntry) container;
        boolean isLoading = flag;
        int type = 0;
        boolean isNewLanguage;
        DefaultAutoPlayNextConfig autoPlayConfig;
        // Auto-play is offered only when flag is set and the session is not the last in its
        // series. For example, flag true on the last session still leaves type 0, so the config is
        // null.
        if (isLoading && !presenter.coachingApi.isLastInSeries(session)) {
            type = 1;
        }

        if (type == 0) {
            autoPlayConfig = null;
        } else {
            LocalizedStrings localizedStrings = presenter.ritualRepository;
            String yesMessage = localizedStrings.getString("coaching_video_auto_play_positive_cta");
            String noMessage = localizedStrings.getString("cancel");
            String messageTitle = localizedStrings.getString("coaching_video_auto_play_title");
            autoPlayConfig = new DefaultAutoPlayNextConfig(yesMessage, noMessage, messageTitle);
        }

        // isNewLanguage is true only when the session's video path is non-empty and
        // sessionStore.isDirectory reports a directory; it becomes the third VideoContent
        // argument.
        if (StringUtils.isNotEmpty(session.getVideo()) && presenter.sessionStore.isDirectory(session.getVideo())) {
            isNewLanguage = true;
        } else {
            isNewLanguage = false;
        }

        String localVideoPath = session.getVideo();
        String videoPath;
        // The streaming path comes from the DASH or the HLS field, depending on the feature flag,
        // while the local path stays session.getVideo().
        if (FeatureFlags.useDashStreaming()) {
            videoPath = session.get(GarviDexEntry.DASH_VIDEO);
        } else {
            videoPath = session.get(GarviDexEntry.HLS_VIDEO);
        }

        Long videoDuration = session.getDuration();
        BaseVideoContent.PlayerType ex = BaseVideoContent.PlayerType.DEFAULT;
        String orientation = session.get(GarviDexEntry.VIDEO_ORIENTATION);
        // A missing orientation yields null, which is not PORTRAIT, so isPortrait is false. A
        // value that is not a VideoOrientation name makes valueOf throw IllegalArgumentException.
        boolean isPortrait = (orientation != null ? VideoOrientation.valueOf(orientation) : null)
                == VideoOrientation.PORTRAIT;

        VideoContent videoContent = new VideoContent(
                localVideoPath, 
                videoPath, 
                isNewLanguage, 
                videoDuration, 
                autoPlayConfig, 
                ex, true, 
                isPortrait);

        return new ImmutablePair(session, videoContent);
    }

    /**
     * Selects the branch in run; onChange ignores it, and transform uses its own local variable of
     * the same name.
     */
    public final int type;
    /**
     * What this holds depends on the use: a post, a presenter, an onboarding step, a message or a
     * journal host.
     */
    public final Object data;
    public final boolean flag;
}
