/*
 * Pairs the daily pledge being shared with its circle. Both fields are set only in the constructor
 * and have no setters, though they are not declared final.
 */
package co.sylavik.shared.config.share.model.data;

import circle.CircleConfig;

import pledge.DailyPledgeInfo;

public class DailyPledgeShareData {
    private DailyPledgeInfo contextDailyPledge;
    private CircleConfig contextCircle;

    public DailyPledgeShareData(DailyPledgeInfo contextDailyPledge, CircleConfig contextCircle) {
        this.contextDailyPledge = contextDailyPledge;
        this.contextCircle = contextCircle;
    }

    public CircleConfig getContextCircle() {
        return contextCircle;
    }

    public DailyPledgeInfo getContextDailyPledge() {
        return contextDailyPledge;
    }
}
