/*
 * Gathers the product ids referenced by HTML assets and by dialog configs, each into its own fresh
 * set so repeats collapse. Callers fill htmlFiles before calling collectHtmlProductIds. The file
 * store reads each listed page, and the billing client turns the page's raw tokens into product
 * ids. collectDialogProductIds works only from the config descriptor and returns an empty set when
 * the descriptor holds no config.
 */
package co.sylavik.shared.billing;

import co.sylavik.shared.data.SphereDialogsConfigMap;
import app.configs.SphereDialogsConfigDescriptor;
import filestore.FileStore;
import app.purchase.ProductsFetchReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class is responsible to gather all product ids which are mentioned in
 * certain catalogs such as html pages or
 * dialog configs
 */
public final class BillingCatalog {

    public final FileStore resourceLoader;
    public final BillingClient billingCore;
    public final SphereDialogsConfigDescriptor productCatalog;
    public final BillingClient.Callbacks planSource;
    public final ProductsFetchReporter planStore;
    ///////////////////
    /// INPUTS ONLY///
    //////////////////
    public List<String> htmlFiles = new ArrayList<>();

    public BillingCatalog(FileStore resourceLoader,
                          BillingClient billingCore,
                          SphereDialogsConfigDescriptor productCatalog,
                          BillingClient.Callbacks planSource,
                          ProductsFetchReporter planStore) {
        this.resourceLoader = resourceLoader;
        this.billingCore = billingCore;
        this.productCatalog = productCatalog;
        this.planSource = planSource;
        this.planStore = planStore;
    }

    /**
     * Any name containing ".htm" in any letter case passes, so "a.HTML" and "b.htm" are read while
     * "c.txt" is skipped.
     */
    public final HashSet<String> collectHtmlProductIds() {
        HashSet<String> productIds = new HashSet<>();
        for (String fileName : htmlFiles) {
            if (fileName.toLowerCase().contains(".htm")) {
                String html = resourceLoader.readAsset(fileName);
                ArrayList<String> tokens = BillingClient.extractProductIds(html);
                // ids is appended to below, so mapToProductIds must return a mutable list.
                List<String> ids = billingCore.mapToProductIds(tokens);
                // A literal "currency" token also adds the currency product id.
                if (tokens.contains("currency")) {
                    ids.add(billingCore.getCurrencyProductId());
                }
                productIds.addAll(ids);
            }
        }
        return productIds;
    }

    public final HashSet<String> collectDialogProductIds() {
        HashSet<String> productIds = new HashSet<>();
        // An absent config yields an empty set rather than an error.
        if (productCatalog.get().isPresent()) {
            SphereDialogsConfigMap mapHelper = productCatalog.get().get();
            for (String dialogType : mapHelper.keySet()) {
                SphereDialogsConfigMap.SphereDialogConfig dialogConfig = mapHelper.get(dialogType);
                productIds.addAll(billingCore.resolveProductIds(dialogConfig.getProductIdsOrAliases()));
            }
        }
        return productIds;
    }
}
