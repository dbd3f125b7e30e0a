/*
 * Splits requested product ids into two groups using SkuPrefixMatcher. Ids the matcher accepts go
 * to the web plan source, and the rest go to the store inventory source. Both lookups run as
 * tasks. The combined task yields the web products first, followed by the store products.
 */
package co.sylavik.shared.billing;

import com.google.common.collect.Lists;

import app.tasks2.InventoryManager;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.purchase.SkuPrefixMatcher;

import tasks.Task;

// Loads web products and store products from their own sources and merges both results.
public final class ProductListLoader implements BillingClient.Callbacks {
    /**
     * Serves the ids the matcher rejects.
     */
    public final BillingClient.Callbacks primarySource;
    /**
     * Serves the ids the matcher accepts.
     */
    public final BillingClient.Callbacks fallbackSource;
    public final SkuPrefixMatcher dependency;

    public ProductListLoader(InventoryManager primarySource, WebPlanRepository fallbackSource, SkuPrefixMatcher skuPrefixMatcher) {
        this.primarySource = primarySource;
        this.fallbackSource = fallbackSource;
        this.dependency = skuPrefixMatcher;
    }

    @Override
    public final Task<List<Product>> getProducts(List<String> productIdList) {
        // Collecting into a Set drops duplicate ids and request order; for example,
        // ["w1","g1","g1"], with only "w1" matching, gives web {w1} and store {g1}.
        final Set<String> webProductIds = productIdList.stream().filter(productId -> this.dependency.matchesSku(productId)).collect(Collectors.toSet());
        final Task<List<Product>> webProductSource;
        // An empty group gets an already-completed empty task instead of a source call.
        if (!webProductIds.isEmpty()) {
            webProductSource = this.fallbackSource.getProducts(Lists.newArrayList(webProductIds));
        } else {
            webProductSource = Task.forResult(Collections.emptyList());
        }

        // The matcher runs a second time per id here, so it must give the same answer for the same
        // id.
        final Set<String> googleProductIds = productIdList.stream().filter(p -> !this.dependency.matchesSku(p)).collect(Collectors.toSet());
        final Task<List<Product>> googleProductSource;
        if (!googleProductIds.isEmpty()) {
            googleProductSource = this.primarySource.getProducts(Lists.newArrayList(googleProductIds));
        } else {
            googleProductSource = Task.forResult(Collections.emptyList());
        }

        // Flatten the results of both sources into one list
        return Task.whenAllResult(Lists.newArrayList(webProductSource, googleProductSource))
                .onSuccess(task -> task.getResult().stream().flatMap(List::stream).collect(Collectors.toList()));
    }
}
