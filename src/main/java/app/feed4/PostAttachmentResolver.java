/*
 * A feed stage that keeps only PostModel items and rebuilds each one with its attachment resolved
 * through the deep link resolver. The position argument is not used. The output keeps input order,
 * and items of any other type are left out.
 */
package app.feed4;

import co.sylavik.shared.Ln;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import app.discussion.model.Attachment;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;

public final class PostAttachmentResolver implements FeedStage {

    public final PostModelFactory postFactory;
    public final AttachmentResolver deepLinkResolver;

    public PostAttachmentResolver(PostModelFactory postFactory, AttachmentResolver deepLinkResolver) {
        this.postFactory = postFactory;
        this.deepLinkResolver = deepLinkResolver;
    }

    @Override
    public final List transform(int position, List items) {
        List results = new ArrayList<>();

        // Items that are not PostModel are dropped instead of passed through, so the result can be
        // shorter than the input.
        for (Keyed item : (List<Keyed>) items) {
            if (item instanceof PostModel) {
                PostModel post = (PostModel)item;
                PostModel resolved = this.resolvePost(post);
                results.add(resolved);
            }
        }

        return results;
    }

    /**
     * A post with no attachment comes back unchanged. On URISyntaxException the deep link and post
     * key are logged, and the post is rebuilt with a null attachment, so one malformed link does
     * not fail the whole stage.
     */
    public final PostModel resolvePost(PostModel post) {
        Attachment attachment = post.getAttachment();
        if (attachment != null) {
            try {
                Attachment serialized = this.deepLinkResolver.resolveDeeplink(attachment);
                return this.postFactory.setAttachment(post, serialized);
            } catch (URISyntaxException e) {
                Ln.wtf("PostAttachmentResolver", "Malformed attachment's deepLink: " + attachment.getDeeplink() + " for post with id: " + post.getKey());
                return this.postFactory.setAttachment(post, (Attachment)null);
            }
        } else {
            return post;
        }
    }
}
