package app.garvolix;

import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.Product;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import app.util.support.WebCache;

/**
 * Task step chosen by kind: 0 and 1 pick a product, and any other kind reads a cached file.
 */
public final class ProductDetailFetcher implements vy.g_2 {
    public final int kind;
    public final GarvoLixFragment fragment;

    public ProductDetailFetcher(GarvoLixFragment garvoLixFragment, int i) {
        this.kind = i;
        this.fragment = garvoLixFragment;
    }

    @Override
    public final Object a(vy.l_2 task) throws IOException {
        int i = this.kind;
        GarvoLixFragment garvoLixFragment = this.fragment;
        switch (i) {
            case 0:
                if (task.w()) {
                    Ln.e("GarvoLixFragment", new Exception(task.s()), "Failed to get product for `getPayWebProductDetail`: %s", new Object[]{task.s().getMessage()});
                    garvoLixFragment.sphereTracker.trackError(task.s(), "GarvoLixFragment", "getPayWebProductDetail");
                }
                // Empty on failure, on a null list or on an empty list; otherwise only the first
                // product is used.
                return (task.w() || task.t() == null || ((List) task.t()).isEmpty()) ? Optional.empty() : Optional.of((Product) ((List) task.t()).get(0));
            case 1:
                if (task.w()) {
                    // Same as kind 0, but logged as a warning and tracked under another name.
                    Ln.w("GarvoLixFragment", new Exception(task.s()), "Failed to get product for `getPayProductDetail`: %s", new Object[]{task.s().getMessage()});
                    garvoLixFragment.sphereTracker.trackError(task.s(), "GarvoLixFragment", "extractProductDetail");
                }
                return (task.w() || task.t() == null || ((List) task.t()).isEmpty()) ? Optional.empty() : Optional.of((Product) ((List) task.t()).get(0));
            default:
                // The task result names the cached file. The activity is read at this moment.
                return WebCache.readText(WebCache.getCachedFile(garvoLixFragment.getActivity(), (String) task.t()));
        }
    }
}
