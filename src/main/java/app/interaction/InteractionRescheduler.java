/*
 * Reconciles one pending interaction with the latest list of definitions. If a matching definition
 * exists and differs, it is rescheduled at the time already stored for its pending work. If none
 * matches, the interaction is cancelled, and an unchanged one is left alone.
 */
package app.interaction;

import app.work.NotificationRepository;
import app.work.NotificationWorkManager;

import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.Interaction;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;

import androidx.work.WorkInfo;
import androidx.work.WorkQuery;

public final class InteractionRescheduler implements Consumer<Interaction> {
    public final InteractionWorkScheduler scheduler;
    public final List<Interaction> interactions;
    public final boolean isRedScreenCampaign;

    public InteractionRescheduler(InteractionWorkScheduler scheduler,
                                  List<Interaction> interactions,
                                  boolean isRedScreenCampaign) {
        this.scheduler = scheduler;
        this.interactions = interactions;
        this.isRedScreenCampaign = isRedScreenCampaign;
    }

    @Override
    public void accept(Interaction runningInteraction) {
        String id = runningInteraction.getId();
        // Takes the first entry accepted by a predicate built from the running interaction's id.
        Optional<Interaction> currentIntOpt = interactions.stream()
                .filter(new StringMatchPredicate(id, 1))
                .findFirst();

        if (currentIntOpt.isPresent()) {
            Interaction currentInt = currentIntOpt.get();

            if (!currentInt.equals(runningInteraction)) {
                NotificationWorkManager workManager = scheduler.workManager;
                // Only work still waiting, either enqueued or blocked, and tagged with the
                // interaction's unique work name is considered; only the first result is used.
                WorkQuery.Builder queryBuilder = WorkQuery.Builder.fromStates(java.util.Arrays.asList(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED));
                List tags = java.util.Collections.singletonList(NotificationWorkManager.getUniqueWorkName(currentInt.getId()));
                queryBuilder.addTags(tags);
                WorkQuery query = queryBuilder.build();
                WorkInfo runningWork = (WorkInfo) CollectionsKt.firstOrNull((java.util.List) workManager.repository.getWorkInfos(query));
                if (runningWork != null) {
                    DateTime runningTime = NotificationRepository.getScheduledTime(runningWork);
                    // With no pending work or no stored time, nothing is rescheduled and the old
                    // work stays as it is.
                    if (runningTime != null) {
                        Ln.v("InteractionWorkManager", "reschedule interaction " + runningTime + " " + currentInt);
                        // The campaign flag given at construction is passed on unchanged.
                        workManager.schedule(runningTime, currentInt, isRedScreenCampaign);
                    }
                }
            }
        } else {
            scheduler.cancelInteraction(id); //cancel the interaction if its does not exist.
        }
    }
}
