/*
 * Source of localized text: plain and formatted lookups by key, a label for a RitualType, and one
 * joined country list built from pairs.
 */
package app.localization;

import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.util.ImmutablePair;

import java.util.List;

public interface LocalizedStrings {
    String getString(String key);

    String getFormatted(String key, Object... formatArgs);

    String getEnumLabel(RitualType ritualType);

    String formatCountries(List<ImmutablePair<String, String>> countryCodes);
}
