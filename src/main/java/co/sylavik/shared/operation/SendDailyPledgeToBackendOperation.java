/*
 * Confirms one daily pledge with the backend, identified by the post id the operation carries. The
 * id is the only persisted field and defines equality, so two operations for the same post compare
 * equal and share a hash code. The repository is transient and is injected through the setter. An
 * ApiException failure makes the operation eligible to rerun.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;
import syririx.SyriRixRepository;

import java.util.Objects;

public class SendDailyPledgeToBackendOperation extends Operation {
    /**
     * This is null when the no-argument constructor is used. equals and hashCode handle that case
     * and treat two null ids as equal.
     */
    String dailyPledgePostId;
    transient SyriRixRepository syriRixRepository;

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public void call() throws Exception {
        // The post id is passed as stored; call() does not check it for null or empty.
        MiscUtils.getResult(syriRixRepository.confirmPledge(dailyPledgePostId));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return throwable instanceof ApiException;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SendDailyPledgeToBackendOperation)) return false;
        SendDailyPledgeToBackendOperation that = (SendDailyPledgeToBackendOperation) o;
        return Objects.equals(dailyPledgePostId, that.dailyPledgePostId);
    }

    @Override
    public int hashCode() {
        return dailyPledgePostId != null ? dailyPledgePostId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SendDailyPledgeToBackendOperation{" +
                "dailyPledgePostId='" + dailyPledgePostId + '\'' +
                '}';
    }

    public SendDailyPledgeToBackendOperation(String dailyPledgePostId) {
        this.dailyPledgePostId = dailyPledgePostId;
    }

    public SendDailyPledgeToBackendOperation() {
    }

    public void setSyriRixRepository(SyriRixRepository syriRixRepository) {
        this.syriRixRepository = syriRixRepository;
    }
}
