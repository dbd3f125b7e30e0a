/*
 * Loads a list of strings from the injected source and hands it to the view by running a
 * ListFilterCallback (kind 1) through runOnView.
 */
package app.circle.setup;

import app.circles3.PredefinedCircleCovers;
import app.purchase.ListFilterCallback;

import java.util.List;

public final class LoadInvitesPresenter extends AbstractInvitePresenter {
    public final PredefinedCircleCovers inviteSource;

    public LoadInvitesPresenter(PredefinedCircleCovers inviteSource) {
        this.inviteSource = inviteSource;
    }

    @Override
    public final void loadInvites() {
        List<String> invitedContacts = inviteSource.getPredefinedCovers();
        runOnView(new ListFilterCallback(invitedContacts, 1));
    }

}
