package co.sylavik.shared.ruleengine;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Schedules rule-engine interactions to run later, and answers whether one is scheduled.
 */
public interface InteractionScheduler {

    void scheduleInteraction(DateTime dateTime, Interaction interaction, boolean isRedScreenCampaign);

    void cancelInteraction(String interactionId);

    void scheduleAllInteractions(ArrayList interactions);

    void scheduleCampaignInteractions(ArrayList campaigns);

    boolean isScheduled(String interactionId);
}
