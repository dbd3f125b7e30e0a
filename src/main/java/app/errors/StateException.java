/*
 * Bare Throwable subclass; catching Exception does not catch it, only its type distinguishes it.
 */
package app.errors;

public final class StateException extends Throwable {
}
