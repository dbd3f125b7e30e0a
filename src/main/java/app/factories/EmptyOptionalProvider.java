/*
 * Supplies an OptionalSource whose getOptional always returns an empty Optional.
 */
package app.factories;

import app.dailycheck.OptionalSource;

import java.util.Optional;

public final class EmptyOptionalProvider implements OptionalSource {

    @Override
    public final Optional getOptional() {
        return Optional.empty();
    }
}
