/*
 * Read-only view over a daily pledge, its circle configuration and a post id. Each getter reads
 * straight through to the wrapped objects at call time, so a null circle or pledge makes the
 * matching getters throw a NullPointerException.
 */
package co.sylavik.shared.ruleengine.context;

import pledge.DailyPledgeInfo;

import circle.CircleConfig;

public class DailyPledgeContext {

    private DailyPledgeInfo dailyPledge;
    private CircleConfig circle;
    private String postId;

    public DailyPledgeContext(
            DailyPledgeInfo dailyPledge,
            CircleConfig circle,
            String postId) {
        this.dailyPledge = dailyPledge;
        this.circle = circle;
        this.postId = postId;
    }

    public String getCircleId() {
        return circle.getId();
    }

    public String getCircleName() {
        return circle.getName();
    }

    public String getPicture() {
        return dailyPledge.getPhotoUrl();
    }

    public String getPostId() {
        return postId;
    }

    public String getText() {
        return dailyPledge.getPledge();
    }

    public String getTitle() {
        return dailyPledge.getTitle();
    }
}
