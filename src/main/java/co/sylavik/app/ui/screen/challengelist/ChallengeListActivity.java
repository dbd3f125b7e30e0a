/*
 * Shows the list of challenge groups and reacts to presenter results. onCreate injects
 * dependencies, binds the layout, logs a screen-open event on first creation, attaches to the
 * presenter and installs the adapter. Each onResume asks the presenter to reload, and results
 * arrive through showChallengeList or showEmptyState. The first list result animates the
 * MotionLayout header from its initial state to an expanded state, using the host variant when a
 * SydeTorConfig is present. A one-shot listener then swaps in the matching collapse transition,
 * and row changes reach the adapter through DiffUtil.
 */
package co.sylavik.app.ui.screen.challengelist;

import app.challenge.ChallengeDiffCallback;
import app.challenge.ChallengeListAdapter;
import app.challenge.ChallengeRows;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import databinding.ActivityChallengeListBinding;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;

import com.google.common.collect.ImmutableList;
import com.squareup.picasso.Picasso;

import app.ui.dialogs.ClickDispatcher;
import app.ui.dialogs.RollTheDiceDialog;

import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import challenge.model.ChallengeGroup;
import challenge.model.SydeTorConfig;

import motion.TransitionCompletionListener;

import app.challenge5.BaseChallengeListPresenter;
import app.challenge5.ChallengeListView;

public class ChallengeListActivity extends BaseActivity implements ComponentProvider, ChallengeListView, ChallengeListAdapter.ChallengeClickListener {
    public static final int ZERO;
    public ActivityChallengeListBinding binding;
    public RollTheDiceDialog rollTheDiceDialog;
    public ChallengeListAdapter adapter;
    public Picasso picasso;
    public BaseChallengeListPresenter presenter;
    public AnalyticsTracker analytics;
    public ScreenInjector activityComponent;

    // Once the header has expanded, switch to the matching collapse transition and stop listening.
    public final TransitionCompletionListener transitionListener = new TransitionCompletionListener() {
        @Override
        public final void onTransitionCompleted(int stateId) {
            ChallengeListActivity activity = ChallengeListActivity.this;
            // Only the two expanded states are handled; any other completed state leaves the
            // listener registered and the transition unchanged.
            if (stateId == R.id.expanded) {
                activity.binding.motionLayout.setTransition(R.id.collapseTransition);
                // The listener list is copy-on-write, so this listener can remove itself from
                // inside its own callback.
                activity.binding.motionLayout.removeTransitionListener(this);
            } else if (stateId == R.id.expandedWithHost) {
                activity.binding.motionLayout.setTransition(R.id.collapseTransitionWithHost);
                activity.binding.motionLayout.removeTransitionListener(this);
            }
        }
    };

    static {
        ZERO = 0;
    }

    @Override
    public final void showEmptyState() {
        // Runs the welcome-to-empty transition straight to its end, whatever the current state is.
        this.binding.motionLayout.setTransition(R.id.welcomeToEmptyTransition);
        this.binding.motionLayout.transitionToEnd();
        ActivityChallengeListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Ln.e("ChallengeListActivity", "Binding shouldn't be null when you clearTitleAndSubtitle");
        } else {
            // The toolbar title and subtitle are cleared so the empty state shows no list heading.
            currentBinding.toolbar.setTitle("");
            this.binding.toolbar.setSubtitle("");
        }
    }

    public final void openChallengeIntro(String challengeDravoVioId) {
        // A null id throws here, before any intent is built.
        Intrinsics.checkNotNullParameter(challengeDravoVioId, "challengeDravoVioId");
        Intent intent = new Intent(this, ChallengeIntroActivity.class);
        intent.putExtra("EXTRA_CHALLENGE_DRAVOVIO_ID", challengeDravoVioId);
        // The intro is always opened as a non-onboarding visit with a fixed analytics source.
        intent.putExtra("EXTRA_IS_PART_OF_ONBOARDING", false);
        intent.putExtra("EXTRA_SOURCE", "app_launch_all_challenges");
        startActivity(intent);
    }

    @Override
    public final void showChallengeList(List<ChallengeGroup> list, SydeTorConfig sydeTorConfig) {
        // Only whether the config is present matters here; its contents choose nothing in this
        // method.
        boolean hasHost = sydeTorConfig != null;
        // The header animates only from the initial state, so later reloads, such as one on each
        // resume, skip the animation and just refresh rows.
        if (this.binding.motionLayout.getCurrentState() == R.id.initial) {
            TransitionCompletionListener listener = this.transitionListener;
            if (hasHost) {
                MotionLayout motionLayout = this.binding.motionLayout;
                // Jumps to the host variant of the initial state without animating, using the
                // current size, so the next transition starts from it.
                motionLayout.setState(R.id.initialWithHost, motionLayout.getWidth(), this.binding.motionLayout.getHeight());
                this.binding.motionLayout.transitionToState(R.id.expandedWithHost);
            } else {
                this.binding.motionLayout.transitionToState(R.id.expanded);
            }
            this.binding.motionLayout.addTransitionListener(listener);
        }
        ChallengeListAdapter adapter = this.adapter;
        // Throws NullPointerException if the adapter has not yet been created in onCreate.
        adapter.getClass();
        ChallengeRows rows = new ChallengeRows(list, sydeTorConfig);
        // The diff runs between the adapter's current rows and the new rows, with move detection
        // on.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChallengeDiffCallback(adapter.rows, rows), true);
        // The rows are swapped before updates are dispatched, so rebinding reads the new data;
        // doing it afterwards would bind stale rows.
        adapter.rows = rows;
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        ActivityChallengeListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Ln.e("ChallengeListActivity", "Binding shouldn't be null when you setTitleAndSubtitle");
        } else {
            currentBinding.toolbar.setTitle(R.string.challenges_list_title);
            this.binding.toolbar.setSubtitle(R.string.challenges_list_subtitle);
        }
    }

    @Override
    public final void showSelectedChallenge(DravoVio dravoVio) {
        openChallengeIntro(dravoVio.getUid());
    }

    @Override
    public final String getScreenName() {
        return "ChallengeListActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before the presenter, analytics and picasso
        // fields are used below.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            ((AppComponentImpl) this.activityComponent).injectChallengeListActivity(this);
        }
        super.onCreate(savedInstanceState);
        ActivityChallengeListBinding activityChallengeListBinding = (ActivityChallengeListBinding) DataBindingUtil.setContentView(this, R.layout.activity_challenge_list);
        this.binding = activityChallengeListBinding;
        activityChallengeListBinding.toolbar.setTitle("");
        this.binding.toolbar.setSubtitle("");
        setSupportActionBar(this.binding.toolbar);
        // The screen-open event is logged only on first creation, not after a configuration
        // change.
        if (savedInstanceState == null) {
            // Properties are alternating key/value entries: four without a source, or six with
            // Source and its value added.
            ImmutableList.Builder builder = new ImmutableList.Builder<>();
            builder.add("Category");
            builder.add("Challenges Feature");
            builder.add("Screen");
            builder.add("ChallengeListActivity");
            if (getIntent().hasExtra("ChallengeListActivity.EXTRA_ANALYTICS_SOURCE")) {
                builder.add("Source");
                builder.add(getIntent().getStringExtra("ChallengeListActivity.EXTRA_ANALYTICS_SOURCE"));
            } else {
                // A missing source is logged as an error, but the event is still sent without the
                // Source pair.
                Ln.e("ChallengeListActivity", "Missing analytics source for Screen Open.");
            }
            this.analytics.trackEventLogged("Screen Open", new Analytics.EventProperties(builder.build().toArray()));
        }
        this.presenter.attachView(this);
        this.binding.actionButton.setOnClickListener(new ClickDispatcher(this, 7));
        ActivityChallengeListBinding currentBinding = this.binding;
        ChallengeListAdapter listAdapter = this.adapter = new ChallengeListAdapter(this.picasso, this);
        currentBinding.recyclerView.setAdapter(listAdapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.presenter.detachView(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list reloads on every resume, so returning from an intro refreshes it, and DiffUtil
        // limits the update to changed rows.
        this.presenter.loadChallenges();
    }

    @Override
    public final Object provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public final void setupActivityComponent() {
        // Uses the same once-only guard as onCreate, so whichever runs first does the injection.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectChallengeListActivity(this);
        }
    }
}
