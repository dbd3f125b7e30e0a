/*
 * One set of share actions, for the home card, discussion top bar, post-subscribe step, post list
 * and editorial, as read from JSON, where any section may be missing. The getters replace a
 * missing action with a fresh empty object and a missing list with an empty list, so callers get
 * no null. hasDefinedShareFromPostList tells a missing list from an empty one, which
 * ChallengeShareConfigJson relies on when merging. validate checks only the sections that are
 * present.
 */
package co.sylavik.shared.config.challenge.share.json;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.feature.common.feed.config.json.FeedCardJson;

import java.util.Collections;
import java.util.List;

public class ConfigInstanceJson implements Validatable {

    HomePageShareActionJson shareFromHomeCard;
    DiscussionTopBarShareActionJson shareFromDiscussionTopBar;
    AfterSubscribeShareActionJson shareAfterSubscribed;
    List<FeedCardJson> shareFromPostList;
    EditorialShareActionJson shareFromEditorial;

    public ConfigInstanceJson() {

    }

    /**
     * This constructor has no editorial parameter, so instances built with it leave
     * shareFromEditorial null.
     */
    public ConfigInstanceJson(HomePageShareActionJson shareFromHomeCard,
                       DiscussionTopBarShareActionJson shareFromDiscussionTopBar,
                       AfterSubscribeShareActionJson shareAfterSubscribed,
                       List<FeedCardJson> shareFromPostList) {
        this.shareFromHomeCard = shareFromHomeCard;
        this.shareFromDiscussionTopBar = shareFromDiscussionTopBar;
        this.shareAfterSubscribed = shareAfterSubscribed;
        this.shareFromPostList = shareFromPostList;
    }

    public AfterSubscribeShareActionJson getShareAfterSubscribed() {
        // A new empty object is built on each call when the section is missing, so changes made to
        // it are not kept in this instance.
        return shareAfterSubscribed == null ? new AfterSubscribeShareActionJson() : shareAfterSubscribed;
    }

    public DiscussionTopBarShareActionJson getShareFromDiscussionTopBar() {
        return shareFromDiscussionTopBar == null ? new DiscussionTopBarShareActionJson() : shareFromDiscussionTopBar;
    }

    public EditorialShareActionJson getShareFromEditorial() {
        return shareFromEditorial == null ? new EditorialShareActionJson() : shareFromEditorial;
    }

    public HomePageShareActionJson getShareFromHomeCard() {
        return shareFromHomeCard == null ? new HomePageShareActionJson() : shareFromHomeCard;
    }

    public List<FeedCardJson> getShareFromPostList() {
        return shareFromPostList == null ? Collections.emptyList() : shareFromPostList;
    }

    /**
     * Tells an absent list from an explicit empty one; getShareFromPostList returns an empty list
     * in both cases.
     */
    public boolean hasDefinedShareFromPostList() {
        return shareFromPostList != null;
    }

    @Override
    public void validate()
            throws RuntimeException {
        // Only present sections are checked; missing ones become empty defaults through the
        // getters.
        if (shareFromHomeCard != null) {
            shareFromHomeCard.validate();
        }
        if (shareFromDiscussionTopBar != null) {
            shareFromDiscussionTopBar.validate();
        }
        if (shareAfterSubscribed != null) {
            shareAfterSubscribed.validate();
        }

        if (shareFromPostList != null) {
            for (FeedCardJson feedCardJson : shareFromPostList) {
                feedCardJson.validate();
            }
        }
    }
}
