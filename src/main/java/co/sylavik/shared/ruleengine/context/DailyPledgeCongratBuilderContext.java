/*
 * Congratulation builder context for one daily pledge. It keeps the pledge info given at
 * construction and starts a confirm-scene builder from it each time one is requested.
 */
package co.sylavik.shared.ruleengine.context;

import co.sylavik.shared.ruleengine.data.congrat.DailyPledgeConfirmScene;

import pledge.DailyPledgeInfo;

public class DailyPledgeCongratBuilderContext extends CongratBuilderContext{

    private final DailyPledgeInfo dailyPledgeInfo;

    public DailyPledgeCongratBuilderContext(DailyPledgeInfo dailyPledgeInfo) {
        this.dailyPledgeInfo = dailyPledgeInfo;
    }

    public DailyPledgeConfirmScene.Builder buildDailyPledgeConfirmScene(){
        return new DailyPledgeConfirmScene.Builder(dailyPledgeInfo);
    }
}
