/*
 * Screen contract the ritual presenter draws on: it shows a ritual, with or without a toolbar
 * title, shows a completion HabitSnapshot and hides loading.
 */
package ritual2;

import app.snapshot.HabitSnapshot;

import co.sylavik.shared.data.Ritual;

import mvp.View2;

public interface RitualView extends View2 {

    void hideLoading();

    void showRitual(Ritual ritual);

    void showRitualWithTitle(Ritual ritual, String toolbarTitle);

    void showCompletionResult(HabitSnapshot snapshot);

}
