/*
 * Declares a final checked IOException subtype that adds no members.
 */
package app.errors2;

import java.io.IOException;

public final class AppIoException extends IOException {
}
