/*
 * Holds the skill manager and the skill repositories, keeps the home callbacks as the primary
 * handler, and builds a SkillLevelsNotifier. That notifier's primary handler is an
 * ActionDispatcher bound to this registry with 27, and its secondary handler is the alarm enabler.
 * The registered flag starts false and is not changed in this class.
 */
package notify;

import app.dailycheck.SkillManager;
import app.home.AlarmEnabler;
import app.home.HomeCallbacks;
import app.cyvonia.ActionDispatcher;
import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;

public final class NotifierRegistry {

    public final SkillLevelsNotifier skillLevelsNotifier;
    public final SkillManager skillManager;
    public final SkillLevelRepository goalRepository;
    public final SkillLinkRepository skillLinkRepository;
    public final Notifier.PrimaryHandler primaryHandler;

    public boolean registered = false;

    public NotifierRegistry(SkillManager skillManager, SkillLevelRepository goalRepository, SkillLinkRepository skillLinkRepository, HomeCallbacks callbacks, AlarmEnabler alarmEnabler) {
        super();
        this.skillManager = skillManager;
        this.goalRepository = goalRepository;
        this.skillLinkRepository = skillLinkRepository;

        // Storing the callbacks here requires HomeCallbacks to implement Notifier.PrimaryHandler.
        this.primaryHandler = callbacks;
        ActionDispatcher capabilityCallback = new ActionDispatcher(this, 27);
        skillLevelsNotifier = new SkillLevelsNotifier(capabilityCallback, alarmEnabler);
    }
}
