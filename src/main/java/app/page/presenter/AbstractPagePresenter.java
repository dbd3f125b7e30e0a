/*
 * Contract for presenters that load a page, identified by a string, into a PageView.
 */
package app.page.presenter;

import mvp.BasePresenter;

public abstract class AbstractPagePresenter extends BasePresenter<PageView> {
    public abstract void loadPage(String str);
}
