/*
 * Response to comment creation holding only an id; validate rejects a null id, while an empty id
 * passes.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class CreateCommentResponseJson implements Validatable {

    private String id;

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(id, "id==null");
    }
}
