/*
 * Base presenter type bound to PresenterView that adds nothing of its own.
 */
package presenter;

import mvp.BasePresenter;

public abstract class AbstractSessionPresenter extends BasePresenter<PresenterView> {

}
