/*
 * Survey presenter contract on a SurveyView: load by name, advance, store answers.
 */
package app.survey;

import mvp.BasePresenter;

public abstract class BaseSurveyPresenter extends BasePresenter<SurveyView> {
    public abstract void loadSurvey(String str);

    public abstract void onNextStep();

    public abstract void saveAnswer(String str, String str2);
}
