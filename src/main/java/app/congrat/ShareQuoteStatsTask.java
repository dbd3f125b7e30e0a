/*
 * Background check for a share-quote scene. It sets whether the scene shows its quote and a
 * go-premium offer, then returns the ritual's stats record, or throws when stats cannot be shown.
 */
package app.congrat;

import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteSceneOfferConfig;

import java.util.concurrent.Callable;

public final class ShareQuoteStatsTask implements Callable {

  public final CongratDependencies owner;
  public final boolean premiumAllowed;
  public final boolean hasStatsFlag;
  public final Long ritualId;
  public final ShareQuoteScene scene;
  public final boolean statsAllowed;

  public ShareQuoteStatsTask(CongratDependencies owner, ShareQuoteScene scene,
      boolean premiumAllowed, boolean statsAllowed, Long ritualId, boolean hasStatsFlag) {
    this.owner = owner;
    this.scene = scene;
    this.premiumAllowed = premiumAllowed;
    this.statsAllowed = statsAllowed;
    this.ritualId = ritualId;
    this.hasStatsFlag = hasStatsFlag;
  }

  @Override
  public final Object call() {
    // This is the subscription observable's value, separate from premiumChecker.isPremium() used
    // for the offer below.
    boolean isPremium = owner.subscriptionStatus.currentValue();
    String imagePath = scene.getImagePath();
    boolean imageAvailable = owner.imageValidator.isDirectory(imagePath);
    scene.setShowQuote(isPremium || imageAvailable);

    // The offer needs a user not premium in user storage, the last scene and stats shown, plus an
    // offer config whose image exists unless subscribed.
    boolean offerCanBeMade = !owner.premiumChecker.isPremium() && premiumAllowed
        && statsAllowed;
    ShareQuoteSceneOfferConfig offerConfig = scene.getOfferConfig();
    scene.setShowGoPremium(offerCanBeMade && offerConfig != null && (isPremium
        || owner.imageValidator.isDirectory(offerConfig.getImage())));

    final Long ritualId = this.ritualId;
    boolean canLoadFromCache =
        ritualId != null && scene.shouldShowStat() && premiumAllowed && hasStatsFlag;
    // The scene flags above are already set when this throws.
    if (!canLoadFromCache) {
      throw new IllegalStateException("RitualStats update not available");
    }

    return owner.ritualStatsRepository.findById(ritualId);
  }
}
