package app.links;

/**
 * A pay deep link after resolving the plan it names: the deep link to open, and whether its
 * product is to be skipped (the plan was already used, so no product is offered).
 */
public final class LinkResolution {
    public final String deepLink;
    public final boolean skipProduct;

    public LinkResolution(String deepLink, boolean skipProduct) {
        this.deepLink = deepLink;
        this.skipProduct = skipProduct;
    }
}
