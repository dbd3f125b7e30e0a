package trial;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
}
