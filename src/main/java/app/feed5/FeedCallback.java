/*
 * Carries one string value and an int mode and acts as several kinds of callback, and most of its
 * methods switch on mode to pick what happens to the value. Depending on the method, the value
 * goes to a subscriber task, into MVI side effects, into a thrown CampaignException, into a log
 * line, onto a view, or into a journal editor state's entryId. Each branch casts its argument to
 * the type it expects, so the mode must match the method and argument the caller uses.
 */
package app.feed5;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.ruleengine.manager.CampaignManager;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import app.agenda.EditJournalEntry;
import app.callbacks4.ShowJournalEntryEditor;
import app.circle.setup.TorsaBexWizardView;
import app.coaching4.GarviDexEntryKey;
import app.coaching4.GarviDexView;
import app.coaching4.CoachingView;
import app.journal3.JournalEditorState;
import app.journal3.AbstractJournalEditorState;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;
import mvp.BasePresenter;
import mvp.View2;
import callbacks.Consumer2;
import profile2.ShowFaq;

import congrat.CongratView;

import editorial.EditorialView;

import feed.member.FeedActionHandler;

import o90.b0_2;
import o90.y_2;

public final class FeedCallback implements Consumer2, BasePresenter.ViewAction, Reducer, StateObserver, SuccessContinuation, functions.Continuation {
    public final int mode;
    /**
     * The string that every branch passes on, read as an id, a condition or display text depending
     * on the method and mode.
     */
    public final String value;

    public FeedCallback(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Task then(Object object) {
        b0_2 subscriber = (b0_2) object;
        // getClass() throws NullPointerException on a null argument before d is called; e runs
        // after d, and the task returned by d is passed back unchanged.
        subscriber.getClass();
        Task<Void> task = subscriber.d(new y_2("U", this.value));
        subscriber.e();
        return task;
    }

    @Override
    public final void onChange(MviContainer mviContainer) {
        int mode = this.mode;
        String value = this.value;
        // Mode 8 updates state with FeedActionHandler(21) before posting ShowJournalEntryEditor,
        // mode 6 leaves the switch to post EditJournalEntry, and any other mode posts ShowFaq.
        switch (mode) {
            default: {
                mviContainer.postSideEffect(new ShowFaq(value));
                return;
            }
            case 8: {
                mviContainer.updateState(new FeedActionHandler(21));
                mviContainer.postSideEffect(new ShowJournalEntryEditor(value));
                return;
            }
            case 6:
        }
        mviContainer.postSideEffect(new EditJournalEntry(value));
    }

    @Override
    public final Object apply(Object object) {
        int mode = this.mode;
        String value = this.value;
        // Mode 13 leaves the switch to report an entryCondition failure and any other mode reports
        // an exitCondition one; both paths throw, so apply never returns normally.
        switch (mode) {
            default: {
                Throwable error = (Throwable) object;
                Object[] args = new Object[]{value, error.getMessage()};
                // %1s and %2s are width-1 string specifiers, so both values print in full, and a
                // null message prints as null.
                String message = String.format("Failed to evaluate exitCondition=[%1s] error=[%2s]", args);
                throw new CampaignManager.CampaignException(message, error);
            }
            case 13:
        }
        Throwable error = (Throwable) object;
        Object[] args = new Object[]{value, error.getMessage()};
        String message = String.format("Failed to evaluate entryCondition=[%1s] error=[%2s]", args);
        throw new CampaignManager.CampaignException(message, error);
    }

    @Override
    public final void accept(Object object) {
        int mode = this.mode;
        String value = this.value;
        switch (mode) {
            default: {
                Ln.i("CyvoNiaPresenter", "Notification %s marked as read", value);
                return;
            }
            case 7: {
                Ln.e("JournalDayMviHost", (Exception) object, "Failed to fetch entry with id %s", value);
                return;
            }
            case 0: {
                Exception exception = (Exception) object;
                // Mode 0 drops a 504 ApiException silently and logs any other exception, including
                // other ApiException codes, with the feedId; mode 7 logs with the entry id, and
                // other modes log the value at info level.
                if (exception instanceof ApiException && ((ApiException) exception).statusCode == 504) {
                    return;
                }
                Ln.e("FeedApiImpl", exception, "Could not get cached representative for feedId %s", value);
            }
        }
    }

    @Override
    public final void run(mvp.View2 view) {
        int mode = this.mode;
        String value = this.value;
        // Each mode casts the view to its own type: 1 falls out of the switch to
        // TorsaBexWizardView, 2 uses CongratView, 3 GarviDexView, 4 CoachingView and any other
        // mode EditorialView, and a mismatched view throws ClassCastException.
        switch (mode) {
            default: {
                ((EditorialView) view).showSubtitle(value);
                return;
            }
            case 4: {
                ((CoachingView) view).showTitle(value);
                return;
            }
            case 3: {
                GarviDexEntryKey garviDexEntryKey = new GarviDexEntryKey(GarviDexEntryKey.ActionType.PLAY_ENTRY, value);
                ((GarviDexView) view).showEntryAction(garviDexEntryKey);
                return;
            }
            case 2: {
                ((CongratView) view).showMessage(value);
                return;
            }
            case 1:
        }
        ((TorsaBexWizardView) view).showErrorMessage(value);
    }

    @Override
    public final Object reduce2(Object object) {
        // Builds a new state from the input's builder with entryId set to value; mode is not
        // consulted here.
        JournalEditorState.Builder builder = ((AbstractJournalEditorState) object).toBuilder();
        builder.entryId = this.value;
        return builder.build();
    }
}
