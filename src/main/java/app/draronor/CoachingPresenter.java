/*
 * Abstract presenter for a CoachingView whose subclasses must implement reload.
 */
package app.draronor;

import mvp.BasePresenter;

public abstract class CoachingPresenter extends BasePresenter<CoachingView> {
    public abstract void reload();
}
