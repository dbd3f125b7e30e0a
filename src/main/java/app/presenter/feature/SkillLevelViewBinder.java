/*
 * View action that ends loadByKey on the UI side. It replays the chain's TagSet onto the screen
 * and builds an EditorialPresenter from the values the background steps left in their holders. It
 * then shows the level with its target ritual, may show the habit-added hint, shows the title
 * message and tracks a view event. The three Boolean holders fall back to false when their step
 * set nothing.
 */
package app.presenter.feature;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import analytics.Analytics;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import mvp.BasePresenter;
import mvp.View2;
import presenter.EditorialPresenter;

public final class SkillLevelViewBinder implements BasePresenter.ViewAction {

    public final SkillLevelGoalPresenter presenter;
    /**
     * The finished chain task; run casts its result to TagSet.
     */
    public final tasks.Task loadTask;

    public final tasks.ValueHolder skillsStep;
    public final tasks.ValueHolder dateStep;
    public final tasks.ValueHolder timeStep;
    public final tasks.ValueHolder statsStep;
    public final tasks.ValueHolder flagStep;
    public final tasks.ValueHolder hintStep;
    public final tasks.ValueHolder hintStep2;
    /**
     * Receives the title computed in loadByKey, which run passes to showMessage.
     */
    public final String contentName;

    /**
     * Receives loadByKey's contentName argument, which is sent as the analytics Id.
     */
    public final String dravoVioId;

    public SkillLevelViewBinder(SkillLevelGoalPresenter presenter, tasks.ValueHolder skillsStep, tasks.ValueHolder timeStep, tasks.ValueHolder dateStep, tasks.ValueHolder statsStep, tasks.ValueHolder flagStep, tasks.ValueHolder hintStep, tasks.ValueHolder hintStep2, tasks.Task loadTask, String contentName, String dravoVioId) {
        this.presenter = presenter;
        this.skillsStep = skillsStep;
        this.timeStep = timeStep;
        this.dateStep = dateStep;
        this.statsStep = statsStep;
        this.flagStep = flagStep;
        this.hintStep = hintStep;
        this.hintStep2 = hintStep2;
        this.loadTask = loadTask;
        this.contentName = contentName;
        this.dravoVioId = dravoVioId;
    }

    @Override
    public final void run(View2 target) {
        String str = this.dravoVioId;
        SkillLevelScreen screen = (SkillLevelScreen) target;
        SkillLevelGoalPresenter presenter = this.presenter;

        // The chain's tag changes are replayed onto the screen before the details are shown.
        SkillLevelGoalPresenter.applyChanges(screen, (TagSet) this.loadTask.getResult());


        SkillLevel skillLevel = ((SkillLevelPresenterData) presenter.data()).skillLevel;
        // skillsStep, timeStep and dateStep are read with get() and cast with no default. Only the
        // three Boolean slots below use getOrDefault.
        List list = (List) this.skillsStep.get();
        DateTime gmtDateForGive = (DateTime) this.timeStep.get();
        // The goal's completed days (RitualCallable's count, which this slot reads).
        Integer completedDays = (Integer) this.dateStep.get();
        Boolean bool = Boolean.FALSE;
        // For example, if a slot was never set, getOrDefault returns the shared FALSE and the
        // value is false.
        boolean statsValue = (Boolean) this.statsStep.getOrDefault(bool);
        boolean flagValue = (Boolean) this.flagStep.getOrDefault(bool);
        boolean hintValue = (Boolean) this.hintStep.getOrDefault(bool);
        EditorialPresenter detailsPresenter = new EditorialPresenter(list, gmtDateForGive, statsValue, flagValue, hintValue);
        screen.showDetails(skillLevel, ((SkillLevelPresenterData) presenter.data()).targetRitual, detailsPresenter);
        // The hint needs three things: hintStep2 set, a target ritual present and the
        // show_habit_added_hint flag on. hintStep2 holds the statsStep holder passed by
        // LoadStepTask.
        if (this.hintStep2.isSet() && ((SkillLevelPresenterData) presenter.data()).targetRitual.isPresent() && presenter.features.evaluateFlag("show_habit_added_hint")) {
            ArrayList ids = SkillLevelGoalPresenter.extractIds((List) this.hintStep2.get());
            // The names collected from hintStep2's habits are shown under the target ritual's
            // name.
            screen.showCategory(((Ritual) ((SkillLevelPresenterData) presenter.data()).targetRitual.get()).getName(), ids);
        }
        screen.showMessage(this.contentName);

        String screenName = presenter.getScreenName();
        String skillTypeString = skillLevel.getType().toString();
        String contentTitle = skillLevel.getContentTitle();

        Object obj = Analytics.EventProperties.EMPTY;
        // Properties are ordered key/value pairs. "Id" carries dravoVioId, which load2 fills
        // from its contentName argument.
        Analytics.EventProperties properties = new Analytics.EventProperties(new Object[] {"Screen", screenName,
                "Id", str,
                "Type", skillTypeString,
                "Name", contentTitle});
        // Tracked on every run, after all view updates.
        presenter.analytics.track("Skill Level Viewed", properties);
    }
}
