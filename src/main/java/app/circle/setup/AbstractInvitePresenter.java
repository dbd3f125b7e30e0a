package app.circle.setup;

import mvp.BasePresenter;

/**
 * Invite people to circle.
 */
public abstract class AbstractInvitePresenter extends BasePresenter<InviteView> {

    /**
     * Loads the entries to show and hands them to the attached InviteView.
     */
    public abstract void loadInvites();

}
