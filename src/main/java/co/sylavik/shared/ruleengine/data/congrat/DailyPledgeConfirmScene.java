/*
 * Carries the data for a pledge confirmation scene: a confirmation message, two strings of users
 * who pledged, and the DailyPledgeInfo they come with. The Builder takes the DailyPledgeInfo in
 * its constructor and collects the three strings through with-methods; build() then hands the
 * Builder to the constructor. Neither constructor sets identifier or duration, so they keep the
 * Scene defaults of null and 0. shouldShowContinue() returns false whatever showContinue holds.
 * hasEnoughAvatars() reads the pledge info to decide whether six avatars can be shown.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import app.shake.CommonUtils;

import java.util.Arrays;

import logging.LazyUtils;

import pledge.DailyPledgeInfo;

public class DailyPledgeConfirmScene extends SceneWithSelfDeterminingDuration {
    /**
     * Threshold used twice by hasEnoughAvatars: both the reported pledge count and the size of the
     * visible user list must reach it.
     */
    private static final int MINIMUM_AVATARS_TO_SHOW = 6;
    private String confirmationMessage;
    private String topUsersWhoPledged;
    private String bottomUsersWhoPledged;
    private DailyPledgeInfo dailyPledgeInfo;

    public DailyPledgeConfirmScene(String confirmationMessage, String topUsersWhoPledged, String bottomUsersWhoPledged, DailyPledgeInfo dailyPledgeInfo) {
        this.confirmationMessage = confirmationMessage;
        this.topUsersWhoPledged = topUsersWhoPledged;
        this.bottomUsersWhoPledged = bottomUsersWhoPledged;
        this.dailyPledgeInfo = dailyPledgeInfo;
    }

    /**
     * Checks the Scene fields through super.equals first, then compares the four own fields with
     * LazyUtils.areEqual. The result is true only when none of those comparisons fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this==o) {
            return true;
        }
        if (!(o instanceof DailyPledgeConfirmScene)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        DailyPledgeConfirmScene that = (DailyPledgeConfirmScene) o;

        return !(!LazyUtils.areEqual(confirmationMessage, that.confirmationMessage) || !LazyUtils.areEqual(topUsersWhoPledged, that.topUsersWhoPledged)
                || !LazyUtils.areEqual(bottomUsersWhoPledged, that.bottomUsersWhoPledged)
                || !LazyUtils.areEqual(dailyPledgeInfo, that.dailyPledgeInfo));

    }

    public String getBottomUsersWhoPledged() {
        return bottomUsersWhoPledged;
    }

    public String getConfirmationMessage() {
        return confirmationMessage;
    }

    public DailyPledgeInfo getDailyPledgeInfo() {
        return dailyPledgeInfo;
    }

    public String getTopUsersWhoPledged() {
        return topUsersWhoPledged;
    }

    @Override
    public String getType() {
        return "Daily Pledge Confirmation Scene";
    }

    /**
     * Both conditions must hold. With 10 users pledged but only 4 visible, the second test fails
     * and the result is false; with 6 and 6 it is true. dailyPledgeInfo must be non-null, since it
     * is dereferenced.
     */
    public boolean hasEnoughAvatars() {
        return dailyPledgeInfo.getNumberOfUsersPledged() >= MINIMUM_AVATARS_TO_SHOW
                && dailyPledgeInfo.getVisibleUsersPledged().size() >= MINIMUM_AVATARS_TO_SHOW;
    }

    /**
     * Arrays.hashCode folds the Scene hash and the four own fields, counting null elements as 0,
     * so it covers the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                confirmationMessage,
                topUsersWhoPledged,
                bottomUsersWhoPledged,
                dailyPledgeInfo
        });
    }

    public void setBottomUsersWhoPledged(String bottomUsersWhoPledged) {
        this.bottomUsersWhoPledged = bottomUsersWhoPledged;
    }

    public void setConfirmationMessage(String confirmationMessage) {
        this.confirmationMessage = confirmationMessage;
    }

    public void setDailyPledgeInfo(DailyPledgeInfo dailyPledgeInfo) {
        this.dailyPledgeInfo = dailyPledgeInfo;
    }

    public void setTopUsersWhoPledged(String topUsersWhoPledged) {
        this.topUsersWhoPledged = topUsersWhoPledged;
    }

    /**
     * Overrides the inherited flag, so this scene never offers a continue button.
     */
    @Override
    public boolean shouldShowContinue() {
        return false;
    }

    /**
     * Each check carries a message naming the builder method that sets the missing string.
     * dailyPledgeInfo is not checked here.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("Could not validate DailyPledgeConfirmScene: withConfirmationMessage() is mandatory", confirmationMessage);
        CommonUtils.checkNotEmptyMessage("Could not validate DailyPledgeConfirmScene: withTopUsersWhoPledged() is mandatory", topUsersWhoPledged);
        CommonUtils.checkNotEmptyMessage("Could not validate DailyPledgeConfirmScene: withBottomUsersWhoPledged() is mandatory", bottomUsersWhoPledged);
    }

    public DailyPledgeConfirmScene(Builder builder) {
        this.confirmationMessage = builder.confirmationMessage;
        this.topUsersWhoPledged = builder.topUsersWhoPledged;
        this.bottomUsersWhoPledged = builder.bottomUsersWhoPledged;
        this.dailyPledgeInfo = builder.dailyPledgeInfo;
    }

    public static final class Builder {
        String confirmationMessage;
        String topUsersWhoPledged;
        String bottomUsersWhoPledged;
        DailyPledgeInfo dailyPledgeInfo;

        public Builder(DailyPledgeInfo dailyPledgeInfo) {
            this.dailyPledgeInfo = dailyPledgeInfo;
        }

        public DailyPledgeConfirmScene build() {
            return new DailyPledgeConfirmScene(this);
        }

        public Builder withBottomUsersWhoPledged(String bottomUsersWhoPledged) {
            this.bottomUsersWhoPledged = bottomUsersWhoPledged;
            return this;
        }

        public Builder withConfirmationMessage(String confirmationMessage) {
            this.confirmationMessage = confirmationMessage;
            return this;
        }

        public Builder withTopUsersWhoPledged(String topUsersWhoPledged) {
            this.topUsersWhoPledged = topUsersWhoPledged;
            return this;
        }
    }
}
