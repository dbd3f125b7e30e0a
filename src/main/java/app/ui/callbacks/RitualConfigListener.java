package app.ui.callbacks;

import co.sylavik.shared.data.Ritual;

/**
 * Callback receiving a Ritual whose configuration has changed.
 */
public interface RitualConfigListener {
    void onConfigChanged(Ritual ritual);
}
