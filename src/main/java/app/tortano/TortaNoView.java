/*
 * Screen contract for one circle's feed: the header, the post list with paging, empty, loading and
 * offline states, opening posts and their like state, and entry points for sorting, refresh and
 * post creation.
 */
package app.tortano;

import dorrero.MembersPage;
import congrat.CongratView;
import app.tortano.TortaNoInfo;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.discussion.model.TorsaBexState;

import java.util.List;

public interface TortaNoView extends CongratView {
    void close();
    void scrollToTop();
    /** The circle's member count and members, once loaded. */
    void showHeader(MembersPage members);
    void showItems(List<? extends Keyed> items, boolean isContentCard);
    void showLoadingIndicator();
    void appendItems(List<? extends Keyed> items);
    void hideProgress();
    void showEmptyFeed();
    void showEmptyState2();
    void showNoConnection();
    /**
     * mode is DETAILS, COMMENT or PLEDGE, as the actions in this package pass it.
     */
    void openPostWithMode(PostModel post, FeedPostAction mode);
    void setPostLiked(PostModel post, boolean liked);

    void showTorsaBex(TorsaBexState state);

    void showSortingOptions(TortaNoInfo info);

    void refreshFeed();

    void showCreatePost();

}
