package trial;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import app.purchase.usage.PlanUsage;
import tasks.Task;

/**
 * Knows whether the user already used the free trial of a product. Answers are cached per
 * product id in usageCache; a product not yet cached is asked of the productFetcher.
 */
public final class TrialHandler {

    /** Answers whether the trial of a product was already used (by the store's purchase history). */
    public interface TrialUsageSource {
        Task<Boolean> hasUsedTrial(String productId);
    }

    public final TrialUsageSource productFetcher;
    public final Map<String, Boolean> usageCache = new ConcurrentHashMap<>();

    public TrialHandler(TrialUsageSource productFetcher) {
        this.productFetcher = productFetcher;
    }

    /**
     * How much of the trial offer of a primary product and its secondary product is used:
     * NOT_USED while the primary trial is unused, PRIMARY_USED when only the secondary trial is
     * still unused, else USED. The secondary product is asked only once the primary trial is used.
     */
    public Task<PlanUsage> loadProducts(final String primaryProductId, final String secondaryProductId) {
        return hasUsedTrial(primaryProductId).onSuccessTask(primary -> {
            if (!primary.getResult()) {
                return Task.forResult(PlanUsage.NOT_USED);
            }
            return hasUsedTrial(secondaryProductId).onSuccess(
                    secondary -> secondary.getResult() ? PlanUsage.USED : PlanUsage.PRIMARY_USED);
        });
    }

    /** The cached answer for the product, else the productFetcher's answer, which is then cached. */
    private Task<Boolean> hasUsedTrial(final String productId) {
        Boolean cached = usageCache.get(productId);
        if (cached != null) {
            return Task.forResult(cached);
        }
        return productFetcher.hasUsedTrial(productId).onSuccess(task -> {
            usageCache.put(productId, task.getResult());
            return task.getResult();
        });
    }
}
