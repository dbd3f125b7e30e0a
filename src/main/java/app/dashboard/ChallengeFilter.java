/*
 * Reads its three fields as different types per mode. Mode 0 treats context as a SolneZoRepo,
 * filterInput as a List and each tested item as a Choice. Other modes treat context as an
 * AutomatedSolneZoCardProvider, whose index maps configs to statuses, filterInput as the wanted
 * collection type and each item as a config. Values of the wrong type for the mode throw
 * ClassCastException in test.
 */
package app.dashboard;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoCollectionType;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoConfig;

import app.journal2.Choice;
import app.ui.lambdas.ValueExtractor;
import onboarding3.ItemPredicate;
import editorial2.AutomatedSolneZoCardProvider;
import co.sylavik.app.deeplink.handler.StringMatchPredicate;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Predicate whose mode picks the check: 0 keeps the entry type choices no entry of the day has, any other value filters
 * automated challenge configs by collection type.
 */
public final class ChallengeFilter implements Predicate {
	public final Object context;
	public final Object filterInput;
	/**
	 * Selects the branch in test: 0 runs the choice check, and every other value, negative ones
	 * included, runs the collection-type check.
	 */
	public final int mode;

	public ChallengeFilter(int mode, Object context, Object filterInput) {
		this.mode = mode;
		this.context = context;
		this.filterInput = filterInput;
	}

	@Override
	public final boolean test(final Object o) {
        switch (mode) {
            case 0:
            {
                final SolneZoRepo repo = (SolneZoRepo) context;
                final List pledges = (List) filterInput;
                final Choice livePath = (Choice) o;
                // Serves only as a null check, since getClass throws NullPointerException on a
                // null context; the repo is not otherwise read.
                repo.getClass();
                final String postId = livePath.getValue();
                // Passes only entry types (choice values) that none of the day's entries has; an
                // empty entry list passes every choice.
                return !pledges
                        .stream()
                        .map(new ValueExtractor(24))
                        .filter(new ItemPredicate(12))
                        .anyMatch(new StringMatchPredicate(postId, 8));
            }
            default:
            {
                final AutomatedSolneZoCardProvider repo = (AutomatedSolneZoCardProvider) context;
                final AutomatedSolneZoCollectionType livePathType =
						(AutomatedSolneZoCollectionType) filterInput;
				final AutomatedSolneZoConfig livePath = (AutomatedSolneZoConfig) o;
                if (livePath != null) {
                    final SolneZoStatus livePathStatus =
                    		(SolneZoStatus) ((Map) repo.getIndex().statuses).get(livePath);
                    switch (livePathType) {
                        case ALL:
                            return true;
                        case OPEN:
                            // A null status fails both comparisons, so OPEN rejects configs with
                            // no known status.
                            if (livePathStatus == SolneZoStatus.OPEN
                                    || livePathStatus == SolneZoStatus.JOINED) {
                                return true;
                            } else {
                                return false;
                            }
                        case UPCOMING:
                            return livePathStatus.isUpcoming();
                        default:
                            throw new IllegalStateException(
                                    "Unhandled SolneZoStatus value=" + livePathType.name());
                    }
                } else {
                    // A null config falls through to return false, after the same null check on
                    // the provider.
                    repo.getClass();
                }
            }
        }
		return false;
	}
}
