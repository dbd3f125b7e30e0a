package app.purchase;

/**
 * Matches any item-series SKU product ID.
 */
public final class SkuPrefixMatcher {


    public final SubscriptionKeys config;

    public SkuPrefixMatcher(SubscriptionKeys config)
    {
        this.config = config;
    }


    /**
     * @param sku the SKU ID to be matched
     * @return true if this SKU starts with the alternative subscription key or the series item prefix
     */
    public boolean matchesSku(String sku) {
        // Both prefix checks are case-sensitive.
        boolean matchesKey = sku.startsWith(config.getSubsAltKey());
        // For a series name "x" the prefix is "x-item".
        boolean matchesItem = sku.startsWith(config.getSeriesName().concat("-item"));
        return matchesKey || matchesItem;
    }

    public boolean isMonthly(String sku) {
        // Only SKUs already matched by prefix are considered, and "monthly" must be lower case.
        return matchesSku(sku) && sku.contains("monthly");
    }

}
