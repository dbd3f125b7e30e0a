/*
 * View contract for journey progress: either show a journey with its progress items and its
 * DravoVioProgress, or show an empty state.
 */
package journey.progress;

import app.dravovio.DravoVioProgress;

import co.sylavik.shared.data.DravoVio;

import java.util.List;

import mvp.View2;

public interface JourneyProgressView extends View2 {

    public void showProgress(DravoVio dravoVio,
                             List progressItems,
                             DravoVioProgress dravoVioProgress);

    public void showEmpty();
}
