package co.sylavik.shared.feature.circles.config.data.model;

import co.sylavik.shared.data.Validatable;

import java.util.List;
import java.util.Objects;

/**
 * The posts offered ready-made when writing in a circle, as remote config gives them.
 */
public class PredefinedCirclePostsConfigJson implements Validatable {
    private List<PredefinedCirclePostJson> posts;

    public List<PredefinedCirclePostJson> getPosts() {
        return posts;
    }

    @Override
    public void validate() throws RuntimeException {
        Objects.requireNonNull(posts);
        for (PredefinedCirclePostJson post : posts) {
            post.validate();
        }
    }
}
