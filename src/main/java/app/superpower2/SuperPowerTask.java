/*
 * Background callable for the super power presenter, whose mode picks the job: mode 0 deletes
 * super powers for the given id, and any other value validates that id against the presenter's
 * config and stored selection.
 */
package app.superpower2;

import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.superpower.SuperPower;

import app.purchase.ValueMatcher;

import java.util.List;
import java.util.concurrent.Callable;

public final class SuperPowerTask implements Callable {

    public final SuperPowerListPresenter presenter;

    public final String superPowerId;

    /**
     * 0 means delete; every other value takes the validation branch.
     */
    public final int mode;

    public SuperPowerTask(SuperPowerListPresenter presenter, String superPowerId, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.superPowerId = superPowerId;
    }

    @Override
    public Object call() {
        Boolean is = false;
        switch(this.mode) {
            case 0:
                // Mode 0 treats the id as a challenge id and returns the repository's result
                // unchanged.
                return presenter.repository.deleteSuperPowersForChallengeId(this.superPowerId);
            default:
                // An id that ValueMatcher matches against none of the config's super powers yields
                // false.
                if (!presenter.config.getSuperPowerList().stream().anyMatch(new ValueMatcher(this.superPowerId, 6))) {
                    Ln.wtf("SuperPowerListPresenter", "Super power is locked or invalid Id: %s ", this.superPowerId);
                    is = false;
                } else {
                    // Otherwise the result is true only when no stored selection for the
                    // presenter's current challenge matches the id, so a super power that is
                    // already selected yields false.
                    List<SuperPower> selectedSuperPowers = presenter.repository.getSelectedSuperPowersForChallengeId(presenter.challengeId);
                    is = (boolean) selectedSuperPowers.stream().noneMatch(new StringMatchPredicate(this.superPowerId, 9));
                }
        }
        return is;
    }

}
