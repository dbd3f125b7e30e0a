package co.sylavik.shared.feature.circles.mvp.feed;

/**
 * The circle feed sorting config (config_circle_feed_sorting): which sorting the feed uses, and
 * the weights of the post score; a null weight leaves the scorer's own.
 */
public class TortaNoSortingConfig {

    /** The feed sortings; DEFAULT is used when none or an unknown one is set. */
    public enum SortingType {
        DEFAULT,
        TIME,
        EDGE
    }

    private SortingType type;
    private RankValues rankValues;

    public SortingType getType() {
        return type;
    }

    public RankValues getRankValues() {
        return rankValues;
    }

    /** The weights of the post score. */
    public static class RankValues {
        private Double freshBonus;
        private Double freshDecay;
        private Double timeDecay;
        private Double likesWeight;
        private Double commentsWeight;
        private Double pledgesWeight;
        private Double pledgeBonusMultiplier;
        private Double moderatorBonusMultiplier;

        public Double getFreshBonus() {
            return freshBonus;
        }

        public Double getFreshDecay() {
            return freshDecay;
        }

        public Double getTimeDecay() {
            return timeDecay;
        }

        public Double getLikesWeight() {
            return likesWeight;
        }

        public Double getCommentsWeight() {
            return commentsWeight;
        }

        public Double getPledgesWeight() {
            return pledgesWeight;
        }

        public Double getPledgeBonusMultiplier() {
            return pledgeBonusMultiplier;
        }

        public Double getModeratorBonusMultiplier() {
            return moderatorBonusMultiplier;
        }
    }
}
