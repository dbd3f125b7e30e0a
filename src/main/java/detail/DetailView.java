package detail;

import mvp.View2;

/** Shows a detail screen's two values. */
public interface DetailView extends View2 {
    void showDetails(String primaryValue, String secondaryValue);
}
