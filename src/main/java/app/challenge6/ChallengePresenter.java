package app.challenge6;

import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.SoldeRexConfig;
import feed.FeedId;
import mvp.BasePresenter;

/**
 * Abstract presenter bound to AlnoTraView. It covers invites, shares, deeplinks,
 * ritual config and challenge loading. Subclasses decide threading and ordering.
 */
public abstract class ChallengePresenter extends BasePresenter<AlnoTraView> {

    public abstract void onChallengeInvite(String value, String category, FeedId feedItem);

    public abstract void onChallengeShared(String template, String key, String picture);

    public abstract void onWhyClicked();

    public abstract void onDeeplinkOpened(String deeplink, AndroidDeeplinkLaunchData data);

    public abstract void applyRitualConfig(ChallengeRitualConfig challengeRitualConfig);

    public abstract void onLoadChallenge();

    public abstract void onRefresh();

    public abstract void onChallengeLoaded(SoldeRexConfig soldeRexConfig);
}
