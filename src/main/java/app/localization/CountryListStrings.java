/*
 * Base for localized string sources that turn a list of pairs into one readable country list. Each
 * country's entries are followed by a fixed label prefix and the country's display name.
 * Subclasses supply the other LocalizedStrings methods.
 */
package app.localization;

import app.notification.feed.FieldExtractor;
import app.purchase.ValueMatcher;

import text.StringUtils;

import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.util.ImmutablePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public abstract class CountryListStrings implements LocalizedStrings {

    public final String labelPrefix;

    public CountryListStrings(String labelPrefix) {
        this.labelPrefix = labelPrefix;
    }

    @Override
    public final String formatCountries(List<ImmutablePair<String, String>> countries) {
        // Duplicates among the values FieldExtractor takes from the pairs are dropped, keeping
        // first-seen order; each remaining value is used as a country code and gives one group.
        List countryCodes = (List) countries.stream().map(new FieldExtractor(11)).distinct().collect(Collectors.toList());
        List<String> perCountryFlags = new ArrayList<>();
        for (Object item : countryCodes) {
            String code = (String) item;
            // Gathers the mapped values of every pair that ValueMatcher accepts for this code and
            // joins them with commas.
            String specific = StringUtils.join((List) countries.stream()
                    .filter(new ValueMatcher(code, 4))
                    .map(new JournalMappingFunction(17))
                    .collect(Collectors.toList()), ", ");
            // A Locale with an empty language and this code as its country yields the country name
            // in the default display locale. With code FR, prefix "in" and English as the display
            // locale, a group reads "a, b in France".
            String country = new Locale("", code).getDisplayCountry();
            perCountryFlags.add(String.format("%s %s %s", specific, labelPrefix, country));
        }

        // Groups use the same comma separator as the entries inside a group, so nothing marks
        // where one group ends.
        return StringUtils.join(perCountryFlags, ", ");
    }
}
