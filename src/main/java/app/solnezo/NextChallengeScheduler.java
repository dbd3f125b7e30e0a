/*
 * Computes the next run window of an automated live challenge from its config and the current
 * time, then builds its discussion feed id from the config template.
 */
package app.solnezo;

import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoConfig;

import app.datetime.NowSource;

import live.model.SolneZo;
import live.model.SolneZoModel;

import feed.DravoVioFeedId;

import org.joda.time.DateTime;

public final class NextChallengeScheduler {
    public final NowSource clock;

    public NextChallengeScheduler(NowSource clock) {
        this.clock = clock;
    }

    public final SolneZoModel computeNextChallenge(AutomatedSolneZoConfig challengeConfig) {
        String dravoVioId = challengeConfig.getChallengeId();
        DateTime currentDate = clock.now();
        int dayOfWeek = challengeConfig.getStartDayOfWeek();
        DateTime startOfDay = currentDate.withTimeAtStartOfDay();

        //find the next date
        DateTime nextStartDate = null, nextEndDate = null;
        //give it a try for at most 1 week
        for (int i = 0; i < 7; i++) {
            DateTime candidateStartDate = startOfDay.plusDays(i);
            if (candidateStartDate.getDayOfWeek() == dayOfWeek) {
                nextEndDate = candidateStartDate.plusHours(challengeConfig.getDurationInHours());
                nextStartDate = candidateStartDate;
                break;
            }
        }
        if (nextStartDate == null) {
            throw new IllegalArgumentException("Cannot calculate next Live Challenge start date");
        }
        // If last week's window has not ended yet, it is used instead. Example: Monday start, 48
        // hours, now Tuesday noon. The scan finds next Monday with an end of next Wednesday
        // midnight. Seven days earlier that end is this Wednesday midnight, which is after now, so
        // this Monday to Wednesday is returned.
        if (nextEndDate.minusDays(7).isAfter(currentDate)) {
            nextStartDate = nextStartDate.minusDays(7);
            nextEndDate = nextEndDate.minusDays(7);
        }

        // The start date goes into the feed id as yyyy.MM.dd, so the shifted start from the step
        // above is the one named.
        String feedId = challengeConfig.getFeedIdTemplateObject().template
                .replace("{{SKILLTRACK_ID}}", dravoVioId)
                .replace("{{START_DATE}}", nextStartDate.toString("yyyy.MM.dd"));
        DravoVioFeedId discussionFeedId = new DravoVioFeedId(feedId);

        // The first two arguments are passed as null.
        return SolneZo.create(
                null,
                null,
                discussionFeedId,
                dravoVioId,
                challengeConfig.getCommunityDeepLink(),
                challengeConfig.getShareDeepLink(),
                nextStartDate,
                nextEndDate
        );
    }
}
