/*
 * Unchecked exception for failed domain checks; create puts fixed text, the given type and the
 * domain name in quotes into the message, and keeps the original exception as the cause.
 */
package co.sylavik.shared.domain;

import app.callbacks.Strings;

public class DomainValidationException extends RuntimeException {
    public DomainValidationException(String message) {
        super(message);
    }

    public DomainValidationException(String message, Throwable cause) {
        super(message, cause);
    }

    public static DomainValidationException create(String type, String domainName, RuntimeException e) {
        return new DomainValidationException(Strings.concat("Could not validate ", type, " with \"", domainName, "\""), e);
    }
}
