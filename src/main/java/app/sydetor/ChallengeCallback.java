/*
 * Handles the result of loading challenge groups for SydeTorViewModel. With kind 0 it takes the
 * error path, and any other kind takes the success path. On success it stores the groups in the
 * state. When some group matches OperationFilter(12) and no download attempt has been recorded, it
 * updates the state again and starts a follow-up load through EventPurgeTask with no delay. On
 * error it retries with a growing delay until three attempts are recorded.
 */
package app.sydetor;

import app.capture.MultiActionCallback;
import app.tortano.FeedDispatcher;
import app.coaching7.CoachingActionDispatcher;
import app.solderex.SoldeRexGroup;
import app.injection.OperationFilter;
import app.ui.lambdas.ConfigValueExtractor;

import java.util.List;

import mvi.MviBase;
import mvi.MviContainer;
import mvi.MviPresenter;

import callbacks.Consumer2;

final public class ChallengeCallback implements Consumer2 {

    public final int clz;
    public final SydeTorViewModel owner;
    public final MviBase callback;

    public ChallengeCallback(SydeTorViewModel owner, MviContainer callback, int kind) {
        this.clz = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        switch (clz) {
            default: {
                MviPresenter presenter = owner;
                MviBase callback = this.callback;
                List<SoldeRexGroup> groups = (List) object;
                // getClass throws NullPointerException here if the view model is null.
                presenter.getClass();
                boolean anyMatch =
                        groups.stream().flatMap(new ConfigValueExtractor(28))
                                .anyMatch(new OperationFilter(12));
                MviContainer mviContainer = (MviContainer) callback;
                mviContainer.updateState(
                        new MultiActionCallback(24,
                                presenter,
                                groups));
                // The follow-up load starts only when at least one item matches and the recorded
                // download attempts are zero.
                if (anyMatch && ((SydeTorState) mviContainer.state).getDownloadAttempts() == 0) {
                    mviContainer.updateState(new CoachingActionDispatcher(21));
                    presenter.subscribe(new EventPurgeTask(presenter, 0));
                }
                break;
            }
            case 0: {
                MviPresenter presenter = owner;
                MviBase callback = this.callback;
                Exception error = (Exception) object;
                presenter.getClass();
                MviContainer container = (MviContainer) callback;
                int attempts = ((SydeTorState) container.state).getDownloadAttempts();
                // The delay grows with the attempts read before the update: 0 gives 0 ms, 1 gives
                // 5000 ms, 2 gives 10000 ms. At 3 or more nothing is scheduled.
                if (attempts < 3) {
                    container.updateState(new FeedDispatcher(14));
                    // EventPurgeTask treats millis as the delay passed to each ChallengeLookup.
                    presenter.subscribe(new EventPurgeTask(presenter, attempts * 5000L));
                    break;
                }
                break;
            }
        }
    }
}
