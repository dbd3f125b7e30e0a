/*
 * Presenter contract for a feed member list. It covers loading by feed id, by the stored current
 * feed or by a user, reloading, and removing members with or without blocking.
 */
package feed.member;

import mvp.BasePresenter;

public abstract class MemberListPresenter extends BasePresenter<MemberListView> {
    public abstract void loadCurrentFeed();
    public abstract void loadFeed(String feedId);
    public abstract void loadFeedForUser(String userId);
    public abstract void reloadFeed();
    public abstract void removeMember(FeedMember member);
    public abstract void removeAndBlockMember(FeedMember member);
}
