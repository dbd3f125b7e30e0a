package app.presenter.feature;

import org.joda.time.DateTime;

import mvp.BasePresenter;
import tasks.Task2;

/**
 * Flow control for the reminder view; jumpTo takes a survey's final deeplink.
 */
public abstract class OnboardingPresenter extends BasePresenter<SkillLevelReminderView> {
    public abstract Task2<Void> startStep(DateTime dateTime, boolean userAction);

    public abstract Task2<Void> start();

    public abstract Task2<Void> jumpTo(String surveyLinkFinalDeeplink);

    public abstract Task2<Void> finish();

}
