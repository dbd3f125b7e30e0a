/*
 * Function that turns a PostComposerJson into its model through toModel, passing the author name,
 * avatar URL and own-post flag captured at construction; any other input type fails the cast.
 */
package app.feed2;

import co.sylavik.shared.feature.common.feed.data.model.json.PostComposerJson;

import java.util.function.Function;

public final class ComposerModelMapper implements Function {
    public final String authorName;
    public final String avatarUrl;
    public final boolean isOwnPost;

    public ComposerModelMapper(String authorName, String avatarUrl, boolean isOwnPost) {
        this.authorName = authorName;
        this.avatarUrl = avatarUrl;
        this.isOwnPost = isOwnPost;
    }

    @Override
    public final Object apply(Object input) {
        return ((PostComposerJson) input).toModel(authorName, avatarUrl, isOwnPost);
    }
}
