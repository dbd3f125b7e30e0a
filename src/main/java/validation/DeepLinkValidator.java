package validation;

/**
 * Tells whether a deep link of the pattern it is registered under may be handled now.
 */
@FunctionalInterface
public interface DeepLinkValidator<T> {
    Boolean apply(T deepLink);
}
