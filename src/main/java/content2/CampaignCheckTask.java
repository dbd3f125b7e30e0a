/*
 * Wraps one campaign rule check as a CampaignTask: apply asks the CampaignManager's rule engine
 * whether the triggered event matches the named event and returns the answer as a boxed Boolean.
 */
package content2;

import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.manager.CampaignManager;
import campaign.CampaignTask;

public final class CampaignCheckTask implements CampaignTask {
    public final int mode;

    public final CampaignManager campaignManager;
    public final String eventName;
    public final TriggeredEvent event;

    public CampaignCheckTask(CampaignManager campaignManager,
                             String eventName, TriggeredEvent event, final int mode) {
        this.mode = mode;
        this.campaignManager = campaignManager;
        this.eventName = eventName;
        this.event = event;
    }

    @Override
    public final Object apply() {
        // The 0 case and the default case run the same check, so mode does not change the result.
        switch (this.mode) {
            case 0:
                // getClass() throws NullPointerException when campaignManager is null, before the
                // name check runs.
                campaignManager.getClass();
                // A null or empty event name returns false without calling the rule engine,
                // because the || short-circuits.
                if (com.google.common.base.Strings.isNullOrEmpty(eventName)
                        || !campaignManager.ruleEngine.evaluateEvent(eventName, event)) {
                    return false;
                }
                return true;
            default:
                campaignManager.getClass();
                if (com.google.common.base.Strings.isNullOrEmpty(eventName)
                        || !campaignManager.ruleEngine.evaluateEvent(eventName, event)) {
                    return false;
                }
                return true;
        }
    }
}
