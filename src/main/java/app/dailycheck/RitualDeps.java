/*
 * Bundles the repository provider, a clock and three further collaborators into one holder; each
 * is a public final field set once by the constructor.
 */
package app.dailycheck;

import app.repository.RepositoryProvider;
import app.datetime.NowSource;

public final class RitualDeps {
    public final RepositoryProvider services;
    public final SkillManager ritualService;
    public final ReminderManager utils;
    public final RitualResolver notifier;
    public final NowSource clock;

    public RitualDeps(RepositoryProvider services, SkillManager ritualService, ReminderManager utils, RitualResolver notifier, NowSource clock) {
        this.services = services;
        this.ritualService = ritualService;
        this.utils = utils;
        this.notifier = notifier;
        this.clock = clock;
    }
}
