package app.page.presenter;

import co.sylavik.shared.data.DravoVio;
import mvp.View2;

/**
 * Receives the DravoVio produced when the page presenter finishes loading.
 */
public interface PageView extends View2 {
    void showResult(DravoVio dravoVio);
}
