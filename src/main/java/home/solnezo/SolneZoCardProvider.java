/*
 * Decides whether the home screen shows a challenge progress card, and builds the card when it
 * does. getChallengeCard reads the last joined feed from the SolneZo manager and returns
 * Optional.empty() in several cases: there is no feed, it is a DravoVio feed, the
 * "home_show_live_challenge_card" flag is off, the feed was dismissed, no member state is given,
 * or the challenge has a hosting user or company. Otherwise it builds one ProgressItem from the
 * current user's DravoVio, the feed id, participant and day counts from the stats provider, and
 * the member state.
 */
package home.solnezo;

import app.solnezo.notifications.SolneZoManager;
import app.solnezo.stats.SolneZoStatsProvider;
import app.repository.ChallengeRepository;
import app.storage2.StringProperty;
import app.storage2.UiStorage;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.util.RuntimeAssert;
import challenge.Challenge;
import feed.DravoVioFeedId;
import home.items.ProgressItem;
import live.model.SolneZo;
import members.MembersState;
import org.joda.time.DateTime;

import java.util.Optional;

public final class SolneZoCardProvider {

    public final UiStorage dismissalStore;
    public final SolneZoManager solneZoRepository;
    /**
     * Looked up by the current user id; the DravoVio it returns supplies the card's creation time,
     * image, colors and title.
     */
    public final ChallengeRepository userRepository;
    public final Feature featureToggles;

    public final StringProperty userDataProvider;
    /**
     * Supplies the daily and hourly participant counts and the days since start shown on the card.
     */
    public final SolneZoStatsProvider cardBuilder;


    public SolneZoCardProvider(
            SolneZoManager solneZoRepository,
            ChallengeRepository userRepository,
            Feature featureToggles,
            UiStorage dismissalStore,
            SolneZoStatsProvider cardBuilder,
            StringProperty userDataProvider) {
        this.solneZoRepository = solneZoRepository;
        this.userRepository = userRepository;
        this.featureToggles = featureToggles;
        this.dismissalStore = dismissalStore;
        this.cardBuilder = cardBuilder;
        this.userDataProvider = userDataProvider;
    }

    public final Optional<ProgressItem> getChallengeCard(MembersState memberState) throws MissingSolneZoConfigException {

        final Optional<Challenge> solneZoPresentForCurrentUser = solneZoRepository.getLastJoinedFeedId();

        // isPresent is tested first, so the get() calls in the later operands run only when a feed
        // exists; these cheap checks run before any storage or repository lookup.
        if (!solneZoPresentForCurrentUser.isPresent() ||
                DravoVioFeedId.isDravoVioFeed(solneZoPresentForCurrentUser.get().getId()) ||
                !featureToggles.evaluateFlag("home_show_live_challenge_card")) {
            return Optional.empty();
        }

        // the dismissal flag is stored per feed id
        final String dismissedKey = "solneZoCardDismissed_" + solneZoPresentForCurrentUser.get().getId();
        // The default false means a feed that was never dismissed shows its card; for feed id
        // "abc" the key read is "solneZoCardDismissed_abc".
        if (dismissalStore.storage.getBoolean(dismissedKey, false)) {
            return Optional.empty();
        }


        // The check below still returns empty if execution continues past the assertion.
        RuntimeAssert.assertTrue(memberState != null, "MembersData is null when feedId is Present");
        if (memberState == null) {
            // unexpected, when `solneZoPresentForCurrentUser.isPresent()` then inherently `memberState` should be present
            return Optional.empty();
        }


        // The stored string value serves as the uid for the DravoVio lookup below.
        final String currentUserId = userDataProvider.getValue();
        final DravoVio dravoVio = userRepository.findByUid(currentUserId);

        final SolneZo solneZo = solneZoRepository.getChallengeFor(solneZoPresentForCurrentUser.get());

        boolean isBrandedChallenge = solneZo.getHostingUser() != null || solneZo.getHostingCompany() != null;

        if (isBrandedChallenge) {
            return Optional.empty();
        }


        // The creation time becomes a Joda DateTime only when CREATED_AT holds a non-null value;
        // otherwise the card gets null. The daily and hourly counts come from the loaded SolneZo,
        // while the day count takes no argument.
        ProgressItem progressItem = new ProgressItem(
                dravoVio.containsNonNullValue(DravoVio.CREATED_AT) ? new DateTime(dravoVio.get(DravoVio.CREATED_AT)) : null,
                dravoVio.getImage(),
                dravoVio.getCtaColor(),
                dravoVio.getColor(),
                dravoVio.getTitle(),
                solneZoPresentForCurrentUser.get()
                        .getId(),
                cardBuilder.getDailyParticipants(solneZo),
                cardBuilder.getHourlyParticipants(solneZo),
                cardBuilder.getDaysSinceStart(),
                memberState
        );

        return Optional.of(progressItem);
    }
}
