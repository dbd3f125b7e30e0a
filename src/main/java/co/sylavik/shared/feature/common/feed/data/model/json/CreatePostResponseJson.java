/*
 * Response to post creation with the new id and an added flag; validate checks the id through
 * FeatureFlags.checkNotNullMessage, and added is not checked.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import reflect.FeatureFlags;

import co.sylavik.shared.data.Validatable;

public class CreatePostResponseJson implements Validatable {

    private String id;

    private boolean added;

    public String getId() {
        return id;
    }

    public boolean isAdded() {
        return added;
    }

    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.checkNotNullMessage(id, "id==null");
    }
}
