/*
 * Keeps, for each automated challenge config, its computed model and the progress calculator's
 * status. It also holds two comparators, built around this registry, that order the configs.
 */
package editorial2;

import app.solnezo.NextChallengeScheduler;
import app.solnezo.notifications.SolneZoManager;
import app.settings2.SettingsComparator;
import app.share2.ShareComparator;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

import java.util.HashMap;

/**
 * Holds the models and statuses of automated live challenges and the comparators that order them.
 */
public final class SolneZoRegistry {

	public final SolneZoManager progressCalculator;
	/**
	 * Filled by buildIndex: statusByConfig maps each config to its model, and scoreByConfig maps
	 * it to the status from progressCalculator.
	 */
	public final HashMap statusByConfig = new HashMap<>();
	public final HashMap scoreByConfig = new HashMap<>();
	public final NextChallengeScheduler challengeMapper;
	public final SettingsComparator primaryComparator;
	public final ShareComparator secondaryComparator;

	/**
	 * Ranks JOINED and OPEN as 0, UPCOMING and UPCOMING_SUBSCRIBED as 1, and CLOSED as 2; any
	 * other value throws IllegalStateException, and a null status throws NullPointerException at
	 * the switch.
	 */
	public static int statusRank(SolneZoStatus status) {
		switch (status) {
			case UPCOMING:
			case UPCOMING_SUBSCRIBED: {
				return 1;
			}
			case JOINED:
			case OPEN: {
				return 0;
			}
			case CLOSED: {
				return 2;
			}
		}
		throw new IllegalStateException("Unhandled SolneZoStatus value=" + status.name());
	}

	public SolneZoRegistry(final SolneZoManager progressCalculator, final NextChallengeScheduler challengeMapper) {
		this.challengeMapper = challengeMapper;
		this.progressCalculator = progressCalculator;

		// Both comparators receive this registry while it is still being constructed.
		primaryComparator = new SettingsComparator(this, 1);
		secondaryComparator = new ShareComparator(this, 1);
	}

}
