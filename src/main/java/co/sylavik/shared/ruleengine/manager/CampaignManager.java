/*
 * Moves a campaign through entry, interaction and exit, one triggered event per call.
 * processCampaign checks the exit condition for campaigns the user is in and the entry condition
 * for campaigns not yet done. Each check goes through Result.attempt with a recovery callback.
 * runInteractions then picks the next pending interaction, hands it to the interaction layer, and
 * recurses while the outcome lets the campaign advance. Membership lives in CampaignStorage, and
 * interaction progress lives in InteractionStorage.
 */
package co.sylavik.shared.ruleengine.manager;

import app.presenter.feature.DispatchingContinuation;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.Campaign;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.TriggeredEvent;

import result.Result;

import app.tabs.navigation.TabsListener;

import campaign.CampaignStorage;
import campaign.InteractionStorage;

import content2.CampaignCheckTask;

import app.feed5.FeedCallback;

/**
 * Manager for campaigns
 */
public final class CampaignManager {

    public final RuleEngine ruleEngine;
    public final CampaignStorage campaignState;
    public final InteractionStorage interactionState;
    public final InteractionManager interactionManager;

    public CampaignManager(RuleEngine ruleEngine, CampaignStorage campaignState, InteractionStorage interactionState,
            InteractionManager interactionManager) {
        this.ruleEngine = ruleEngine;
        this.campaignState = campaignState;
        this.interactionState = interactionState;
        this.interactionManager = interactionManager;
    }

    /**
     * Builds the log tag for a campaign; id "welcome" gives "CM:welcome".
     */
    public static String campaignTag(Campaign campaign) {
        return "CM:" + campaign.getId();
    }

    /**
     * Check matching campaign and run interactions
     */
    public void processCampaign(Campaign campaign, TriggeredEvent event) {
        // Only a campaign that is neither joined nor done gets the entry check; a campaign that is
        // done and not joined is left untouched.
        if (campaignState.isPartOf(campaign.getId())) {

            // Check exit condition
            if (!(Boolean) Result.attempt(new CampaignCheckTask(this, campaign.getExitCondition(), event, 1))
                    .recover(new FeedCallback(campaign.getExitCondition(), 14))
                    .get()) {

                // A false exit condition keeps the user in the campaign and continues with its
                // interactions.
                runInteractions(campaign, event);
            } else {
                campaignState.exitCampaign2(campaign);
                Ln.d(campaignTag(campaign), "Exit campaign");
            }
        } else if (!campaignState.isBeenDone(campaign.getId())) {
            // Check entry condition
            if (!(Boolean) Result.attempt(new CampaignCheckTask(this, campaign.getEntryCondition(), event, 0))
                    .recover(new FeedCallback(campaign.getEntryCondition(), 13))
                    .get()) {
                return;
            }

            // Membership is recorded before interactions run, so runInteractions can exit the
            // campaign right away if nothing is pending.
            campaignState.enterCampaign2(campaign);
            Ln.d(campaignTag(campaign), "Enter campaign");

            runInteractions(campaign, event);
        }
    }

    /**
     * Run campaign interactions, starting after the last interaction that is done or ignored.
     */
    public void runInteractions(Campaign campaign, TriggeredEvent event) {
        Interaction[] interactions = campaign.getInteractions();

        // Ends as one past the last interaction that is done or ignored, even when earlier ones
        // are still open. For [A done, B open, C ignored] it is 3, so nothing is pending and the
        // campaign exits. For [A done, B open, C open] it is 1, so B runs.
        int firstInPending = 0;
        for (int i = 0; i < interactions.length; i++) {
            String interactionId = interactions[i].getId();
            boolean interactionDone = interactionState.isDone(interactionId) ||
                    interactionState.isIgnored(interactionId);
            if (interactionDone) {
                firstInPending = i + 1;
            }
        }

        final Interaction pendingInteraction;
        // An empty interaction array also lands here, because 0 equals 0, and the campaign exits.
        if (firstInPending == interactions.length) {
            pendingInteraction = null;
        } else {
            pendingInteraction = interactions[firstInPending];
        }

        if (pendingInteraction == null) {
            // No pending interaction is left, so the campaign is exited
            campaignState.exitCampaign2(campaign);
            Ln.d(campaignTag(campaign), "Exit campaign");
        } else {
            // Try to run interaction that should be run
            Interaction interaction = pendingInteraction;
            Result<InteractionManager.Outcome> result = Result.attempt(new DispatchingContinuation(2, this, interaction, event))
                    .recover(new TabsListener(interaction, 3));
            InteractionManager.Outcome runInteractionsResult = result.get();

            switch (runInteractionsResult) {
                case IGNORED:
                case EXECUTED_AND_DONE:
                    // run again for the next pending interaction
                    runInteractions(campaign, event);
                    break;

                case SCHEDULED:
                case EXECUTED:
                case SKIPPED:
                    break;
            }
        }
    }

    public static class CampaignException extends RuntimeException {
        public CampaignException(String message, Throwable cause) { super(message, cause); }
    }
}
