/*
 * Shows the members of a feed as a plain list of full names below a text line used for loading and
 * error messages. onCreate builds the views, attaches the presenter and asks it for a circle's
 * members or for the current feed's; the presenter then calls the MemberListView methods. Every
 * update goes through setMembers, which keeps the members list and the adapter's names in the same
 * order. The inner view model removes members by name through the same path.
 */
package co.sylavik.app.ui.screen.circles.memberlist;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import databinding.ActivityFeedMemberListBinding;
import feed.member.FeedMember;
import feed.member.MemberListPresenter;
import feed.member.MemberListView;

/**
 * Lists the members of a feed. "KEY_FEED_TYPE" tells which feed: a circle, whose id comes in
 * "KEY_FEED_ID", or the hosted live challenge, which is the user's current feed.
 */
public class FeedMemberListActivity extends BaseActivity implements ComponentProvider<ScreenInjector>, MemberListView {
    public static final int RESULT_CODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final String KEY_FEED_TYPE = "KEY_FEED_TYPE";
    public static final String KEY_FEED_ID = "KEY_FEED_ID";

    /** The feeds whose members this screen lists. */
    public enum FeedType {
        CIRCLE,
        HOSTED_LIVE_CHALLENGE
    }

    public ScreenInjector activityComponent;
    /** Set by injection; without it the list stays empty. */
    public MemberListPresenter presenter;
    public ActivityFeedMemberListBinding binding;
    private final List<FeedMember> members = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    private final MemberListViewModel viewModel = new MemberListViewModel();

    /** The listed members, as the screen's handlers change them. */
    public MemberListViewModel viewModel() {
        return viewModel;
    }

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectFeedMemberListActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "FeedMemberListActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_member_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The layout root must be a LinearLayout; the message line and list are stacked into it in
        // the order added.
        LinearLayout root = (LinearLayout) this.binding.getRoot();
        this.emptyView = new TextView(this);
        ListView listView = new ListView(this);
        this.adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(this.adapter);
        root.addView(this.emptyView);
        root.addView(listView);
        // With no injected presenter the views stay empty and nothing is attached, which onDestroy
        // matches by checking for null.
        if (this.presenter == null) {
            return;
        }
        this.presenter.attachView(this);
        FeedType feedType = (FeedType) getIntent().getSerializableExtra(KEY_FEED_TYPE);
        String feedId = getIntent().getStringExtra(KEY_FEED_ID);
        // A circle without an id falls back to the current feed, as does a missing or other feed
        // type.
        if (feedType == FeedType.CIRCLE && feedId != null) {
            this.presenter.loadFeed(feedId);
        } else {
            this.presenter.loadCurrentFeed();
        }
    }

    @Override
    public void onDestroy() {
        // Skips the detach when onCreate returned before attaching.
        if (this.presenter != null) {
            this.presenter.detachView(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void showLoading() {
        // Clears any earlier error text while a load runs.
        this.emptyView.setText(null);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmptyState() {
        // Empties the list but leaves the message line as it is.
        setMembers(new ArrayList<>());
    }

    @Override
    public void showLoadError() {
        this.emptyView.setText(R.string.circles_generic_error_text);
    }

    @Override
    public void showMembers(List<FeedMember> members) {
        setMembers(members);
    }

    @Override
    public void showRemovedMembers(List<FeedMember> members) {
        // The given list replaces the whole listing, the same as showMembers.
        setMembers(members);
    }

    @Override
    public void showAddedMembers(List<FeedMember> members) {
        // Appends to the listed members without checking for duplicates; two listed plus one added
        // gives three rows even if that member was already listed.
        List<FeedMember> all = new ArrayList<>(this.members);
        all.addAll(members);
        setMembers(all);
    }

    /** The members this screen lists. */
    public final class MemberListViewModel {
        /** Drops the member of that full name from the list when it is listed; null matches none. */
        public void removeIfExists(String fullName) {
            List<FeedMember> left = new ArrayList<>(members);
            // Works on a copy and removes every member with that name; the list is redrawn only
            // when at least one was removed.
            if (fullName != null && left.removeIf(member -> fullName.equals(member.getFullName()))) {
                setMembers(left);
            }
        }
    }

    /**
     * The adapter and message line are created in onCreate, so view callbacks must come after it.
     */
    private void setMembers(List<FeedMember> list) {
        this.members.clear();
        this.members.addAll(list);
        // The adapter is rebuilt from scratch so its rows match the members list index for index.
        this.adapter.clear();
        for (FeedMember member : list) {
            this.adapter.add(member.getFullName());
        }
        this.adapter.notifyDataSetChanged();
    }
}
