package params;

import app.solnezo.notifications.SolneZoManager;

import reflect.FeatureFlags;

import tasks.Task;

/**
 * Checks in the background that parsed share parameters can be shared: the ids their kind of share
 * needs are there, and a live challenge share names a challenge that resolves.
 */
public final class ShareParamsLoader {
    private static final String SHARE_CURRENT_FEED_ID = "{{FEED_ID}}";

    public final SolneZoManager challengeRepository;

    public ShareParamsLoader(SolneZoManager challengeRepository) {
        this.challengeRepository = challengeRepository;
    }

    public Task<Boolean> load(final ShareParams shareParams) {
        return Task.callInBackground(() -> isValid(shareParams));
    }

    private boolean isValid(ShareParams shareParams) {
        String targetId = shareParams.getTargetId();
        switch (shareParams.getShareDataType()) {
            case SKILL_GOAL:
            case DAILY_COACHING:
                return targetId != null;
            case CIRCLE:
                return shareParams instanceof CircleParameters && ((CircleParameters) shareParams).getCircleId() != null;
            case DAILY_PLEDGE:
                return shareParams instanceof DailyPledgeParameters && ((DailyPledgeParameters) shareParams).getPostId() != null;
            case URL:
                return shareParams instanceof UrlParameters && ((UrlParameters) shareParams).getUrlMetaData() != null;
            case PICTURE:
                return shareParams instanceof PictureParameters && ((PictureParameters) shareParams).getUrlMetaData() != null;
            case LIVE_CHALLENGE:
                if (!(shareParams instanceof LiveChallengeParameters) || targetId == null) {
                    return false;
                }
                if (SHARE_CURRENT_FEED_ID.equals(targetId)) {
                    return challengeRepository.getLastJoinedFeedId().isPresent();
                }
                return challengeRepository.getChallengeName(FeatureFlags.challengeIdOf(targetId)).isPresent();
            default:
                return true;
        }
    }
}
