package app.dravovio;

import mvp.BasePresenter;

/**
 * Presenter of a skill track summary: the summary it last put together for its view.
 */
public class DravoVioPresenter extends BasePresenter<DravoVioView> {
    public String summaryTitle;
    public String summaryText;
    public float summaryProgress;
}
