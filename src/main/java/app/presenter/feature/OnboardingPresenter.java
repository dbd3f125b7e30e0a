/*
 * Abstract presenter driving a SkillLevelReminderView; subclasses implement four asynchronous
 * operations, each returning a Task<Void>.
 */
package app.presenter.feature;

import org.joda.time.DateTime;

import mvp.BasePresenter;
import tasks.Task;

public abstract class OnboardingPresenter extends BasePresenter<SkillLevelReminderView> {
    public abstract Task<Void> startStep(DateTime dateTime, boolean userAction);

    public abstract Task<Void> start();

    public abstract Task<Void> jumpTo(String surveyLinkFinalDeeplink);

    public abstract Task<Void> finish();

}
