/*
 * Decrypts attribution data carried in a campaign content value and saves it, but only when the
 * campaign source matches a fixed keyword. utmSource and utmContent are the stored state and
 * define equality. The remote store is transient and set through its setter. call() builds a task
 * chain, or an already finished task when there is nothing to do, and takes its result in either
 * case.
 */
package co.sylavik.shared.operation;

import text.StringUtils;

import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import datasource.RemoteStore;

import java.util.Locale;
import java.util.Objects;

import tasks.Task;
import tasks.ValueHolder;

import app.database2.MultiTaskCallable;
import app.support3.DispatchingCallback;
import app.tasks2.TaskDispatcher;

/**
 * Operation to decrypt and update user attribution data.
 */
public class RetrieveFacebookAttributionOperation extends Operation {
    private String utmSource;
    private String utmContent;

    private transient RemoteStore decryptFacebookAttributionUseCase;

    public RetrieveFacebookAttributionOperation() {
    }

    public RetrieveFacebookAttributionOperation(
            String utmSource,
            String utmContent) {
        this.utmSource = utmSource;
        this.utmContent = utmContent;
    }

    @Override
    public void call() throws Exception {
        // Lower-casing with Locale.ROOT makes the keyword match independent of the device locale,
        // so a mixed-case source matches the same way everywhere.
        Task<Void> call;
        // Only Facebook sources with a content value carry an attribution to decrypt
        if (utmSource != null
                && utmSource.toLowerCase(Locale.ROOT).contains("facebook")
                && StringUtils.isNotEmpty(utmContent)) {
            // The two holders are filled by the first step and read by the decrypt step, carrying
            // values along the chain.
            ValueHolder firstSource = new ValueHolder<>();
            ValueHolder secondSource = new ValueHolder<>();
            // saveAttribution runs only if decrypt succeeds. continueWith calls
            // onAttributionRetrieved whether or not the earlier steps failed.
            // The referral request takes the nonce (second) as iv and the data (first) as message.
            call = Task.call(new MultiTaskCallable(2, firstSource, secondSource, utmContent))
                    .onSuccessTask(new TaskDispatcher(5, decryptFacebookAttributionUseCase, secondSource, firstSource))
                    .continueWith(new DispatchingCallback(decryptFacebookAttributionUseCase, 10));
        } else {
            // A null or non-matching source, or empty content, finishes with a null result and
            // does no remote work.
            call = Task.forResult(null);
        }
        MiscUtils.getResult(call);
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return ApiException.isRecoverable(throwable);
    }

    public void setDecryptFacebookAttributionUseCase(
            RemoteStore decryptFacebookAttributionUseCase) {
        this.decryptFacebookAttributionUseCase = decryptFacebookAttributionUseCase;
    }

    @Override
    public String toString() {
        return "RetrieveFacebookAttributionOperation{" +
                "utmSource='" + utmSource +
                "'utmContent='" + utmContent +
                "\'}";
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof RetrieveFacebookAttributionOperation)) return false;
        RetrieveFacebookAttributionOperation operation = (RetrieveFacebookAttributionOperation) o;
        return Objects.equals(utmSource, operation.utmSource)
                && Objects.equals(utmContent, operation.utmContent);
    }

    @Override
    public int hashCode() {
        // 31-based combination of both fields. With utmSource null and utmContent "x", the result
        // is 31*0 + "x".hashCode() = 120.
        int result = utmSource != null ? utmSource.hashCode() : 0;
        result = 31 * result + (utmContent != null ? utmContent.hashCode() : 0);
        return result;
    }
}
