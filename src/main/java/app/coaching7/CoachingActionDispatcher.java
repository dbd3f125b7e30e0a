/*
 * Packs many small callbacks into one class, and the int given to the constructor picks which
 * branch each interface method runs. The same object can therefore serve as a view action,
 * reducer, state observer, error consumer or mapping function. Each branch casts its argument to
 * the type that branch expects, so an id must only be used with the interface and argument its
 * branch handles, or the cast throws ClassCastException. Ids with no explicit branch fall to a
 * catch-all in each method.
 */
package app.coaching7;

import android.support.v4.media.session.FilterAndHoldoutHelpers;

import app.solderex.SoldeRexBase;
import onboarding.circle.CircleOnboardingView;
import app.coaching.series.GarviDexEntry;
import app.coaching4.GarviDexView;
import editorial3.EditorialMapper;
import feed.member.FeedActionHandler;
import app.support3.FunctionDispatcher;
import app.interstitial2.InterstitialScreenView;
import app.journal3.JournalEditorState;
import app.journal3.AbstractJournalEditorState.JournalEditorStep;
import app.sydetor.SydeTorStateValue;
import app.sydetor.SydeTorState;
import app.sydetor.OpenChallengeState;
import app.callbacks3.PostView;
import app.callbacks3.PresenterAction;
import app.postaction.PostActionView;
import app.post.PostDetailsView;

import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.common.feed.data.model.json.MemberListJson;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Collectors;

import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

import mvp.BasePresenter;
import mvp.View2;

import callbacks.Consumer2;
import callbacks.ResultListener;

public final class CoachingActionDispatcher implements BasePresenter.ViewAction, Consumer2, ResultListener, StateObserver, Reducer {
    /**
     * Fixed at construction, so an instance always takes the same branch in every method.
     */
    public final int actionId;

    public CoachingActionDispatcher(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void run(View2 view) {
        int actionId = this.actionId;
        // Ids 0 to 4 and 7 are handled by this if chain; only the others reach the switch.
        if (actionId == 0) {
            ((CoachingView) view).showError();
        } else if (actionId == 1) {
            ((CircleOnboardingView) view).hideProgress();
        } else if (actionId == 2) {
            ((CircleOnboardingView) view).navigateToNext();
        } else if (actionId == 3) {
            ((GarviDexView) view).setDownloadEnabled(false);
        } else if (actionId == 4) {
            ((GarviDexView) view).setDownloadEnabled(false);
        } else if (actionId != 7) {
            // Ids 9 to 17 have their own cases; every other id here, such as 5, 6, 8 or 18,
            // dismisses an interstitial.
            switch (actionId) {
                case 9:
                    ((PostView) view).showAction(PresenterAction.DismissAction.INSTANCE);
                    return;
                case 10:
                    PostView postView = (PostView) view;
                    // Both calls go to the same PostView: the view is closed first, then the
                    // spinner is shown.
                    postView.closeView();
                    postView.showSpinner();
                    return;
                case 11:
                    PostView emptyPostView = (PostView) view;
                    emptyPostView.closeView();
                    emptyPostView.showEmptyState();
                    return;
                case 12:
                    ((PostDetailsView) view).finishScreen();
                    return;
                case 13:
                    ((PostDetailsView) view).showProgress();
                    return;
                case 14:
                    ((PostDetailsView) view).showDialog();
                    return;
                case 15:
                    ((PostDetailsView) view).hideLoading();
                    return;
                case 16:
                    ((PostActionView) view).showEmptyState();
                    return;
                case 17:
                    ((PostActionView) view).showError();
                    return;
                default:
                    ((InterstitialScreenView) view).dismiss();
                    return;
            }
        } else {
            ((GarviDexView) view).showEmptyMessage();
        }
    }

    @Override
    public final Object reduce2(Object obj) {
        // Shared by ids 26 and 27, which produce the same state.
        JournalEditorStep step = JournalEditorStep.ShowingQuestions;
        switch (this.actionId) {
            case 21:
                SydeTorState sydeTorState = (SydeTorState) obj;
                SydeTorStateValue.Builder attemptsBuilder = sydeTorState.toBuilder();
                // The builder starts as a copy of the current state and changes only the count, so
                // 2 attempts become 3.
                attemptsBuilder.downloadAttempts = sydeTorState.getDownloadAttempts() + 1;
                return attemptsBuilder.build();
            case 24:
                JournalEditorState.Builder cameraBuilder = ((JournalEditorState) obj).toBuilder();
                cameraBuilder.step = JournalEditorStep.ShowingCamera;
                return cameraBuilder.build();
            case 26:
                JournalEditorState.Builder questionsBuilder = ((JournalEditorState) obj).toBuilder();
                questionsBuilder.step = step;
                return questionsBuilder.build();
            case 27:
                JournalEditorState.Builder backToQuestionsBuilder = ((JournalEditorState) obj).toBuilder();
                backToQuestionsBuilder.step = step;
                return backToQuestionsBuilder.build();
            // Any other id, for example 22, 23 or 25, marks a journal save as in progress.
            default:
                JournalEditorState.Builder savingBuilder = ((JournalEditorState) obj).toBuilder();
                savingBuilder.saveInProgress = Boolean.TRUE;
                return savingBuilder.build();
        }
    }

    @Override
    public final void onChange(MviContainer mviContainer) {
        int i = this.actionId;
        if (i == 19) {
            // The state is updated first, and only then is the challenge list built from
            // mviContainer.state.
            mviContainer.updateState(new FeedActionHandler(14));
            // With no challenges the list is empty, and no side effect is posted.
            List list = (List) FilterAndHoldoutHelpers.filter(12, ((SydeTorState) mviContainer.state).getChallengeGroups().stream().flatMap(new FunctionDispatcher(26))).map(new EditorialMapper(3)).distinct().collect(Collectors.toList());
            if (!list.isEmpty()) {
                // nextInt(size) returns an index from 0 to size - 1, for example 0, 1 or 2 for
                // three challenges; the isEmpty check matters because nextInt(0) throws
                // IllegalArgumentException.
                mviContainer.postSideEffect(new OpenChallengeState((SoldeRexBase) list.get(new Random().nextInt(list.size()))));
            }
        } else if (i != 20) {
            // Every id other than 19 and 20 updates the state with handler 18.
            mviContainer.updateState(new FeedActionHandler(18));
        } else {
            mviContainer.updateState(new FeedActionHandler(13));
        }
    }

    @Override
    public final void accept(Object obj) {
        int i = this.actionId;
        // Id 5 logs a warning, id 25 an editor error, and any other id a journal-day error; each
        // casts obj to Exception.
        if (i == 5) {
            Ln.w("GarviDexPresenter", (Exception) obj, "showOrDownloadGarviDexEntry error");
        } else if (i != 25) {
            Ln.e("JournalDayMviHost", "unable to save journal note with error %s", (Exception) obj);
        } else {
            Ln.e("JournalEditorMviHost", "unable to save existing entry with error %s", (Exception) obj);
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.actionId;
        if (i == 6) {
            // Optional.of throws NullPointerException if the entry is null.
            return Optional.of((GarviDexEntry) obj);
        }
        // Id 8 maps the JSON to its domain items; any other id negates a Boolean, so TRUE becomes
        // false, and a null Boolean throws on unboxing.
        return i != 8 ? !((Boolean) obj).booleanValue() : ((MemberListJson) obj).mapToDomain().getItems();
    }
}
