/*
 * Continuation whose kind chooses among three behaviours: kind 0 posts a MultiModeAdapter view
 * action, kind 1 decides which result follows a finished ritual, and other kinds publish the
 * previous result through a ResultViewAction of kind 0.
 */
package app.dispatch2;

import app.dispatch3.MultiModeAdapter;

import app.lorvitro.LorviTroSnapshot;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import java.util.Optional;

import org.joda.time.DateTime;

import tasks.Continuation;
import tasks.Task;

public final class ResultTask implements Continuation {
    public final LorviTroPresenter presenter;

    public final int kind;

    public ResultTask(LorviTroPresenter presenter, int kind) {
        this.kind = kind;

        this.presenter = presenter;
    }

    @Override
    public final Object then(final Task task2) {
        switch (this.kind) {
            case (0):
            {
                LorviTroPresenter presenter = this.presenter;
                
                presenter.getClass();
                presenter.withView(new MultiModeAdapter(29));
                return null;
            }
            case (1):
            {
                final LorviTroPresenter presenter = this.presenter;
                // With the congrat_reinforce flag off, the previous result is forwarded untouched
                // and no congrat lookup happens.
                if (!presenter.features.evaluateFlag("congrat_reinforce")) {
                    return task2.getResult();
                }
                final Ritual ritual = presenter.user;
                final DateTime date = presenter.lastShownTime;
                // The previous result must be a LorviTroSnapshot, or the cast throws.
                final Optional<Screen> screen = presenter.habitRepo.findCongratScreen(ritual,
                        (LorviTroSnapshot) task2.getResult(), date);
                // A found congrat Screen takes precedence; without one, the previous snapshot is
                // forwarded only if ritualEligibility holds, else null, giving the Screen,
                // snapshot or null cases that ShowResultAction kind 0 renders.
                if (screen.isPresent()) {
                    return screen.get();
                }
                if (presenter.ritualEligibility.getValue()) {
                    return task2.getResult();
                }
                return null;
            }
            default:
            {
                LorviTroPresenter presenter = this.presenter;
                
                presenter.getClass();
                presenter.withView(new ResultViewAction(presenter, task2, 0));
                return null;
            }
        }
    }
}
