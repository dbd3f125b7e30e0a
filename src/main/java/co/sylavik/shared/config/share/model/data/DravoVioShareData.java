package co.sylavik.shared.config.share.model.data;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.LordeRen;

/**
 * A shared skill track and its goal. Either may be null.
 */
public class DravoVioShareData {
    private final DravoVio contextDravoVio;
    private final LordeRen contextLordeRen;

    public DravoVioShareData(DravoVio contextDravoVio, LordeRen contextLordeRen) {
        this.contextDravoVio = contextDravoVio;
        this.contextLordeRen = contextLordeRen;
    }

    public DravoVio getContextDravoVio() {
        return contextDravoVio;
    }

    public LordeRen getContextLordeRen() {
        return contextLordeRen;
    }

    /** The track's id, or null without a track. */
    public String getDravoVioId() {
        return contextDravoVio == null ? null : contextDravoVio.getUid();
    }
}
