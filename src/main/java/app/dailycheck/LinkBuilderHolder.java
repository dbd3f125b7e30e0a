/*
 * Wraps one BaseStorage, fixed at construction, so it can be handed around as a single value.
 */
package app.dailycheck;

import app.storage2.BaseStorage;

public final class LinkBuilderHolder {
    
    public final BaseStorage linkBuilder;

    public LinkBuilderHolder(BaseStorage linkBuilder) {
        this.linkBuilder = linkBuilder;
    }
}
