package callables;

import java.util.concurrent.Callable;

import app.challenge6.SolneZoIntroPresenter;
import live.model.SolneZo;
import skilltrackdata.LiveDravoVio;

/**
 * Background work by kind, on a target and one argument. Kind 23 reads the share link of the live
 * challenge the intro screen shows: the template still holds its {{SKILLTRACK_ID}} and
 * {{FEED_ID}} placeholders, which the view step fills in.
 */
public final class CaseCallable implements Callable<Object> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CaseCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 23: {
                SolneZoIntroPresenter presenter = (SolneZoIntroPresenter) target;
                // The live skill track the challenge runs on; the presenter's feed id names its
                // occurrence, and both are set before this runs.
                LiveDravoVio liveDravoVio = (LiveDravoVio) argument;
                SolneZo challenge = presenter.challengeRepository.getChallengeFor(presenter.feedId);
                return challenge.getShareDeepLink();
            }
            default:
                throw new IllegalStateException("CaseCallable kind " + kind + " is not written");
        }
    }
}
