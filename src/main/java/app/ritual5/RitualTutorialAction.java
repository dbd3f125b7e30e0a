/*
 * Posts one of two HomeView updates read from a DrariDorPresenter when run. Kind 0 passes the
 * stored ritualAlarmTutorial flag to setSyncing, and any other kind shows the presenter's current
 * reminder.
 */
package app.ritual5;

import mvp.BasePresenter;
import mvp.View2;

public final class RitualTutorialAction implements BasePresenter.ViewAction {

    public final int kind;

    public final DrariDorPresenter drariDorPresenter;

    public RitualTutorialAction(DrariDorPresenter presenter, int kind) {
        this.kind = kind;
        this.drariDorPresenter = presenter;
    }

    @Override
    public final void run(View2 view) {
        switch (kind) {
            case 0:
                ((HomeView) view).setSyncing(drariDorPresenter.preferenceStore.storage.getBoolean("ritualAlarmTutorial", false));
                return;
            default:
                ((HomeView) view).showHabitDetails(drariDorPresenter.ritualData);
        }
    }
}
