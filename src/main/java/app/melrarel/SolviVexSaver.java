/*
 * Declares two abstract save operations for a list of interests: one keyed by a question, one
 * keyed by survey and question.
 */
package app.melrarel;

import java.util.ArrayList;

import mvp.BasePresenter;

public abstract class SolviVexSaver extends BasePresenter<Object> {

  public abstract void saveInterests(String questionKey, ArrayList interests);

  public abstract void saveInterestsFor(String surveyKey, String questionKey, ArrayList interests);
}
