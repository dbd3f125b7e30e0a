/*
 * Home screen card kinds, passed to LoadMembersUseCase through Params.homeCard.
 */
package members2;

public enum HomeCard {
    HOME_STATS_CARD,
    FEED_TOP_BAR,
    FEED_INVITE_CARD,
}
