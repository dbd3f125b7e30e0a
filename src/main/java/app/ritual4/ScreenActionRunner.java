/*
 * Shows the interactor's cached entries and loaded flag through showReminders; type 0 and every
 * other type do exactly the same.
 */
package app.ritual4;

public final class ScreenActionRunner implements mvp.BasePresenter.ViewAction {
    public final int type;
    /**
     * Both fields are read from this interactor when run is called, not when the runner is
     * created.
     */
    public final HabitsInteractor screen;

    public ScreenActionRunner(final HabitsInteractor screen, final int type) {
        this.type = type;
        this.screen = screen;
    }

    @Override
    public final void run(final mvp.View2 view2) {
        switch (this.type) {
            default: {
                final HabitsInteractor screen = this.screen;
                ((RitualView)view2).showReminders(screen.cachedEntries, screen.loaded);
                return;
            }
            case 0: {
                final HabitsInteractor current = this.screen;
                ((RitualView)view2).showReminders(current.cachedEntries, current.loaded);
            }
        }
    }
}
