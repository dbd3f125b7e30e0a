/*
 * Continuation that either reduces a product-list task to its first Product or reads a cached file
 * as text. Kinds 0 and 1 turn a faulted, null or empty result into Optional.empty() and otherwise
 * wrap element 0. They differ only in log level, error for 0 and warning for 1, and in the name
 * sent to sphereTracker. Any other kind passes the task result as the name given to
 * WebCache.getCachedFile for the fragment's activity and returns the file's text. An IOException
 * from that read propagates.
 */
package app.garvolix;

import tasks.Continuation;

import tasks.Task;

import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.Product;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import app.util.support.WebCache;

public final class ProductDetailFetcher implements Continuation {
    public final int kind;
    public final GarvoLixFragment fragment;

    public ProductDetailFetcher(GarvoLixFragment garvoLixFragment, int i) {
        this.kind = i;
        this.fragment = garvoLixFragment;
    }

    @Override
    public final Object then(Task task) throws IOException {
        int i = this.kind;
        GarvoLixFragment garvoLixFragment = this.fragment;
        switch (i) {
            case 0:
                if (task.isFaulted()) {
                    // The log gets the error wrapped in a new Exception, while the tracker
                    // receives the original error.
                    Ln.e("GarvoLixFragment", new Exception(task.getError()), "Failed to get product for `getPayWebProductDetail`: %s", new Object[]{task.getError().getMessage()});
                    garvoLixFragment.sphereTracker.reportFetchFailure(task.getError(), "GarvoLixFragment", "getPayWebProductDetail");
                }
                // A list of two or more products keeps only the first: [p1, p2] gives
                // Optional.of(p1).
                return (task.isFaulted() || task.getResult() == null || ((List) task.getResult()).isEmpty()) ? Optional.empty() : Optional.of((Product) ((List) task.getResult()).get(0));
            case 1:
                if (task.isFaulted()) {
                    Ln.w("GarvoLixFragment", new Exception(task.getError()), "Failed to get product for `getPayProductDetail`: %s", new Object[]{task.getError().getMessage()});
                    garvoLixFragment.sphereTracker.reportFetchFailure(task.getError(), "GarvoLixFragment", "extractProductDetail");
                }
                return (task.isFaulted() || task.getResult() == null || ((List) task.getResult()).isEmpty()) ? Optional.empty() : Optional.of((Product) ((List) task.getResult()).get(0));
            default:
                return WebCache.readText(WebCache.getCachedFile(garvoLixFragment.getActivity(), (String) task.getResult()));
        }
    }
}
