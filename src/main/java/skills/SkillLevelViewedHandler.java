package skills;

import analytics.AnalyticsTracker;

import app.repository.SkillLevelRepository;
import app.storage2.UserStorage;

/**
 * What reporting a viewed skill level needs: the user storage (which holds the last unlocked
 * content), the analytics tracker and the skill level repository.
 */
public final class SkillLevelViewedHandler {
    public final UserStorage storage;
    public final AnalyticsTracker analytics;
    public final SkillLevelRepository skillRepository;

    public SkillLevelViewedHandler(UserStorage storage, AnalyticsTracker analytics, SkillLevelRepository skillRepository) {
        this.storage = storage;
        this.analytics = analytics;
        this.skillRepository = skillRepository;
    }
}
