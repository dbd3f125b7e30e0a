/*
 * Scores posts for ranking by multiplying log-scaled factors from the like count, the getStatus
 * value and the pledged-user count, a two-stage exponential age decay, and two boosts. Each score
 * is memoized in an LRU cache keyed by post key and age in whole minutes, and a readable breakdown
 * is stored under the same key. prepare passes the stored sorting config, when present, to a
 * MainConsumer bound to this scorer.
 */
package app.feed4;

import android.util.LruCache;
import app.tortano.TortaNoSortingConfigStore;
import app.datetime.NowSource;
import app.discussion.model.PostModel;
import app.ui.callbacks2.MainConsumer;

import java.util.Locale;

public final class PostScorer implements ScoredFeedStage.FeedScorer {

    /**
     * Despite its name, this cache holds whole scores, at most 100 entries, evicted least recently
     * used first.
     */
    public final LruCache<String, Double> ageCache = new LruCache<>(100);
    public final LruCache<String, String> labelCache = new LruCache<>(100);
    public final TortaNoSortingConfigStore settings;
    public final NowSource clock;
    public double ageScale = (double)10.0F;
    public double shortDecayHours = (double)1.5F;
    public double longDecayHours = (double)24.0F;
    public double replyWeight = (double)1.5F;
    public double likeWeight = (double)1.0F;
    public double shareWeight = (double)0.0F;
    public double featuredBoost = 1.2;
    public double expertBoost = (double)2.0F;

    public PostScorer(TortaNoSortingConfigStore settings, NowSource clock) {
        this.settings = settings;
        this.clock = clock;
    }

    /**
     * Returns true only when expected is non-null and its unboxed value differs from actual.
     */
    public static boolean isDifferent(double actual, Double expected) {
        return expected != null && actual != expected;
    }

    @Override
    public final double score(PostModel post) {
        // 3.6E6 is milliseconds per hour, so 5,400,000 ms of age gives 1.5 hours.
        double ageHours = (clock.now().getMillis() - post.getCreatedAt().getMillis()) / 3.6E6;
        String key = cacheKey(post);
        // A hit returns the score computed earlier within the same minute of age, so a post's
        // score is recomputed at most once per minute.
        Double cached = (Double)this.ageCache.get(key);
        if (cached != null) {
            return cached;
        } else {
            // log(1 + n) keeps a zero count at factor 1.0. With likeWeight 1, 9 likes give 1 + ln
            // 10 ≈ 3.30.
            double likes = (double)1.0F + this.likeWeight * Math.log(1.0 + (double)post.getLikeCount());
            double replies = (double)1.0F + this.replyWeight * Math.log(1.0 + (double)post.getStatus());
            double shares = post.hasDailyPledge() ? (double)1.0F + this.shareWeight * Math.log((double)1.0F + (double)post.getMedia().getNumberOfUsersPledged()) : (double)1.0F;
            // With the defaults at 1.5 hours, shortAge = 1 + 10 × 0.5 = 6 and longAge =
            // 2^(-0.0625) ≈ 0.958, so decay ≈ 5.75.
            double shortAge = (double)1.0F + this.ageScale * Math.pow((double)2.0F, -(ageHours / this.shortDecayHours));
            double longAge = Math.pow((double)2.0F, -(ageHours / this.longDecayHours));
            double decay = shortAge * longAge;
            // featuredBoost applies when isDeleted() is true; otherwise the factor is 1.
            double boost = post.isDeleted() ? this.featuredBoost : 1.0;
            // expertBoost applies only when the post has a daily pledge whose media is active and
            // not yet pledged.
            boolean isUnapprovedExpertPost = post.hasDailyPledge() && post.getMedia().isActivePledge() && !post.getMedia().isPledged();
            double expertBoost = isUnapprovedExpertPost ? this.expertBoost : (double)1.0F;
            double score = likes * replies * shares * decay * boost * expertBoost;
            this.ageCache.put(key, score);
            // Locale.ROOT keeps a '.' decimal separator whatever the device locale is.
            String scoreExplainer = String.format(Locale.ROOT, "Age(%.1f) L(%.1f) * C(%.1f) * P(%.1f) * D(%.2f) * B(%.1f) = %.3f", ageHours, likes, replies, shares, decay, boost * expertBoost, score);
            this.labelCache.put(key, scoreExplainer);
            return score;
        }
    }

    @Override
    public final void prepare() {
        this.settings.get().ifPresent(new MainConsumer(this, 10));
    }

    public final String cacheKey(PostModel post) {
        // Integer division truncates, so 125,000 ms of age gives minute 2, and the key changes
        // once a minute.
        long ageMinutes = (clock.now().getMillis() - post.getCreatedAt().getMillis()) / 60000L;
        return String.format(Locale.ROOT, "%s_%d", post.getKey(), ageMinutes);
    }
}
