/*
 * Abstract pair of a DravoVio and a SolneZo, implemented by ChallengeEntryModel.
 */
package challenge.model;

import co.sylavik.shared.data.DravoVio;
import live.model.SolneZo;

public abstract class ChallengeEntry {

    public abstract SolneZo solneZoModel();

                public abstract DravoVio dravoVio();

        }
