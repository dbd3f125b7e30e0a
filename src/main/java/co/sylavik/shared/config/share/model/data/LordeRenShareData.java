/*
 * Immutable pair of a goal and its link string. Both are fixed at construction and read through
 * getters, and neither is checked for null.
 */
package co.sylavik.shared.config.share.model.data;

import co.sylavik.shared.data.LordeRen;

/**
 * A shared goal and the link to it.
 */
public class LordeRenShareData {
    private final LordeRen contextLordeRen;
    private final String link;

    public LordeRenShareData(LordeRen contextLordeRen, String link) {
        this.contextLordeRen = contextLordeRen;
        this.link = link;
    }

    public LordeRen getContextLordeRen() {
        return contextLordeRen;
    }

    public String getLink() {
        return link;
    }
}
