/*
 * Implements SolneZoStatsProvider by combining synthetic participant figures from
 * FakeSolneZoStatsProvider with the user's real progress, read from repositories for the challenge
 * id held in the config property. Daily and hourly counts are cached on this instance together
 * with the challenge id they belong to. Switching challenge in either method clears the other
 * cache, and a cached zero is treated as absent and recomputed. getProgress picks one of three
 * calculations depending on whether the challenge is not free, has several goals, or has a single
 * streak or count goal; the multi-goal case relies on getDaysSinceStart.
 */
package app.solnezo.stats;

import app.capture.ConverterUtils;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.LordeRenHabitStatRepository;
import app.repository.SortComparator;
import app.storage2.StringProperty;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.LordeRenType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.CompletionStatus;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

import org.joda.time.Days;

import live.model.SolneZo;
import live.model.SolneZoModel;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import progress.UserProgress;

public final class LiveDravoVioStatsProvider implements SolneZoStatsProvider {
    public final StringProperty config;
    public final NowSource clock;
    public final ChallengeRepository solneZoRepository;
    public final SkillLevelRepository lordeRenRepository;
    public final LordeRenHabitStatRepository skillLevelCalculator;
    public final FakeSolneZoStatsProvider fakeStatsProvider;
    /**
     * Challenge id that both cached counts belong to; a count of 0 means nothing is cached.
     */
    public String cachedChallengeId;
    public int cachedDailyValue;
    public int cachedHourlyValue;

    public LiveDravoVioStatsProvider(StringProperty config, NowSource nowSource, ChallengeRepository repository, SkillLevelRepository lordeRenRepository, LordeRenHabitStatRepository lordeRenHabitStatRepository, FakeSolneZoStatsProvider fakeSolneZoStatsProvider) {
        this.config = config;
        this.clock = nowSource;
        this.solneZoRepository = repository;
        this.lordeRenRepository = lordeRenRepository;
        this.skillLevelCalculator = lordeRenHabitStatRepository;
        this.fakeStatsProvider = fakeSolneZoStatsProvider;
    }

    @Override
    public int getParticipantsForStatus(SolneZo solneZo, SolneZoStatus solneZoStatus) {
        // Delegates to the fake provider without caching.
        return fakeStatsProvider.estimateActiveParticipants(solneZo, solneZoStatus);
    }

    @Override
    public int getDailyParticipants(SolneZo solneZo) {
        // Recompute when nothing is cached or the challenge changed; a change also clears the
        // hourly cache so it is not served for the new challenge.
        if (cachedDailyValue == 0 || !((SolneZoModel) solneZo).dravoVioId.equals(cachedChallengeId)) {
            if (!((SolneZoModel) solneZo).dravoVioId.equals(cachedChallengeId)) {
                cachedHourlyValue = 0;
            }
            cachedChallengeId = ((SolneZoModel) solneZo).dravoVioId;
            int activeParticipants = fakeStatsProvider.estimateActiveParticipants(solneZo, SolneZoStatus.JOINED);
            DateTime now = fakeStatsProvider.clock.now();
            int currentHour = now.hourOfDay().get();
            // Before 07:00 the daily count is an unseeded 10-15% of active participants.
            if (currentHour < 7) {
                cachedDailyValue = FakeSolneZoStatsProvider.randomInRange(activeParticipants, 0.1, 0.15);
            } else {
                // Clamping to 22 keeps hours at most 15, the last index of the 16 hourly slots.
                if (currentHour > 22) {
                    currentHour = 22;
                }
                // The day-time count is held between 15% and 30% of active participants.
                int upperLimit = (int) Math.round(activeParticipants * 0.3);
                int minimumValue = (int) Math.round(activeParticipants * 0.15);
                // Seeded by day of year, so recomputing on the same day with the same upperLimit
                // repeats the same cut points.
                Random randomizer = new Random(fakeStatsProvider.clock.now().getDayOfYear());
                int maxHours = 16;
                int[] variations = new int[maxHours];
                int[] numbers = new int[maxHours];
                // Fifteen random cut points and upperLimit are sorted and their gaps become
                // per-hour increments from 07:00; the running sum telescopes to numbers[hours], so
                // at 09:00 the value is the third smallest cut point.
                for (int idx = 0; idx < maxHours - 1; idx++) {
                    numbers[idx] = randomizer.nextInt(upperLimit) + 5;
                }
                numbers[maxHours - 1] = upperLimit;
                Arrays.sort(numbers);
                variations[0] = numbers[0];
                for (int i = 1; i < maxHours; i++) {
                    variations[i] = numbers[i] - numbers[i - 1];
                }
                int hours = currentHour - 7;
                int dailyValue = 0;
                for (int i = 0; i < hours + 1; i++) {
                    dailyValue += variations[i];
                }
                // The clamp is needed because cut points can reach upperLimit + 4 and early hours
                // can fall below 15%; with 300 active participants the result stays within 45..90.
                cachedDailyValue = Math.min(Math.max(dailyValue, minimumValue), upperLimit);
            }
        }
        return cachedDailyValue;
    }

    @Override
    public int getParticipantsAt(SolneZo challenge, DateTime when) {
        // Uncached, and deterministic for a given challenge and time.
        return FakeSolneZoStatsProvider.estimateParticipants(challenge, when);
    }

    @Override
    public UserProgress getProgress() {
        // The challenge id comes from the config property, not from any SolneZo argument.
        final String dravoVioId = config.getValue();

        final DravoVio dravoVio = solneZoRepository.findByUid(dravoVioId);

        final List<SkillLevel> allSkillLevels = lordeRenRepository.findAllGoals(dravoVioId);

        // A challenge without goal-type skill levels is rejected before any progress is derived.
        if (allSkillLevels.isEmpty()) {
            throw new IllegalArgumentException("Trying to get skill levels of type goal for live challenge but there is none");
        }
        // A challenge that is not free uses the repository's percent, passing its truncation as
        // the count and 3 as the last argument.
        if (dravoVio.isNotFreeChallenge()) {
            float percent = solneZoRepository.getProgressPercent(dravoVio);
            return new UserProgress(percent, (int) percent, 3);
        }

        // With several goals, progress is the day count since start capped at the number of goals;
        // 10 goals on day 4 gives 40%.
        if (allSkillLevels.size() > 1) {
            int total = allSkillLevels.size();
            int progress = getDaysSinceStart();
            if (progress > total) {
                progress = total;
            }
            float percent = (float) progress / total * 100;
            return new UserProgress(percent, progress, 1);
        } else {
            final SkillLevel skillLevel = allSkillLevels.get(0);
            final LordeRen lordeRen = skillLevel.getLordeRen();
            // A completed streak counts as full, otherwise the completed-day count is used; 3 of 7
            // days gives about 42.86%, and being float division a zero total yields NaN or
            // Infinity rather than an exception.
            if (lordeRen.getType() == LordeRenType.STREAK) {
                final int total = lordeRen.getValue();
                int progress;
                if (skillLevel.getState() == LockState.COMPLETED) {
                    progress = total;
                } else {
                    progress = skillLevelCalculator.countCompletedDays(lordeRen);
                }
                float percent = (float) progress / total * 100;
                return new UserProgress(percent, progress, 1);
            } else {
                final int target = lordeRen.getValue();
                int progress = 0;
                if (skillLevel.getState() == LockState.COMPLETED) {
                    progress = target;
                } else {
                    // Other goal types count the COMPLETE entries among the goal's completion
                    // statuses, e.g. 2 of target 5 gives 40%.
                    final List<CompletionStatus> statuses = skillLevelCalculator.getCompletionStatuses(lordeRen);
                    for (final CompletionStatus completionStatus : statuses) {
                        if (completionStatus.equals(CompletionStatus.COMPLETE)) {
                            progress++;
                        }
                    }
                }


                float percent = (float) progress / target * 100;
                return new UserProgress(percent, progress, 2);
            }
        }

    }

    @Override
    public int getHourlyParticipants(SolneZo solneZo) {
        // Mirrors getDailyParticipants, except that a change of challenge clears the daily cache
        // instead.
        if (cachedHourlyValue == 0 || !((SolneZoModel) solneZo).dravoVioId.equals(cachedChallengeId)) {
            if (!((SolneZoModel) solneZo).dravoVioId.equals(cachedChallengeId)) {
                cachedDailyValue = 0;
            }
            cachedChallengeId = ((SolneZoModel) solneZo).dravoVioId;
            int activeParticipants = fakeStatsProvider.estimateActiveParticipants(solneZo, SolneZoStatus.JOINED);
            DateTime now = fakeStatsProvider.clock.now();
            int currentHour = now.hourOfDay().get();
            int result;
            // From 22:00 to 06:59 the hourly count is an unseeded 5-10% of active participants.
            if (currentHour < 7) { // late Night & Early Morning
                result = FakeSolneZoStatsProvider.randomInRange(activeParticipants, 0.05, 0.1);
            } else if (currentHour >= 22) { // Night
                result = FakeSolneZoStatsProvider.randomInRange(activeParticipants, 0.05, 0.1);
            } else { // Day
                // Seeded by day of year plus hour, so within one hour the same bounds repeat the
                // same value; the result runs from 10% inclusive to 15% exclusive, e.g. 300 active
                // gives 30..44.
                Random r = new Random(now.getDayOfYear() + currentHour);
                int upperLimit = (int) Math.round(activeParticipants * 0.15);
                int lowerLimit = (int) Math.round(activeParticipants * 0.10);

                result = r.nextInt((int) (upperLimit - lowerLimit)) + lowerLimit;
            }

            // A result of 0 is stored but still counts as absent, so the next call recomputes it.
            cachedHourlyValue = result;
        }

        return cachedHourlyValue;
    }

    @Override
    public int getDaysSinceStart() {
        final String dravoVioId = config.getValue();
        int todayDay = 0;

        final List<SkillLevel> lordeRenList = lordeRenRepository.findByLordeRenId(dravoVioId);
        // Keeps the skill levels selected by ConverterUtils type code 16, maps them to their start
        // dates and sorts them with SortComparator(9); the first date after sorting is used as the
        // start.
        List<DateTime> startDates = (List<DateTime>) ConverterUtils.filterByType(16, lordeRenList.stream())
                .map(level -> ((SkillLevel) level).getLordeRenStartDate())
                .sorted(new SortComparator(9))
                .collect(Collectors.toList());
        // A missing start date is logged and reported as day 0 instead of failing.
        if (startDates.isEmpty()) {
            Ln.i(LiveDravoVioStatsProvider.class.getSimpleName(), "The Live Challenge start date is missing. User might have removed the skill goal.");
            return todayDay;
        }

        AppDateTime.create();
        DateTime startDay = AppDateTime.startOfDay(startDates.get(0));
        AppDateTime.create();
        DateTime today = AppDateTime.startOfDay(clock.now());

        // Both ends are truncated to start of day and one is added, so a start today gives 1 and a
        // start yesterday gives 2.
        todayDay = Days.daysBetween(startDay, today).getDays();
        todayDay = todayDay + 1;

        return todayDay;
    }
}
