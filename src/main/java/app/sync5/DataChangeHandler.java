package app.sync5;

import co.sylavik.shared.data.LordeRen;
import mvp.BasePresenter;

/**
 * Presenter whose view is a DataChangeListener; subclasses react when a LordeRen changes.
 */
public abstract class DataChangeHandler extends BasePresenter<DataChangeListener> {

    public abstract void onDataChanged(LordeRen lordeRen);
}
