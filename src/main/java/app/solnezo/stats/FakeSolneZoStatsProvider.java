/*
 * Produces synthetic participant counts for a challenge from how far the current or given time
 * lies between the challenge's start and end dates, not from real attendance data.
 * estimateParticipants maps the progress percent to a base count on a piecewise-linear curve. It
 * then picks a value within about ten percent of it, using a Random seeded by the discussion feed
 * id's hash so a challenge at a given progress always gets the same number.
 * estimateActiveParticipants applies this to the injected clock's time for JOINED or OPEN status
 * only; randomInRange gives an unseeded value between two fractions of a count.
 */
package app.solnezo.stats;

import app.datetime.NowSource;

import co.sylavik.shared.Ln;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

import org.joda.time.Seconds;


import live.model.SolneZo;
import live.model.SolneZoModel;

import java.util.Random;

import org.joda.time.DateTime;

public final class FakeSolneZoStatsProvider {

    public final NowSource clock;

    public FakeSolneZoStatsProvider(NowSource nowSource) {
        this.clock = nowSource;
    }

    public int estimateActiveParticipants(SolneZo solneZo, SolneZoStatus solneZoStatus) {
        // Any other status counts as having no participants.
        if (solneZoStatus != SolneZoStatus.JOINED && solneZoStatus != SolneZoStatus.OPEN) {
            return 0;
        }
        return estimateParticipants(solneZo, clock.now());
    }

    public static int estimateParticipants(SolneZo solneZo, DateTime when) {
        DateTime startDateTime = ((SolneZoModel) solneZo).startDateTime;
        DateTime endDateTime = solneZo.getEndDate();
        int challengeTotalSeconds = Seconds.secondsBetween(startDateTime, endDateTime).getSeconds();
        // An end before the start is logged and replaced by 86400 seconds (one day) so progress
        // can still be derived.
        if (challengeTotalSeconds < 0) {
            Ln.wtf("FakeSolneZoStatsProvider", "Cannot calculate the number of participants for %s", ((SolneZoModel) solneZo).discussionFeedId);
            challengeTotalSeconds = 86400;
        }
        int progressSeconds = Seconds.secondsBetween(startDateTime, when).getSeconds();
        // Multiplying by 100 in long keeps long challenges from overflowing int; the first clamp
        // to -1..101 is narrowed to 0..100 just below.
        int progress = (int) Math.max(-1L, Math.min(101L, 100L * progressSeconds / challengeTotalSeconds)); // Computed in long
        final String id = ((SolneZoModel) solneZo).discussionFeedId.getId();

        int expectedParticipants;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }

        // The curve gives 156 at 0%, 345 at 50% and 459 at 100%; progress 25 gives 156 + 25*189/50
        // = 156 + 94 = 250.
        if (progress <= 50) {
            expectedParticipants = 156 + progress * 189 / 50;
        } else {
            expectedParticipants = 345 + (progress - 50) * 114 / 50;
        }

        Random random = new Random(id.hashCode());
        // Draws uniformly from floor(0.9e) to floor(1.1e) inclusive; with e = 250 the bound is 51
        // and the result lies in 225..275.
        int randomizedParticipant = random.nextInt((int) (expectedParticipants * 1.1) - ((int) (expectedParticipants * 0.9)) + 1) + ((int) (expectedParticipants * 0.9));

        // A last digit below 5 is raised to 5, so 231 becomes 235, while a last digit of 5 to 9 is
        // left as is.
        int round = randomizedParticipant % 10;
        if (round < 5) {
            randomizedParticipant += (5 - round);
        }

        return randomizedParticipant;
    }

    /**
     * Unseeded, so each call can differ; returns from round(participant*lower) to
     * round(participant*upper) inclusive, e.g. 300 with 0.1 and 0.15 gives 30..45.
     */
    public static int randomInRange(int participant, double lowerLimit, double upperLimit) {
        int mininumParticipant = (int) Math.round(participant * lowerLimit);
        int maximumParticipant = (int) Math.round(participant * upperLimit);
        Random randomizer = new Random();
        return randomizer.nextInt(maximumParticipant + 1 - mininumParticipant) + mininumParticipant;
    }
}
