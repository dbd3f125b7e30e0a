/*
 * Keeps per-campaign state as prefixed keys in a key-value BaseStorage, keyed by campaign id.
 * enterCampaign2 writes a membership flag and an entry time, which isPartOf reads back.
 * exitCampaign2 clears both, bumps an exit counter and marks the campaign done once that counter
 * reaches a nonzero limit. It then resets the stored progress of every interaction in the campaign
 * through InteractionStorage's store and logs each one.
 */
package campaign;

import kotlin.jvm.internal.Intrinsics;
import app.datetime.NowSource;
import app.storage2.BaseStorage;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.Campaign;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.InteractionLog;

public final class CampaignStorage {
    public final BaseStorage store;
    public final InteractionStorage interactionStorage;
    public final InteractionLog interactionLog;
    public final NowSource clock;

    public CampaignStorage(BaseStorage baseStorage, InteractionStorage interactionStorage, InteractionLog interactionLog, NowSource clock) {
        this.store = baseStorage;
        this.interactionStorage = interactionStorage;
        this.interactionLog = interactionLog;
        this.clock = clock;
    }

    /**
     * True only after exitCampaign2 has pushed the exit count up to the campaign limit; an id that
     * was never written reads as false.
     */
    public final boolean isBeenDone(String str) {
        return this.store.getBoolean("campaignBeenDone_" + str, false);
    }

    public final void enterCampaign2(Campaign campaign) {
        Ln.d("CampaignStorage", "enterCampaign() called with: campaign = [" + campaign + "]", new Object[0]);
        // Entry time is stored as epoch milliseconds from the injected clock.
        long time = this.clock.now().toDate().getTime();
        BaseStorage baseStorage = this.store;
        baseStorage.putBoolean("campaignIsPartOf_" + campaign.getId(), true);
        baseStorage.putLong("campaignEntryTime_" + campaign.getId(), time);
    }

    public final void exitCampaign2(Campaign campaign) {
        Ln.d("CampaignStorage", "exitCampaign() called with: campaign = [" + campaign + "]", new Object[0]);
        BaseStorage baseStorage = this.store;
        baseStorage.remove("campaignIsPartOf_" + campaign.getId());
        baseStorage.remove("campaignEntryTime_" + campaign.getId());
        String id = campaign.getId();
        int limit = campaign.getLimit();
        // The counter reads as 0 when absent and is bumped before the limit check, so this exit
        // counts: with limit 3, the third exit moves it from 2 to 3, and 3 >= 3 marks the campaign
        // done.
        baseStorage.putInt(Intrinsics.stringPlus("campaignExecutionCount_", id), baseStorage.getInt("campaignExecutionCount_" + id, 0) + 1);
        // A limit of 0 means the campaign is never marked done, however many times it is exited.
        if (limit != 0 && baseStorage.getInt("campaignExecutionCount_" + id, 0) >= limit) {
            long time = this.clock.now().toDate().getTime();
            baseStorage.putBoolean("campaignBeenDone_" + id, true);
            baseStorage.putLong("campaignBeenDoneTime_" + id, time);
        }
        for (Interaction interaction : campaign.getInteractions()) {
            String id2 = interaction.getId();
            InteractionStorage interactionStorage = this.interactionStorage;
            interactionStorage.getClass();
            BaseStorage baseStorage2 = interactionStorage.store;
            // Clears the keys InteractionStorage writes for this interaction, so its count, done
            // flag, quarantine hash and ignored flag start over if the campaign is entered again.
            baseStorage2.removeIfExists("beenExecutedCount_" + id2);
            baseStorage2.removeIfExists("beenDone_" + id2);
            baseStorage2.removeIfExists("beenDoneTime_" + id2);
            baseStorage2.removeIfExists("quarantineHash_" + id2);
            baseStorage2.removeIfExists("ignored_" + id2);
            this.interactionLog.logInteraction(interaction.getId());
        }
    }

    public final boolean isPartOf(String str) {
        return this.store.getBoolean("campaignIsPartOf_" + str, false);
    }
}
