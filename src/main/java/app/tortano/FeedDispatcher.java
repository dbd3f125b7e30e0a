/*
 * Bundles many small callbacks into one class, where the int kind fixed at construction picks
 * which single branch runs. It implements four callback roles: a view action, an error consumer, a
 * state observer and a state reducer. Each role's method switches on the same kind, so one
 * instance is only meaningful for the role its kind belongs to. Each method ends in a catch-all
 * branch that handles every kind it does not list. Callers such as TortaNoPresenter create
 * instances with a number, for example FeedDispatcher(0) to scroll the feed to the top.
 */
package app.tortano;

import co.sylavik.shared.Ln;

import app.callbacks3.PostView;
import app.callbacks4.PictureDialogAction;
import app.congrat.layers.LayerSceneView;
import app.coaching4.GarviDexView;
import app.coaching7.CoachingView;
import app.post.PostDetailsView;
import app.share2.ShareView;
import app.journal3.JournalEditorState;
import app.journal3.AbstractJournalEditorState;
import feed2.FeedView;
import callbacks.Consumer2;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;
import profile2.ProfileSideEffect;
import sharing.SharingMode;
import app.sydetor.SydeTorState;
import app.sydetor.SydeTorStateValue;

/**
 * The kind is the only state, so two instances with equal kinds behave identically in every
 * method.
 */
public final class FeedDispatcher implements BasePresenter.ViewAction, Consumer2, StateObserver, Reducer {
    /**
     * Selects the branch in each method and is never changed after construction.
     */
    public final int kind;

    @Override // mvp.BasePresenter.ViewAction
    public final void run(View2 view) {
        // Each branch casts the view to the type that kind expects, so passing a different view
        // throws ClassCastException. For example, kind 5 casts to GarviDexView and disables its
        // download.
        int i = this.kind;
        if (i == 0) {
            ((TortaNoView) view).scrollToTop();
        } else if (i == 1) {
            ((TortaNoView) view).showLoadingIndicator();
        } else if (i == 2) {
            ((TorsaBexView) view).hideSetupCard();
        } else if (i == 3) {
            ((CoachingView) view).showProgress();
        } else if (i == 4) {
            ((GarviDexView) view).showCompletedBanner();
        } else if (i == 5) {
            ((GarviDexView) view).setDownloadEnabled(false);
        } else if (i == 7) {
            ((PostView) view).dismiss();
        } else if (i == 11) {
            ((FeedView) view).hideLoading();
        } else if (i != 12) {
            switch (i) {
                case 8:
                    ((PostDetailsView) view).hideKeyboard();
                    return;
                case 9:
                    ((PostDetailsView) view).hideKeyboard();
                    return;
                case 10:
                    ((PostDetailsView) view).scrollToTop();
                    return;
                default:
                    // Kinds 27 and 28 target LayerSceneView; any kind not matched anywhere above
                    // reaches the default and hides ShareView progress.
                    switch (i) {
                        case 27:
                            ((LayerSceneView) view).onLayersDone();
                            return;
                        case 28:
                            ((LayerSceneView) view).showSceneImage(SharingMode.SHARING);
                            return;
                        default:
                            ((ShareView) view).setProgressVisible(false);
                            return;
                    }
            }
        } else {
            ((FeedView) view).showProgress();
        }
    }

    @Override // mvi.Reducer
    public final Object reduce2(Object obj) {
        // Each branch returns the result of builder.build() on a builder started from the given
        // state, with one field changed.
        int i = this.kind;
        if (i == 14) {
            SydeTorState sydeTorState = (SydeTorState) obj;
            SydeTorStateValue.Builder builder = sydeTorState.toBuilder();
            // Kind 14 counts one more download attempt, so a state with 2 attempts reduces to one
            // with 3.
            builder.downloadAttempts = sydeTorState.getDownloadAttempts() + 1;
            return builder.build();
        } else if (i == 16) {
            JournalEditorState journalEditorState = (JournalEditorState) obj;
            JournalEditorState.Builder builder2 = journalEditorState.toBuilder();
            builder2.saveInProgress = Boolean.FALSE;
            return builder2.build();
        } else if (i != 20) {
            JournalEditorState journalEditorState2 = (JournalEditorState) obj;
            JournalEditorState.Builder builder3 = journalEditorState2.toBuilder();
            builder3.step = JournalEditorState.JournalEditorStep.ShowingQuestions;
            return builder3.build();
        } else {
            JournalEditorState journalEditorState3 = (JournalEditorState) obj;
            JournalEditorState.Builder builder4 = journalEditorState3.toBuilder();
            // Kind 20 clears the selected image by setting imageUri to null.
            builder4.imageUri = null;
            return builder4.build();
        }
    }

    @Override // mvi.StateObserver
    public final void onChange(MviContainer mviContainer) {
        // The TortaNoViewAction codes do not follow the kinds in order: 18 posts 29 while 19 posts
        // 28.
        int i = this.kind;
        if (i == 13) {
            mviContainer.updateState(new TortaNoViewAction(24));
        } else if (i == 17) {
            mviContainer.updateState(new TortaNoViewAction(27));
        } else if (i == 18) {
            mviContainer.updateState(new TortaNoViewAction(29));
        } else if (i == 19) {
            mviContainer.updateState(new TortaNoViewAction(28));
        } else if (i != 24) {
            mviContainer.postSideEffect(new ProfileSideEffect());
        } else {
            mviContainer.postSideEffect(PictureDialogAction.Choice.CONTACT_SUPPORT);
        }
    }

    @Override // callbacks.Consumer2
    public final void accept(Object obj) {
        // The argument is cast to Exception in every branch, so anything else throws
        // ClassCastException before logging.
        int i = this.kind;
        if (i == 6) {
            Ln.w("VideoCoachingPresenter", (Exception) obj, "onNextEpisodeRequested failed");
        } else if (i == 15) {
            Ln.e("SydeTorContainerHost", (Exception) obj, "");
        } else if (i != 22) {
            // Any kind other than 6, 15, 22 and 23 logs the mark-as-seen failure.
            if (i != 23) {
                Ln.w("CyvoNiaPresenter", (Exception) obj, "Mark as seen failed");
            } else {
                Ln.e("JournalEditorMviHost", (Exception) obj, "Failed to fetch config or entries");
            }
        } else {
            Ln.e("JournalEditorMviHost", "unable to save new entry with error %s", (Exception) obj);
        }
    }

    public FeedDispatcher(int i) {
        this.kind = i;
    }
}
