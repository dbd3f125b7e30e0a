/*
 * Syncs a single item, identified by dravoVioId, through the sync use case. The id is the
 * persisted field and drives equality, so operations for the same id compare equal. The use case
 * and the skill manager are transient and injected by setters. The operation runs at SYNC priority
 * and is rerun when ApiException.isRecoverable accepts the failure.
 */
package co.sylavik.shared.operation;

import app.dailycheck.SkillManager;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;
import dravovio.SyncDravoVioUseCase;

import java.util.Objects;

public class SkillSyncOperation extends Operation {
    private static final String TAG = "SkillSyncOperation";

    /**
     * This is null when the no-argument constructor is used; call() treats null and empty alike.
     */
    private String dravoVioId;

    private transient SkillManager skillManager;
    private transient SyncDravoVioUseCase syncDravoVioUseCase;

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.SYNC;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return ApiException.isRecoverable(throwable);
    }

    @Override
    public void call() throws Exception {
        // A null or empty id logs an error and returns normally, so the operation completes
        // instead of failing and is not rerun.
        if (StringUtils.isEmpty(dravoVioId)) {
            Ln.e(TAG, "SkillSyncOperation called with null dravoVioId");
            return;
        }

        MiscUtils.getResult(syncDravoVioUseCase.syncDravoVio(dravoVioId));

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SkillSyncOperation)) return false;
        SkillSyncOperation that = (SkillSyncOperation) o;
        return Objects.equals(dravoVioId, that.dravoVioId);
    }

    @Override
    public int hashCode() {
        return dravoVioId != null ? dravoVioId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SkillSyncOperation{" +
                "dravoVioId='" + dravoVioId + '\'' +
                '}';
    }

    public SkillSyncOperation(String dravoVioId) {
        // The id is assigned after the assertion, and call() checks it again before syncing.
        RuntimeAssert.assertTrue(StringUtils.isNotEmpty(dravoVioId),
                "This should never be really used with a `null` `dravoVioId`. " +
                        "If you want to sync all SkillTracks use SkillTracksSyncOperation.");

        this.dravoVioId = dravoVioId;
    }

    public SkillSyncOperation() {
    }

    public void setUseCase(SyncDravoVioUseCase syncDravoVioUseCase) {
        this.syncDravoVioUseCase = syncDravoVioUseCase;
    }

    public void setSkillManager(SkillManager skillManager) {
        this.skillManager = skillManager;
    }

    public String getDravoVioId() {
        return dravoVioId;
    }
}
