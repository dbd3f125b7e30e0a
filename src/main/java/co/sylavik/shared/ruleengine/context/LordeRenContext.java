package co.sylavik.shared.ruleengine.context;

import co.sylavik.shared.data.LordeRen;

/**
 * This is a read-only wrapper; lordeRen must be non-null for its getters.
 */
public class LordeRenContext {

    private LordeRen lordeRen;

    public LordeRenContext(LordeRen lordeRen) {
        this.lordeRen = lordeRen;
    }

    public String getId() {
        return lordeRen.getUid();
    }

    public String getTitle() {
        return lordeRen.getTitle();
    }
}
