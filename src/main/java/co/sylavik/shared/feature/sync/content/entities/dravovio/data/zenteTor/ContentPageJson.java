/*
 * Base type for the entries of a ZenteTorJson pages list; validate requires the id and type that
 * every page carries to be non-null.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public abstract class ContentPageJson implements Validatable {
    public String id;
    public String type;

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(id, "id==null");
        CommonUtils.checkNotNullMessage(type, "type==null");
    }
}
