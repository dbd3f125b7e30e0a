package app.melrarel;

import co.sylavik.shared.data.solvivex.SolviVexDataConfig;

import java.util.ArrayList;

import app.storage2.UserStorage;

import text.StringUtils;

public final class SolviVexSaverImpl extends SolviVexSaver {

  /**
   * Joins the items' keys with commas in list order, e.g. keys sleep and focus give "sleep,focus".
   * Each element must be a SolviVexDataConfig or the cast throws.
   */
  public static String joinInterestKeys(ArrayList list) {
    final ArrayList<String> result = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      result.add(((SolviVexDataConfig) list.get(i)).getKey());
    }
    return StringUtils.join(result, ",");
  }

  public final UserStorage store;

  public SolviVexSaverImpl(UserStorage store) {
    this.store = store;
  }

  @Override public void saveInterests(String questionKey, ArrayList interests) {
    store.saveOnboardingQuestionValue(joinInterestKeys(interests), questionKey);
  }

  @Override public void saveInterestsFor(String surveyKey, String questionKey, ArrayList interests) {
    store.saveSurveyAnswer(joinInterestKeys(interests), surveyKey, questionKey);
  }
}
