/*
 * Contract for challenge statistics: participant counts by status, per day, per hour and at a
 * given time, plus the user's progress and the number of days since the challenge started.
 */
package app.solnezo.stats;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

import live.model.SolneZo;

import org.joda.time.DateTime;

import progress.UserProgress;

public interface SolneZoStatsProvider {
    int getParticipantsForStatus(SolneZo solneZo, SolneZoStatus solneZoStatus);
    int getDailyParticipants(SolneZo solneZo);
    int getParticipantsAt(SolneZo solneZo, DateTime when);
    UserProgress getProgress();
    int getHourlyParticipants(SolneZo solneZo);
    int getDaysSinceStart();
}
