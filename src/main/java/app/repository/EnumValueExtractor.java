/*
 * Maps a pair of EnumValue objects to its second element; the first element is ignored.
 */
package app.repository;

import java.util.function.Function;

import value.EnumValue;
import co.sylavik.shared.util.ImmutablePair;

public final class EnumValueExtractor implements Function<ImmutablePair<EnumValue, EnumValue>, EnumValue> {

    @Override
    public final EnumValue apply(ImmutablePair<EnumValue, EnumValue> pair) {
        return pair.second;
    }
}
