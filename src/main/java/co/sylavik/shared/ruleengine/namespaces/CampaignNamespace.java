package co.sylavik.shared.ruleengine.namespaces;

import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import dagger.Lazy;

import org.joda.time.DateTime;

import app.datetime.AppDateTime;
import campaign.CampaignStorage;

import ruletime.DateTimeSource;

/**
 * Exposes campaign state to rules under the "campaign" variable. Dependencies stay wrapped in
 * Lazy, so none is fetched until a rule calls into it.
 */
public class CampaignNamespace {

    @SuppressWarnings("WeakerAccess")
    final public static String VARIABLE_NAME = "campaign";

    private final Lazy<CampaignStorage> campaignStorageLazy;
    private final Lazy<DelayExpressionTranslator> ruleEngineHelper;
    private final Lazy<AppDateTime> appDateTime;

    public CampaignNamespace(Lazy<CampaignStorage> campaignStorageLazy,
                             Lazy<DelayExpressionTranslator> ruleEngineHelper,
                             Lazy<AppDateTime> appDateTime) {
        this.campaignStorageLazy = campaignStorageLazy;
        this.ruleEngineHelper = ruleEngineHelper;
        this.appDateTime = appDateTime;
    }

    /**
     * Returns a Contextual Helper
     *
     * @return the helper
     */
    public Contextual forRuleDateTime(DateTimeSource ruleTimeSourceProvider) {
        return new Contextual() {
            /**
             * @return `true` if a user participate to this specific campaign.
             */
            @Override
            public boolean isDone(String campaignId) {
                return campaignStorageLazy.get().isBeenDone(campaignId);
            }

            /**
             * Verify if a campaign is in a day cycle.
             *
             * @return `true` if the rule time is on the "day - 1" day after the campaign was entered
             */
            @Override
            public boolean isDay(String campaignId, int day) {
                // -1 means no entry time is stored for this campaign, so isDay is false for every
                // day.
                if (campaignStorageLazy.get().store.getLong("campaignEntryTime_" + campaignId, -1L) != -1) {
                    DateTime campDate = new DateTime(campaignStorageLazy.get().store.getLong("campaignEntryTime_" + campaignId, -1L));
                    // Day 1 is the entry day itself. With entry on the 10th, day 3 expects the
                    // 12th.
                    DateTime expectedDay = campDate.plusDays(day - 1);
                    return (appDateTime.get().isSameShiftedDay(expectedDay, ruleTimeSourceProvider.get()));
                }
                return false;
            }

            /**
             * @return `true` if the campaign was last done longer ago than `timelapse`
             */
            @Override
            public boolean since(String id, String timelapse) {
                long lastOccurrence = campaignStorageLazy.get().store.getLong("campaignBeenDoneTime_" + id, -1L);
                // Measured against the helper clock, not ruleTimeSourceProvider, so unlike isDay
                // this check does not follow the rule's date time. A campaign never done reaches
                // the helper as -1.
                return DelayExpressionTranslator.isOlderThanDelay(lastOccurrence, timelapse, ruleEngineHelper.get().clock.now());
            }

            /**
             * @return `true` if the campaign was last done within `timelapse` from now.
             */
            @Override
            public boolean within(String id, String timelapse) {
                long lastOccurrence = campaignStorageLazy.get().store.getLong("campaignBeenDoneTime_" + id, -1L);
                return DelayExpressionTranslator.isWithinDelay(lastOccurrence, timelapse, ruleEngineHelper.get().clock.now());
            }
        };
    }

    public interface Contextual {

        boolean isDone(String campaignId);

        boolean isDay(String campaignId, int day);

        boolean since(String campaignId, String timelapse);

        boolean within(String campaignId, String timelapse);

    }


}
