package liveskilltrack;

import co.sylavik.shared.data.DravoVio;

import skilltrackdata.LiveDravoVio;

/**
 * Looks up the skill tracks that run as live challenges.
 */
public interface LiveDravoVioManager {
    /** The live state of the skill track with this id. */
    LiveDravoVio getLiveDravoVio(String dravoVioId);

    /** The skill track with this id, for its texts. */
    DravoVio getDravoVioInfo(String dravoVioId);
}
