package app.pricing;

import app.keyword.KeywordResolver;
import app.purchase.PriceFormatter;

/**
 * Fills the {{PRICE}} placeholder of a text with a product's formatted price; any other keyword
 * of the text is resolved by the app's keyword resolver.
 */
public final class PricePlaceholderFormatter {
    public static final String PRICE_PLACEHOLDER = "{{PRICE}}";

    public final KeywordResolver keywordResolver;

    public PricePlaceholderFormatter(KeywordResolver keywordResolver) {
        this.keywordResolver = keywordResolver;
    }

    /** True when text holds the price placeholder; false for null. */
    public boolean hasPlaceholders(String text) {
        return text != null && text.contains(PRICE_PLACEHOLDER);
    }

    /** The text with the formatter's price in place of every {{PRICE}}; null gives "". */
    public String replacePlaceholders(String text, PriceFormatter formatter) {
        return keywordResolver.withKeyword(PRICE_PLACEHOLDER, formatter.formattedPrice()).resolve(text);
    }
}
