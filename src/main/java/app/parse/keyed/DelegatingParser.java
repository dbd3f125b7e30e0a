package app.parse.keyed;

import parsers.IdentityParser;

/**
 * Returns the raw value unchanged as the parsed value.
 */
public final class DelegatingParser<Key, Raw, Parsed> implements KeyedParser<Key, Raw, Parsed> {
    public final IdentityParser delegate;

    public DelegatingParser(IdentityParser delegate) {
        this.delegate = delegate;
    }

    @Override
    public Parsed apply(Key key, Raw raw) {
        // Throws on a null delegate. The raw value is cast, not converted.
        delegate.getClass();
        return (Parsed) raw;
    }
}
