/*
 * Callbacks a member list presenter drives: loading indicators, empty and error states, and whole,
 * removed or added member lists.
 */
package feed.member;

import java.util.List;

import mvp.View2;

public interface MemberListView extends View2 {
    void showLoading();

    void showEmptyState();

    void showLoadError();

    void showMembers(List<FeedMember> members);

    void showRemovedMembers(List<FeedMember> members);

    void showAddedMembers(List<FeedMember> members);

    void hideLoading();
}
