/*
 * Abstract presenter bound to a FeedView; subclasses supply all four operations, and none of them
 * has a body here.
 */
package app.cyvonia;

import mvp.BasePresenter;

public abstract class FeedPresenter extends BasePresenter<FeedView> {
    public abstract void load();

    public abstract void loadMore();

    public abstract void refresh();

    public abstract void setFilter(String str);
}
