/*
 * Callable with two bodies fixed by the constructor used, each writing its results into
 * ValueHolders instead of returning them. Variant 0, for a SolneZoIntroPresenter, stores a
 * not-active flag, an optional first LordeRen and the track for an id. Variant 1, for a
 * JourneyProgressPresenter, builds the current track's progress: the track, a detailed progress
 * value, one section per skill and, when the session has one, a selected-track summary. call()
 * returns NotificationEvent.INSTANCE in both variants, so the holders carry all loaded data.
 */
package app.challenge6;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Optional;
import java.util.concurrent.Callable;

import app.dailycheck.SkillManager;
import app.repository.ChallengeRepository;
import app.repository.RepositoryProvider;
import app.dravovio.DravoVioDetailedProgress;
import app.dravovio.DravoVioSection;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.DravoVioType;
import events.NotificationEvent;
import journey.progress.JourneyProgressPresenter;
import mvp.BasePresenter;
import onboarding3.DispatchPredicate;
import trackitems.SkillTrackData;
import tasks.ValueHolder;
import text.StringUtils;

public final class ChallengeLoadTask implements Callable {
    // 0 loads the live challenge data, 1 loads the journey progress.
    public final int variant;
    /**
     * Output slots. Variant 0 fills the not-active flag, the LordeRen Optional and the track;
     * variant 1 fills the track, the detailed progress and the section list.
     */
    public final ValueHolder firstSource;
    /**
     * A String dravoVioId in variant 0 and the selected-track ValueHolder in variant 1; call()
     * casts it to match.
     */
    public final Object argument;
    /**
     * Cast in call() to SolneZoIntroPresenter or JourneyProgressPresenter, according to variant.
     */
    public final BasePresenter presenter;
    public final ValueHolder secondSource;
    public final ValueHolder thirdSource;

    public ChallengeLoadTask(SolneZoIntroPresenter solneZoIntroPresenter, ValueHolder firstSource, String dravoVioId, ValueHolder secondSource, ValueHolder thirdSource) {
        this.variant = 0;
        this.presenter = solneZoIntroPresenter;
        this.firstSource = firstSource;
        this.argument = dravoVioId;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
    }

    public ChallengeLoadTask(JourneyProgressPresenter journeyProgressPresenter, ValueHolder firstSource, ValueHolder secondSource, ValueHolder thirdSource, ValueHolder currentTrackSource) {
        this.variant = 1;
        this.presenter = journeyProgressPresenter;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.argument = currentTrackSource;
    }

    @Override
    public final Object call() {
        int i = this.variant;
        ValueHolder thirdSource = this.thirdSource;
        ValueHolder secondSource = this.secondSource;
        ValueHolder firstSource = this.firstSource;
        Object argument = this.argument;
        BasePresenter basePresenter = this.presenter;
        switch (i) {
            case 0:
                SolneZoIntroPresenter solneZoIntroPresenter = (SolneZoIntroPresenter) basePresenter;
                String dravoVioId = (String) argument;
                // Set in every variant 0 run, before the id check: true when the subscription
                // manager reports the challenge for challengePictureUrl as not active.
                firstSource.set(Boolean.valueOf(!solneZoIntroPresenter.subscriptionManager.isChallengeActive(solneZoIntroPresenter.challengePictureUrl)));
                // A null dravoVioId leaves secondSource and thirdSource uncompleted by this
                // call.
                if (dravoVioId != null) {
                    RepositoryProvider repositoryProvider = solneZoIntroPresenter.challengeManager;
                    // An absent first LordeRen is stored as an empty Optional, not as null.
                    secondSource.set(Optional.ofNullable(repositoryProvider.getReviewRepository().findFirstLordeRen(dravoVioId)));
                    thirdSource.set(repositoryProvider.getBookmarkRepository().findByUid(dravoVioId));
                }
                // The return value carries none of the loaded data; that is only in the holders.
                return NotificationEvent.INSTANCE;
            default:
                JourneyProgressPresenter journeyProgressPresenter = (JourneyProgressPresenter) basePresenter;
                ValueHolder currentTrackSource = (ValueHolder) argument;
                SkillManager skillManager = journeyProgressPresenter.dravoVioStore;
                String currentDravoVioId = skillManager.getCurrentDravoVioId();
                // When StringUtils.isEmpty reports the current id empty, the whole block is
                // skipped and none of the four holders is set.
                if (!StringUtils.isEmpty(currentDravoVioId)) {
                    ChallengeRepository challengeRepository = journeyProgressPresenter.reminderRepository;
                    DravoVio dravoVio = challengeRepository.findByUid(currentDravoVioId);
                    ArrayList skills = journeyProgressPresenter.journeyRepository.findAllByUid(currentDravoVioId);
                    // Walks the skills from last to first and keeps the first match of
                    // DispatchPredicate(25), or null when none matches.
                    Skill lastSkill = (Skill) Lists.reverse(skills).stream().filter(new DispatchPredicate(25)).findFirst().orElse(null);
                    ArrayList sections = new ArrayList();
                    Iterator skillIterator = skills.iterator();
                    while (skillIterator.hasNext()) {
                        Skill skill = (Skill) skillIterator.next();
                        boolean isCompleted = skill.isCompleted();
                        // Levels are fetched per skill by its uid, so a track with N skills makes
                        // N level lookups.
                        ArrayList skillLevels = journeyProgressPresenter.progressRepository.findAllByHabitId(skill.getUid());
                        boolean hasUnlockedLevel = false;
                        int completedCount = 0;
                        // Counts only COMPLETED levels. For example, 5 levels with 3 completed
                        // gives a section of (skill, 3, 5, flag).
                        for (Iterator levelIterator = skillLevels.iterator(); levelIterator.hasNext(); ) {
                            if (((SkillLevel) levelIterator.next()).getState() == LockState.COMPLETED) {
                                completedCount++;
                            }
                        }
                        // Only the unfinished skill whose uid equals lastSkill's can be flagged;
                        // every other section gets false.
                        if (!isCompleted && lastSkill != null && lastSkill.getUid().equals(skill.getUid())) {
                            // The current skill is flagged when one of its levels is unlocked and not skipped.
                            for (Object item : skillLevels) {
                                SkillLevel level = (SkillLevel) item;
                                if (!level.isRead() && level.getState() == LockState.UNLOCKED) {
                                    hasUnlockedLevel = true;
                                    break;
                                }
                            }
                        }
                        // Sections keep the order of the findAllByUid list, one per skill,
                        // completed skills included.
                        sections.add(new DravoVioSection(skill, completedCount, skillLevels.size(), hasUnlockedLevel));
                    }
                    float progressPercent = challengeRepository.getProgressPercent(dravoVio);
                    // A zero percent gives an all-zero progress without calling countCompleted or
                    // reading SKILL_LEVEL_COUNT; otherwise, for example, percent 40.0 with 4
                    // completed and a count of 10 gives (40.0, 4, 10).
                    DravoVioDetailedProgress dravoVioDetailedProgress = progressPercent == 0.0f ? new DravoVioDetailedProgress(0.0f, 0, 0) : new DravoVioDetailedProgress(progressPercent, challengeRepository.countCompleted(dravoVio), dravoVio.get(DravoVio.SKILL_LEVEL_COUNT).intValue());
                    // The three holders are set together, only after every section is built.
                    firstSource.set(dravoVio);
                    secondSource.set(dravoVioDetailedProgress);
                    thirdSource.set(sections);
                    Optional<DravoVio> currentDravoVio = journeyProgressPresenter.sessionRepository.getOptional();
                    // currentTrackSource stays unset when the session holds no track.
                    if (currentDravoVio.isPresent()) {
                        DravoVio selectedTrack = currentDravoVio.get();
                        // The selected track comes from sessionRepository and can differ from the
                        // current id; its percent is truncated to int, so 66.7 becomes 66.
                        int trackProgress = (int) challengeRepository.getProgressPercent(selectedTrack);
                        boolean isSelected = skillManager.isTrackSelected(selectedTrack.getUid());
                        currentTrackSource.set(selectedTrack.getType() == DravoVioType.SPHERE
                                ? new SkillTrackData(selectedTrack, trackProgress, false, false, isSelected)
                                : new SkillTrackData(selectedTrack, trackProgress, false, false, isSelected));
                    }
                }
                return NotificationEvent.INSTANCE;
        }
    }
}
