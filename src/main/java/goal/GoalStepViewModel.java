/*
 * Presenter for a goal step whose state is a ThemeConfig built from the session info. joinKeys
 * turns the checked choices into one string of values, and dispatchSelection starts one of two
 * tasks depending on whether selectedKey holds a non-empty value.
 */
package goal;

import app.agenda.MultiActionHandler;
import app.session.SessionInfo;
import app.storage2.UserStorage;

import mvi.MviPresenter;

import tasks.ViewModelTask;

import text.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

public final class GoalStepViewModel extends MviPresenter<ThemeConfig, GoalStepAction> {

  public final UserStorage dataSource;
  public final SessionInfo choiceConfig;
  public String selectedKey;

  public GoalStepViewModel(UserStorage dataSource, SessionInfo choiceConfig) {
    super(ThemeConfig.create(choiceConfig));
    this.dataSource = dataSource;
    this.choiceConfig = choiceConfig;
  }

  /**
   * Keeps only checked choices, in list order, and joins their values with ","; choices a
   * (checked), b (unchecked) and c (checked) give "a,c".
   */
  public static String joinKeys(List<GoalChoice> source) {
    return StringUtils.join(
        source.stream().filter(GoalChoice::isChecked).map(GoalChoice::getValue).collect(Collectors.toList()), ","
    );
  }

  public final void dispatchSelection() {
    if (StringUtils.isNotEmpty(selectedKey)) {
      // Reads the key into a local so the handler receives the value current at dispatch time.
      String key = selectedKey;
      subscribe(new MultiActionHandler(3, this, key));
    } else {
      subscribe(new ViewModelTask(this, 2));
    }
  }
}
