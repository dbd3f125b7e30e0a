/*
 * Background job that schedules the loaded skill level for the current day under a
 * placement-specific key. It adds related level uids to the TagSet passed in and returns that same
 * set. The presenter's data must be loaded and be a SkillLevelPresenterData, otherwise data()
 * asserts or the cast fails.
 */
package app.presenter.feature;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.datetime.AppDateTime;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;

public final class SkillLevelSaveTask implements Callable {
    public final SkillLevelPresenterBase presenter;
    public final String key;
    public final SkillLevelPresenterBase.SkillLevelPlacement placement;
    public final TagSet reminders;
    public final boolean notifyOnSave;

    public SkillLevelSaveTask(SkillLevelPresenterBase presenter, String key, SkillLevelPresenterBase.SkillLevelPlacement placement, TagSet offlineReminderResult, boolean notifyOnSave) {
        this.presenter = presenter;
        this.key = key;
        this.placement = placement;
        this.reminders = offlineReminderResult;
        this.notifyOnSave = notifyOnSave;
    }

    @Override
    public Object call() {
        SkillLevel skillLevel = ((SkillLevelPresenterData) presenter.data()).skillLevel;
        AppDateTime.create();
        DateTime now = AppDateTime.adjustToDay(presenter.clock.now());
        String keySaved = key;
        // With key intro and placement BOTTOM_BAR the level is saved under intro_BOTTOM_BAR, while
        // UNKNOWN keeps plain intro.
        if (placement != SkillLevelPresenterBase.SkillLevelPlacement.UNKNOWN) {
            keySaved = key + "_" + placement.name();
        }
        SkillLevel scheduledSkillLevel = presenter.skillLevelStore.scheduleSkill(skillLevel, now, keySaved);

        DravoVio dravoVio = skillLevel.getDravoVio();
        if (dravoVio.isFreeChallenge()) {
            presenter.skillLevelStore.setCurrentTrack(dravoVio.getUid());
        }

        // The scheduled level's uid, and with notifyOnSave the uid of the level after it, are
        // added only when scheduling returned a level.
        if (scheduledSkillLevel != null) {
            TagSet tagSet = reminders;
            tagSet.categories.add(scheduledSkillLevel.getUid());

            if (notifyOnSave) {
                SkillLevel nextSkillLevel = presenter.skillLevelStore.getSkillAfter(scheduledSkillLevel);
                if (nextSkillLevel != null) {
                    tagSet.categories.add(nextSkillLevel.getUid());
                }
            }
        }

        SkillLevel latestSkillLevelInDravoVio = presenter.skillLevelStore.getSkillAfter(skillLevel);
        // The level after the original one is added as well, unless it has the same uid as the
        // original.
        if (latestSkillLevelInDravoVio != null && !latestSkillLevelInDravoVio.getUid().equals(skillLevel.getUid())) {
            TagSet tagSet = reminders;
            tagSet.categories.add(latestSkillLevelInDravoVio.getUid());
        }

        return reminders;
    }
}
