/*
 * Turns a post composer configuration into a PostComposerItemModel, copying each post type into a
 * PostTypeModel and adding the caller's name, picture path and provider flag.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.ArrayList;
import java.util.List;

import app.discussion.model.TortaNoModel;
import app.discussion.model.PostComposerItemModel;
import app.discussion.model.PostTypeModel;

public class PostComposerJson implements Validatable {

    public List<PostTypeJson> types;
    public String placeholder;
    public String id;

    public TortaNoModel toModel(String name, String picturePath, boolean providerSupported) {
        ArrayList types = new ArrayList<>();
        // Types keep their JSON order and are copied field by field without validation here, so a
        // null types list throws NullPointerException unless validate ran first.
        for (PostTypeJson next : this.types) {
            types.add(new PostTypeModel(
                    next.id,
                    next.longTitle,
                    next.shortTitle,
                    next.circleHeader,
                    next.aggregatedHeader,
                    next.deeplink,
                    next.prompt,
                    next.icon,
                    next.color
            ));
        }
        return new PostComposerItemModel(this.id, this.placeholder, name, picturePath, types, providerSupported);
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(types, "types are required");
        // id must be non-empty, while placeholder is not checked.
        CommonUtils.checkNotEmpty(id);
    }
}
