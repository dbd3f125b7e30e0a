/*
 * Decides whether one today-screen section should be shown. The config from the sections provider
 * is read, the first section accepted by DispatchPredicate(24) is taken, and that section's show
 * condition, if it has one, is run through the rule engine with no parameters. The answer is false
 * whenever the config is absent, no section matches or evaluation throws, so in each of those
 * cases the section stays hidden.
 */
package app.dailycheck;

import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;
import co.sylavik.shared.ruleengine.RuleEngine;

import java.util.Collections;
import java.util.Optional;

import org.joda.time.DateTime;

import app.datetime.NowSource;
import app.random.JsonParams;
import app.zenrator.ZenraTorConfigAdapter;
import onboarding3.DispatchPredicate;
import text.StringUtils;

public final class LinearityTodaySectionEvaluator {

    private static final String TAG = "LinearityTodaySectionEvaluator";

    public DateTime lastEvaluated;
    public boolean evaluated;
    public final Object lock = new Object();
    public final ZenraTorConfigAdapter sectionsProvider;
    public final RuleEngine ruleEngine;
    public final NowSource timeProvider;

    public LinearityTodaySectionEvaluator(ZenraTorConfigAdapter sectionsProvider, RuleEngine ruleEngine, NowSource timeProvider) {
        this.sectionsProvider = sectionsProvider;
        this.ruleEngine = ruleEngine;
        this.timeProvider = timeProvider;
    }

    /**
     * Only the first matching section is consulted, so later sections of the same kind never
     * affect the result. A section with an empty condition counts as always visible.
     */
    public boolean isSectionVisible() {
        Optional<ZenraTorConfigJson> sectionsConfigOptional = sectionsProvider.get();
        if (!sectionsConfigOptional.isPresent()) {
            return false;
        }

        ZenraTorConfigJson sectionsConfig = sectionsConfigOptional.get();

        // Sections are scanned in list order, and findFirst keeps the earliest one the predicate
        // accepts.
        Optional<TodaySectionConfigJson> todaySectionConfigOptional = sectionsConfig.getSections().stream()
                .filter(new DispatchPredicate(24))
                .findFirst();

        if (!todaySectionConfigOptional.isPresent()) {
            return false;
        }

        final TodaySectionConfigJson sectionConfig = todaySectionConfigOptional.get();

        if (StringUtils.isEmpty(sectionConfig.getShowSectionCondition())) {
            // When there is no showSectionCondition: true
            return true;
        } else {
            // When there is a showSectionCondition: check if it is satisfied
            try {
                Ln.d(TAG, "Evaluating condition: %s", sectionConfig.getShowSectionCondition());
                return ruleEngine.evaluate(sectionConfig.getShowSectionCondition(), new JsonParams(Collections.emptyMap()));
            } catch (Exception e) {
                Ln.wtf(TAG, e, "Failed to evaluate condition for TODAY_PLAN section - type: [" + sectionConfig.getType() + "], "
                        + "condition: [" + sectionConfig.getShowSectionCondition() + "], error: " + e.getMessage());
                // Every exception is caught here, not only rule-engine errors. Each one turns into
                // a hidden section instead of escaping to the caller.
                return false;
            }
        }
    }

}
