/*
 * Operation identified by a journal entry ID: call loads the entry through the injected lookup,
 * then asks the photo resolver for the entry's photo URL. The two collaborators are transient, so
 * they are not serialized with the operation and must be set through setDependencies before call.
 * Equality and hash use only the ID, so two operations for the same entry are equal.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.util.MiscUtils;

import journal.JournalEntry;

import app.dashboard.ChallengeSyncStore;
import app.dashboard.JournalPhotoResolver;

import java.util.Objects;

import app.ui.dialogs.TaskCallable;

import tasks.Task;

/**
 * Uploads the media of a journal entry.
 */
public class UploadJournalEntryMediaOperation extends Operation {
    private static final String TAG = "UploadJournalEntryMediaOperation";
    /**
     * Package-private and non-transient; the only state that identifies the operation.
     */
    String journalEntryId;

    private transient JournalPhotoResolver storeJournalEntryUseCase;
    private transient ChallengeSyncStore getJournalEntryUseCase;

    /**
     * Leaves journalEntryId null; such an instance equals only other instances whose ID is also
     * null.
     */
    public UploadJournalEntryMediaOperation() {

    }

    public UploadJournalEntryMediaOperation(String journalEntryId) {
        this.journalEntryId = journalEntryId;
    }

    @Override
    public void call() throws Exception {
        JournalEntry journalEntry;
        try {
            // The lookup runs through Task.call with TaskCallable kind 13, given the lookup and
            // the entry ID.
            journalEntry = (JournalEntry) MiscUtils.getResult(
                    Task.call(new TaskCallable(13, getJournalEntryUseCase, journalEntryId)));
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException ends the operation quietly with a log line; any other
            // exception leaves call unchanged.
            Ln.i(TAG, "Getting entry failed with error: %s.", e.toString());
            return;
        }
        // The resolved URL is not used; only the outcome of the resolver's task matters here.
        Task<String> task = storeJournalEntryUseCase.resolvePhotoUrl(journalEntry);
        MiscUtils.getResult(task);
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // The retry decision is left entirely to ApiException.shouldRetry.
        return ApiException.shouldRetry(throwable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadJournalEntryMediaOperation)) return false;
        UploadJournalEntryMediaOperation that = (UploadJournalEntryMediaOperation) o;
        return Objects.equals(journalEntryId, that.journalEntryId);
    }

    public String getJournalEntryId() {
        return journalEntryId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(journalEntryId);
    }

    public void setDependencies(ChallengeSyncStore getJournalEntryUseCase, JournalPhotoResolver storeJournalEntryUseCase) {
        this.getJournalEntryUseCase = getJournalEntryUseCase;
        this.storeJournalEntryUseCase = storeJournalEntryUseCase;
    }

    @Override
    public String toString() {
        return "UploadJournalEntryMediaOperation{" +
                "journalEntryId=" + journalEntryId +
                '}';
    }
}
