/*
 * View contract listing what a presenter can ask the skill level screen to show: empty,
 * no-network, unavailable and retry states, progress, lists and categories of levels, a level's
 * details and messages, plus id and tag callbacks and dismissal.
 */
package app.presenter.feature;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import presenter.EditorialPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mvp.View2;

public interface SkillLevelScreen extends View2 {
    void showEmpty();

    /**
     * The ritual is optional, so details can be shown without one.
     */
    void showDetails(SkillLevel skillLevel, Optional<Ritual> ritual, EditorialPresenter presenter);

    void showSkillLevels(List<UserHabit> skillLevels);

    void showNoNetwork();

    void showCategory(String categoryTitle, ArrayList<SkillLevel> skillLevels);

    void showMessage(String message);

    void showRetry();

    void showProgress(int percentage);

    void dismiss();

    void showContent();

    void showUnavailable();

    void hideLoading();

    void onIdReceived(long id);

    void onTagAdded(String tag);

    void onTagRemoved(String tag);
}
