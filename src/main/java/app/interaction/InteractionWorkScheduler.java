/*
 * Connects the rule engine's scheduler interface to NotificationWorkManager. Single interactions
 * are scheduled, or cancelled by their unique work name. scheduleInteractions reconciles the
 * pending work of one campaign group, tagged CAMPAIGN_TAG_ plus true or false, against a fresh
 * list through InteractionRescheduler. That reconciliation only reschedules or cancels work
 * already pending, so interactions with no pending work are not scheduled by it.
 */
package app.interaction;

import app.work.NotificationRepository;
import app.work.NotificationWorkManager;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.Campaign;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.InteractionScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;

import androidx.work.WorkInfo;
import androidx.work.WorkQuery;

public final class InteractionWorkScheduler implements InteractionScheduler {

    private static final String CAMPAIGN_TAG_PREFIX = "CAMPAIGN_TAG_";

    public final NotificationWorkManager workManager;

    public InteractionWorkScheduler(NotificationWorkManager workManager) {
        this.workManager = workManager;
    }

    @Override
    public void scheduleInteraction(DateTime dateTime, Interaction interaction, boolean isRedScreenCampaign) {
        workManager.schedule(dateTime, interaction, isRedScreenCampaign);
    }

    @Override
    public void cancelInteraction(String interactionId) {
        Ln.v("InteractionWorkManager", "cancel interaction ".concat(interactionId));
        String uniqueWorkName = NotificationWorkManager.getUniqueWorkName(interactionId);
        NotificationRepository repository = workManager.repository;
        // Cancels through the underlying work manager, using the same unique name that is used
        // when looking up pending work.
        repository.getWorkManager().cancelUniqueWork(uniqueWorkName);
    }

    @Override
    public void scheduleAllInteractions(ArrayList interactions) {
        // Plain interactions belong to the false group, and campaign interactions to the true
        // group.
        scheduleInteractions(interactions, false);
    }

    public void scheduleInteractions(List<Interaction> interactions, boolean isRedScreenCampaign) {
        WorkQuery.Builder queryBuilder = WorkQuery.Builder.fromStates(java.util.Arrays.asList(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED));
        // The tag text is the prefix followed by the flag, giving CAMPAIGN_TAG_true or
        // CAMPAIGN_TAG_false.
        List tags = java.util.Collections.singletonList(CAMPAIGN_TAG_PREFIX + isRedScreenCampaign);
        queryBuilder.addTags(tags);
        WorkQuery query = queryBuilder.build();
        NotificationRepository repository = workManager.repository;
        Iterable<WorkInfo> workInfos = (Iterable) repository.getWorkInfos(query);
        ArrayList<Interaction> runningWorkIds = new ArrayList<>();
        for (WorkInfo workInfo : workInfos) {
            UUID workId = workInfo.getId();
            Map<String, String> workData = repository.getWorkData(workId);
            Interaction interaction;
            // Pending work whose data is missing, has no INTERACTION_KEY entry or fails to parse
            // is skipped, so it is neither rescheduled nor cancelled.
            if (workData != null) {
                String json = workData.get("INTERACTION_KEY");
                if (json != null) {
                    try {
                        interaction = NotificationWorkManager.gson.fromJson(json, Interaction.class);
                    } catch (Exception exception) {
                        interaction = null;
                    }
                } else {
                    interaction = null;
                }
            } else {
                interaction = null;
            }
            if (interaction != null) {
                runningWorkIds.add(interaction);
            }
        }
        // All pending work is decoded before any rescheduling or cancelling starts.
        runningWorkIds.stream()
                .forEach(new InteractionRescheduler(this, interactions, isRedScreenCampaign));
    }

    @Override
    public void scheduleCampaignInteractions(ArrayList campaigns) {
        List<Interaction> allInteractions = new ArrayList<>();
        for (Object campaign : campaigns) {
            // Each element must be a Campaign, and the interactions of all campaigns are merged
            // into one list.
            allInteractions.addAll(Arrays.asList(((Campaign) campaign).getInteractions()));
        }
        // One call compares all pending work in the true group with the interactions of every
        // campaign. Any pending interaction missing from all of those lists is cancelled.
        if (!campaigns.isEmpty()) {
            // Reached only for a non-empty list; with no campaigns, pending work in the true group
            // is left untouched.
            scheduleInteractions(allInteractions, true);
        }
    }

    @Override
    public boolean isScheduled(String interactionId) {
        return workManager.repository.isWorkScheduled(NotificationWorkManager.getUniqueWorkName(interactionId));
    }
}
