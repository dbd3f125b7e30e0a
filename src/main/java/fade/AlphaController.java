package fade;

import android.view.View;

/**
 * Up to three views that fade together: an animator sets the same alpha on each one present.
 */
public class AlphaController {
    public View primaryView;
    public View secondaryView;
    public View tertiaryView;

    public AlphaController(View primaryView, View secondaryView, View tertiaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }
}
