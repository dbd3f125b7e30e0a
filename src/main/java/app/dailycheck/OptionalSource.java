/*
 * Declares one accessor returning a raw Optional with no element type.
 */
package app.dailycheck;

import java.util.Optional;

public interface OptionalSource {
    Optional getOptional();
}
