/*
 * Operation that fetches upsell purchase data for one session and reports each purchase to
 * analytics along with the module name. call asks FunctionApi for the session's purchases, waits
 * for the result and passes every entry to trackPurchase. The API and tracker are transient and
 * set through setDependencies, while sessionId and moduleName persist and alone define equality
 * and hash.
 */
package co.sylavik.shared.operation;

import analytics.AnalyticsTracker;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchasesJson;
import co.sylavik.shared.data.source.remote.model.functionapi.UpsellPurchaseJson;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import java.util.Objects;

import tasks.Task;

public class UpsellPurchaseTrackingOperation extends Operation {
    private static final String TAG = "UpsellPurchaseTrackingOperation";

    private transient FunctionApi functionApi;
    private transient AnalyticsTracker abstractedAnalytics;

    /**
     * sessionId chooses which purchases are fetched; moduleName is only attached to each tracked
     * purchase.
     */
    private String sessionId;
    private String moduleName;

    /**
     * Please use {@link #create(String, String)} instead.
     *
     * @see #create(String, String)
     */
    public UpsellPurchaseTrackingOperation() {
    }

    /**
     * Private, so callers build instances through create; the public no-argument constructor
     * leaves both fields null.
     */
    private UpsellPurchaseTrackingOperation(String sessionId, String moduleName) {
        this.sessionId = sessionId;
        this.moduleName = moduleName;
    }

    public static UpsellPurchaseTrackingOperation create(String sessionId, String moduleName) {
        return new UpsellPurchaseTrackingOperation(sessionId, moduleName);
    }

    @Override
    public void call() throws Exception {
        trackUpsellPurchaseIfNeeded();
    }

    private void trackUpsellPurchaseIfNeeded() throws Exception {
        Task<PurchasesJson> task = functionApi.getUpsellPurchaseData(sessionId);
        PurchasesJson purchases = (PurchasesJson) MiscUtils.getResult(task);

        // A null result or an empty list ends quietly with a log line; nothing is thrown, so the
        // operation completes normally.
        if (purchases == null || purchases.getPurchases().isEmpty()) {
            Ln.i(TAG, "No upsell data to track for sessionId: %s", sessionId);
            return;
        }

        // Purchases are tracked in list order; if one trackPurchase call throws, the remaining
        // ones are skipped and the exception leaves call.
        purchases.getPurchases()
                .stream()
                .forEach(purchaseJson -> trackPurchase(purchaseJson));
    }

    /**
     * Public, so a purchase can also be tracked directly; moduleName is passed as stored, possibly
     * null.
     */
    public void trackPurchase(UpsellPurchaseJson upsellPurchase) {
        abstractedAnalytics.trackPurchaseSuccess(upsellPurchase, moduleName);
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Only an ApiException asks for a rerun; any other throwable does not.
        return throwable instanceof ApiException;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpsellPurchaseTrackingOperation)) return false;
        UpsellPurchaseTrackingOperation that = (UpsellPurchaseTrackingOperation) o;
        return Objects.equals(sessionId, that.sessionId) &&
                Objects.equals(moduleName, that.moduleName);
    }

    @Override
    public int hashCode() {
        // Computes 31 times the sessionId hash plus the moduleName hash, with null counting as 0;
        // for example, a null sessionId with moduleName "a" gives "a".hashCode(), which is 97.
        return 31 * (sessionId != null ? sessionId.hashCode() : 0) +
                (moduleName != null ? moduleName.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UpsellPurchaseTrackingOperation{" +
                "sessionId='" + sessionId + '\'' +
                ", moduleName='" + moduleName + '\'' +
                '}';
    }

    public void setDependencies(FunctionApi functionApi, AnalyticsTracker abstractedAnalytics) {
        this.functionApi = functionApi;
        this.abstractedAnalytics = abstractedAnalytics;
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }
}
