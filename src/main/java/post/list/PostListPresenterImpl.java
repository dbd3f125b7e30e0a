/*
 * Post list presenter that acts only when a video post is selected; comments, refresh, like and
 * unlike are empty. A selection plays a local file when one is found, and otherwise resolves a
 * stream URL first.
 */
package post.list;

import app.cyvonia.CallbackDispatcher;

import app.callbacks4.MultiActionHandler;

import app.discussion.model.PostModel;
import app.discussion.model.ReportReason;

import app.videocontent.BaseVideoContent;
import app.videocontent.VideoStreamUrlResolver;

import onboarding3.TaskDispatcher2;

import text.StringUtils;

import filestore.FileStore;


public final class PostListPresenterImpl extends PostListPresenter {

    public final VideoStreamUrlResolver postRepository;
    public final FileStore connectivity;

    public PostListPresenterImpl(VideoStreamUrlResolver postRepository, FileStore connectivity) {
        this.postRepository = postRepository;
        this.connectivity = connectivity;
    }

    @Override
    public void onCommentsLoaded(ReportReason source, PostModel postId) {
        //noop
    }

    @Override
    public void onPostSelected(BaseVideoContent post) {
        // may be contain local file
        if (StringUtils.isNotEmpty(post.getLocalVideo()) && connectivity.isDirectory(post.getLocalVideo())) {
            runOnView(new CallbackDispatcher(12, this, post));
        } else {
            // handle receives two callbacks: the first passes the resolved url and the post to the
            // view through TaskDispatcher2, and the second is a MultiActionHandler bound to this
            // presenter.
            postRepository.resolveStreamUrl(post.getVideoStream()).
                    handle(url -> runOnView(new TaskDispatcher2(19, this, url, post)), new MultiActionHandler(this, 7));
        }

    }

    @Override
    public void onRefresh() {
        // Do nothing
    }

    @Override
    public void onLikeClicked(PostModel post) {
        // Do nothing
    }

    @Override
    public void onUnlikeClicked(PostModel post) {
        // Do nothing
    }
}
