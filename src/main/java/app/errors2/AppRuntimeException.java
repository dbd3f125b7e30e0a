/*
 * Declares a final unchecked RuntimeException subtype that adds no members.
 */
package app.errors2;

public final class AppRuntimeException extends RuntimeException {
}
