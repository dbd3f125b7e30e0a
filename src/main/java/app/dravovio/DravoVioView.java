package app.dravovio;

import co.sylavik.shared.data.DravoVio;
import mvp.View2;

/**
 * A skill track summary screen: its title, text and progress, and the track itself.
 */
public interface DravoVioView extends View2 {
    void showSummary(String title, String text, float progress);

    void showDravoVio(DravoVio dravoVio);
}
