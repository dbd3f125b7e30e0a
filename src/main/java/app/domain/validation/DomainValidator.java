/*
 * Static checks that throw DomainValidationException with the given message when a required value
 * is missing.
 */
package app.domain.validation;

import co.sylavik.shared.domain.DomainValidationException;

public final class DomainValidator {
    public static final void requireNotEmpty(String value, String errorMessage) throws DomainValidationException {
        // Only the empty string fails and whitespace passes. A null value throws
        // NullPointerException instead.
        if (value.isEmpty()) {
            throw new DomainValidationException(errorMessage);
        }
    }

    public static final void requireNonNull(Object reference, String errorMessage) throws DomainValidationException {
        if (reference == null) {
            throw new DomainValidationException(errorMessage);
        }
    }
}
