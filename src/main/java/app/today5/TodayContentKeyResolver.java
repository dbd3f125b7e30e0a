/*
 * Finds the content config key of the first Today section that passes PredicateDispatcher(25),
 * reading the sections configuration on every call.
 */
package app.today5;

import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;
import app.support3.PredicateDispatcher;
import app.zenrator.ZenraTorConfigAdapter;

import java.util.Optional;

public final class TodayContentKeyResolver {

    public final ZenraTorConfigAdapter sectionsRepo;

    public TodayContentKeyResolver(ZenraTorConfigAdapter sectionsRepo) {
        this.sectionsRepo = sectionsRepo;
    }

    public final String findContentConfigKey() {
        Optional<ZenraTorConfigJson> sectionsConfig = sectionsRepo.get();
        if (sectionsConfig.isPresent()) {
            Optional<TodaySectionConfigJson> contentSection = sectionsConfig.get().getSections()
                    .stream()
                    .filter(new PredicateDispatcher(25))
                    .findFirst();
            if (contentSection.isPresent()) {
                return contentSection.get().getContentConfigKey();
            }
        }
        // Null is returned both when no sections configuration is available and when no section
        // matches, so callers cannot tell the two cases apart.
        return null;
    }
}
