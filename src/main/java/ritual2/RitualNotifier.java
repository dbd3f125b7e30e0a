/*
 * notifyRitualChanged has an empty body; the class is not final.
 */
package ritual2;

import co.sylavik.shared.data.Ritual;

public class RitualNotifier {
    public void notifyRitualChanged(Ritual ritual) {

    }
}
