/*
 * Loads the members of a feed from the remote repository, pushes them to a MemberListView, and
 * removes members through the same API. Every load goes through fetchMembers, which drops the
 * entry whose id matches analytics.getUserId(), sorts by full name and caches the result in
 * members under lock. The feedId field is set by loadFeed and must be set before reloadFeed or a
 * removal is called, because both require it to be non-null. All view updates go through withView.
 */
package feed.member;

import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.common.feed.data.model.json.RemoveMemberRequestJson;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.solnezo.notifications.SolneZoManager;
import app.solnezo.notifications.SolneZoSubscriptions;

import app.feed.FeedRepository;

import io.reactivex.disposables.CompositeDisposable;

import app.storage2.UserStorage;

import app.feed2.FeedApi;

import tasks.Task;

public final class MemberListPresenterImpl extends MemberListPresenter {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final FeedRepository feedRepository;
    public final SolneZoManager userStore;
    public final UserStorage analytics;
    private final SolneZoSubscriptions preferences;
    /**
     * Last fetched member list, replaced whole under lock after each fetch and reset to an empty
     * list when a fetch fails.
     */
    public List<FeedMember> members = ImmutableList.of();
    /**
     * Set only by loadFeed, so it stays null until the first load.
     */
    private String feedId;
    public final Object lock = new Object();

    public MemberListPresenterImpl(SolneZoManager userStore,
                                   SolneZoSubscriptions preferences,
                                   FeedRepository feedRepository,
                                   UserStorage analytics) {
        this.userStore = userStore;
        this.feedRepository = feedRepository;
        this.analytics = analytics;
        this.preferences = preferences;
    }

    @Override
    public void loadCurrentFeed() {
        // Looks up the last joined feed in the background. An empty result becomes
        // IllegalStateException, which lands in the error branch and shows the empty state instead
        // of loading.
        Task.callInBackground(() -> userStore.getLastJoinedFeedId())
                .map(feed -> feed.orElseThrow(IllegalStateException::new).getId())
                .subscribe(currentFeedId -> withView(view -> loadFeed(currentFeedId)),
                        error -> withView(view -> ((MemberListView) view).showEmptyState()));
    }

    @Override
    public void loadFeed(String feedId) {
        // Stored before the request starts, so reloadFeed and removals target this feed even while
        // it is still loading.
        this.feedId = feedId;
        withView(view -> ((MemberListView) view).showLoading());
        fetchMembers(feedId).handle(members -> withView(view -> ((MemberListView) view).showMembers(members)),
                error -> withView(view -> ((MemberListView) view).showLoadError()));
    }

    /**
     * Uses the stored feedId rather than a parameter, so it relies on an earlier loadFeed. The
     * filter keeps only entries whose id equals userId, and only that subset reaches
     * showAddedMembers.
     */
    @Override
    public void loadFeedForUser(String userId) {
        // The loaded feed's members are fetched again and the user's entry is added to the view.
        // Errors are ignored here, so a failed lookup leaves the view unchanged.
        fetchMembers(feedId)
                .map(loaded -> loaded.stream().filter(member -> member.getId().equals(userId)).collect(Collectors.toList()))
                .handle(members -> withView(view -> ((MemberListView) view).showAddedMembers(members)), error -> {
                });
    }

    @Override
    public void reloadFeed() {
        // Throws NullPointerException if loadFeed has never run.
        Objects.requireNonNull(feedId);
        loadFeed(feedId);
    }

    @Override
    public void removeMember(FeedMember member) {
        doRemoveMember(member, false);
    }

    @Override
    public void removeAndBlockMember(FeedMember member) {
        doRemoveMember(member, true);
    }

    /**
     * Shared by every load and by removals after they succeed. Success replaces members and
     * failure empties it, so members never keeps a list from an earlier feed once a fetch ends.
     * Sorting uses String natural order, which is case-sensitive: "Zoe" sorts before "adam"
     * because 'Z' is below 'a'.
     */
    private Task<List<FeedMember>> fetchMembers(String feedId) {
        return feedRepository.remoteApi.getRecommendations(feedId, 100)
                .map(response -> response.getMembers())
                .map(memberJsons -> memberJsons.stream()
                        .filter(member -> !member.id.equals(analytics.getUserId()))
                        .<FeedMember>map(member -> new FeedMemberViewModel(
                                member.id, member.fullName, member.photoUrl))
                        .sorted(Comparator.comparing(FeedMember::getFullName))
                        .collect(Collectors.toList()))
                .doOnSuccess(loadedMembers -> {
                    synchronized (lock) {
                        members = loadedMembers;
                    }
                })
                .doOnError(throwable -> {
                    synchronized (lock) {
                        members = ImmutableList.of();
                    }
                });
    }

    /**
     * The flag chooses the endpoint: true calls removeAndBlockFeedMember and false calls
     * removeFeedMember. Both send a request listing only this one member id.
     */
    private void doRemoveMember(FeedMember memberToRemove, boolean markMemberAsRemoved) {
        Objects.requireNonNull(feedId);
        withView(view -> ((MemberListView) view).showLoading());
        RemoveMemberRequestJson request =
                new RemoveMemberRequestJson(Collections.singletonList(memberToRemove.getId()));
        FeedApi api = feedRepository.remoteApi;
        (markMemberAsRemoved ? api.removeAndBlockFeedMember(feedId, request) : api.removeFeedMember(feedId, request))
                .flatMap(result -> fetchMembers(feedId))
                .subscribe(this::removeMemberFromModel, throwable -> {
                    Ln.w("MemberListPresenter", throwable, "Cannot remove member");
                    withView(view -> ((MemberListView) view).hideLoading());
                });
    }

    /**
     * The argument is the full refreshed list from fetchMembers. The avatar_view_cached_time
     * preference is removed only after both the removal and the refetch succeed.
     */
    private void removeMemberFromModel(List<FeedMember> removedMembers) {
        withView(view -> ((MemberListView) view).showRemovedMembers(removedMembers));
        preferences.preferences.remove("avatar_view_cached_time");
    }

}
