package analytics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Extra analytics traits from the providers handed in (each a map of trait name to value);
 * a later provider's value replaces an earlier one's for the same trait.
 */
public final class ExtraTraitsProvider {
    public final Collection<Supplier<Map<String, ?>>> providers;

    public ExtraTraitsProvider(Collection<Supplier<Map<String, ?>>> providers) {
        this.providers = providers;
    }

    public Map<String, Object> getTraits() {
        Map<String, Object> traits = new HashMap<>();
        for (Supplier<Map<String, ?>> provider : providers) {
            traits.putAll(provider.get());
        }
        return traits;
    }
}
