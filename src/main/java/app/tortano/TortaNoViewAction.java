/*
 * Parameterless action whose type code alone selects one fixed effect across many screens: a view
 * call in run, a state rewrite in reduce2, a side effect or state update in onChange, and error
 * logging in accept. Each entry point has its own set of codes and a default branch. A code that
 * matches no case falls into that default, which casts the view or state to the default's type.
 */
package app.tortano;

import onboarding.circle.CircleOnboardingView;
import co.sylavik.shared.Ln;
import app.coaching7.CoachingActionDispatcher;
import app.coaching7.CoachingView;
import app.coaching4.GarviDexView;
import app.congrat.CongratsView;
import feed2.FeedView;
import callbacks.Consumer2;
import app.sydetor.SydeTorAction;
import app.sydetor.SydeTorState;
import app.sydetor.SydeTorStateValue;
import app.journal3.JournalEditorState;
import feed.member.MemberListView;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;
import app.callbacks3.PostView;
import app.callbacks3.PresenterAction;
import app.post.PostDetailsView;

public final class TortaNoViewAction implements BasePresenter.ViewAction, Consumer2, StateObserver, Reducer {

    public TortaNoViewAction(final int type) {
        this.type = type;
    }

    @Override
    public void run(View2 view) {
        // Code 1 shows the feed's error, as TortaNoResultCallback uses it, and codes 9 and 11 both
        // disable downloads. Codes not listed close a CongratsView, so a code meant for another
        // entry point casts the view to CongratsView.
        switch (type) {
            case 16:
                ((PostDetailsView) view).clearInput();
                break;
            case 10:
                ((GarviDexView) view).showSeriesLoaded();
                break;

            case 17:
                ((PostDetailsView) view).showProgress();
                break;

            case 13:
                ((PostView) view).showSuccess();
                break;

            case 18:
                ((FeedView) view).onRefreshSucceeded();
                break;
            case 21:
                ((FeedView) view).hideEmptyState();
                break;

            case 6:
                ((CoachingView) view).showEmptyState();
                break;
            case 0:
                ((TortaNoView) view).close();
                break;
            case 9:
                ((GarviDexView) view).setDownloadEnabled(false);
                break;

            case 11:
                ((GarviDexView) view).setDownloadEnabled(false);
                break;

            case 5:
                ((CoachingView) view).hideProgress();
                break;

            case 4:
                ((MemberListView) view).showEmptyState();
                break;

            case 1:
                ((TortaNoView) view).showError();
                break;

            case 15:
                ((PostView) view).dismiss();
                break;

            // This dismiss goes through showAction with the shared DismissAction instance, unlike
            // the direct dismiss call of code 15.
            case 12:
                final PostView view2 = (PostView) view;
                final PresenterAction.DismissAction action = PresenterAction.DismissAction.INSTANCE;
                view2.showAction(action);
                break;

            case 8:
                ((GarviDexView) view).hideProgress();
                break;

            case 14:
                ((PostView) view).showRetry();
                break;

            case 3:
                ((MemberListView) view).showLoading();
                break;

            case 7:
                ((CircleOnboardingView) view).showProgress();
                break;

            case 20:
                ((FeedView) view).showEmptyState();
                break;

            default:
                ((CongratsView) view).close();
                break;

        }
    }

    @Override
    public Object reduce2(Object data) {
        // Codes 24, 28 and 27 are handled explicitly; any other code moves a journal editor state
        // to ShowingMoreQuestions.
        switch (type) {
            case 24:
                SydeTorState state = (SydeTorState) data;
                SydeTorStateValue.Builder builder2 = state.toBuilder();
                builder2.showRandomChallengeDialog = Boolean.TRUE;
                return builder2.build();
            case 28:
                JournalEditorState state2 = (JournalEditorState) data;
                JournalEditorState.Builder builder3 = state2.toBuilder();
                builder3.step = JournalEditorState.JournalEditorStep.ShowingDatePicker;
                return builder3.build();
            case 27:
                state2 = (JournalEditorState) data;
                builder3 = state2.toBuilder();
                // The title is kept only when the state says to show it and is cleared otherwise;
                // the note is always cleared.
                builder3.noteTitle = state2.shouldShowNoteTitle() ? state2.getNoteTitle() : null;
                builder3.note = null;
                return builder3.build();
            default:
                state2 = (JournalEditorState) data;
                builder3 = state2.toBuilder();
                builder3.step = JournalEditorState.JournalEditorStep.ShowingMoreQuestions;
                return builder3.build();
        }
    }
    @Override
    public void onChange(MviContainer container) {
        // Code 23 posts a close-screen side effect. Code 25 updates state through
        // CoachingActionDispatcher 26, and all other codes use CoachingActionDispatcher 24.
        switch (type) {
            case 23:
                container.postSideEffect(SydeTorAction.CloseScreenAction.CLOSE_SCREEN);
                break;
            case 25:
                container.updateState(new CoachingActionDispatcher(26));
                break;
            default:
                container.updateState(new CoachingActionDispatcher(24));
        }
    }

    @Override
    public void accept(Object data) {
        // Code 2 logs the member-list filter failure through Ln.e; other codes only print the
        // stack trace.
        switch (type) {
            case 2:
                final Exception exception = (Exception) data;
                Ln.e("MemberListPresenter", exception, "Unable to filter Member List");
                break;
            default:
                ((Exception) data).printStackTrace();
        }

    }

    /**
     * Read by every entry point; the same code means different things in run, reduce2, onChange
     * and accept.
     */
    public final int type;
}
