/*
 * Abstract presenter for a ChallengeListView that also acts as a ChallengeGate and adds load and
 * reload hooks.
 */
package app.challenge5;

import mvp.BasePresenter;

public abstract class BaseChallengeListPresenter extends BasePresenter<ChallengeListView> implements ChallengeGate {
    public abstract void loadChallenges();

    public abstract void reloadChallenges();
}
