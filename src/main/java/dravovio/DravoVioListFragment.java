/*
 * Abstract list screen that turns presenter-supplied domain items into adapter rows, opens a
 * track's detail screen, and manages the download and subscribe dialogs. The presenter is obtained
 * in onCreate, attached in onCreateView and detached in onDestroyView. showSkillTracks replaces
 * all rows, while showTrackInfo rebuilds them with one track's info flag flipped and animates that
 * row if it is on screen. ScrollListener, TrackCallbacks and ListenerRef hold this fragment and
 * read or write its public fields, such as scrolledPastTop, hintVisible, layoutManager and
 * pendingTracker. Subclasses set up their views in initViews and react to scroll crossings in
 * onScrolledPastTop and onScrollReset.
 */
package dravovio;

import analytics.AnalyticsTracker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravovio.config.DravoVioListSectionConfig;

import co.thefab.mind.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;

import databinding.JourneyInfoBinding;
import databinding.FragmentSkilltrackListBinding;

import app.ui.dialogs.DownloadDialog;
import app.ui.dialogs.DownloadProgressDialog;

import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import camera.MultiTypeHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import app.journeys.SkillTracksPresenterBase;
import app.journeys.SkillTracksView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;


import onboarding3.DismissHandler;

import reveal.RevealAnimator;

import app.storage2.UserStorage;

import app.tasks2.SubscribeCallback;

import trackadapter.BannerItem;
import trackadapter.HeaderItem;
import trackadapter.JourneyItem;
import trackadapter.TrackItem;
import trackadapter.TrackListAdapter;

import trackitems.DomainHeaderItem;
import trackitems.DomainItem;
import trackitems.DomainJourneyItem;
import trackitems.DomainTrackItem;
import trackitems.SkillTrackData;

import trackinfo.JourneyAnimationListener;
import trackinfo.TrackSubscriptionTracker;

import app.ui.util.RevealAnimations;
import app.ui.util.SnackbarUtils;

public abstract class DravoVioListFragment extends BaseFragment implements SkillTracksView {
    /**
     * Set in onCreate from the injected component. onActivityResult and the subscribe callback
     * null-check it; the other methods assume it is set.
     */
    public SkillTracksPresenterBase presenter;
    public PrimaryActionListener listener;
    public AnalyticsTracker analytics;
    public DownloadDialog progressDialog;
    public DownloadProgressDialog loadingDialog;
    /**
     * Holds the last isPremium value passed to showSkillTracks. onActivityResult compares it with
     * the stored premium flag to decide whether to reload.
     */
    public boolean hasMoreItems;
    /**
     * User storage, read here only for its premium flag.
     */
    public UserStorage navigator;
    public FragmentSkilltrackListBinding binding;
    public AndroidPurchaseManager purchaseManager;
    public LinearLayoutManager layoutManager;
    public TrackListAdapter adapter;
    public TrackSubscriptionTracker pendingTracker;
    /**
     * Stays true until ScrollListener fades the scroll hint out. showRefreshing plays the hint
     * only while this holds.
     */
    public boolean hintVisible = true;
    /**
     * Records whether the first completely visible row is past position 0. ScrollListener flips it
     * and calls the matching abstract hook only when it changes.
     */
    public boolean scrolledPastTop = false;

    @Override
    public final void showTrackDownloading(SkillTrackData trackData) {
        SnackbarUtils.showShortSnackbar(getActivity(), getString(R.string.track_list_inprogress_message));
    }

    public final void showDownloadDialog(SkillTrackData track) {
        // A retry dialog is created only while the field is null, so a second call while one
        // exists does nothing.
        if (progressDialog == null) {
            (progressDialog = new DownloadDialog(getActivity()) {
                @Override
                public final void onRetry(DownloadDialog dialog) {
                    // Retry restarts the download of the track this dialog was created for, then
                    // closes the dialog.
                    DravoVioListFragment.this.presenter.startDownload(track);
                    dialog.dismiss();
                }
            }).setOnDismissListener(new DismissHandler(this, 3));
            progressDialog.show();
        }
    }

    @Override
    public final void showLoadError() {
        // Either dialog may never have been created, so each is dismissed only when present.
        Dialog l = this.loadingDialog;
        if (l != null) {
            l.dismiss();
        }
        DownloadDialog k = this.progressDialog;
        if (k != null) {
            k.dismiss();
        }
        SnackbarUtils.showShortSnackbar(getActivity(), getString(R.string.sync_failed));
    }

    @Override
    public void showSkillTracks(List<DomainItem> list, boolean isPremium, DravoVioListSectionConfig bannerConfig) {
        // Stored so that a later return from the detail screen can tell whether the premium state
        // has changed.
        hasMoreItems = isPremium;
        TrackListAdapter adapter = this.adapter;
        Context context = getContext();
        Iterable<DomainItem> iterable = list;
        // The list is pre-sized to the input (collectionSizeOrDefault falls back to 10 for
        // non-collections). The output has one row per domain item, in the same order.
        ArrayList list1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DomainItem domainItem : iterable) {
            Object item;
            if (domainItem instanceof DomainTrackItem) {
                DomainTrackItem banner = (DomainTrackItem) domainItem;
                String title = banner.title;
                String subtitle = banner.description;
                String image = banner.image;
                item = new BannerItem(title, subtitle, image, bannerConfig);
            } else if (domainItem instanceof DomainJourneyItem) {
                DomainJourneyItem journey = (DomainJourneyItem) domainItem;
                // The current journey shows a fixed localized label instead of its own title.
                String title = journey.current ? context.getString(R.string.track_list_current_journey) : journey.title;
                String subtitle = journey.subtitle;
                item = new JourneyItem(title, subtitle);
            } else if (domainItem instanceof SkillTrackData) {
                SkillTrackData track = (SkillTrackData) domainItem;
                // Info always starts hidden on a fresh list, so a reload resets any revealed info
                // state.
                item = new TrackItem(track, isPremium, false);
            } else {
                if (!(domainItem instanceof DomainHeaderItem)) {
                    // Any other DomainItem subtype aborts the whole update with this exception
                    // before the adapter is touched.
                    throw new NoWhenBranchMatchedException();
                }
                DomainHeaderItem header = (DomainHeaderItem) domainItem;
                String title = header.title;
                String subtitle = header.subtitle;
                String image = header.image;
                item = new HeaderItem(title, subtitle, image);
            }
            list1.add(item);
        }
        // Replaces every row at once, with no precomputed diff, unlike the update in
        // showTrackInfo.
        adapter.items.update(list1);
    }

    @Override
    public final void showDravoVio(SkillTrackData track) {
        // Request code 1 is the code that onActivityResult checks when this screen returns.
        startActivityForResult(DravoVioActivity.newStartIntent(getActivity(), track.dravoVio.getUid()), 1);
    }

    /**
     * No-op hook that ScrollListener calls on every scroll state change; subclasses may override
     * it.
     */
    public void onScrollStateChange(int newState) {}

    /**
     * Updates the info state of the track with the given id and animates the change
     * on its row when the row is on screen.
     */
    public final void showTrackInfo(String dravoVioId, boolean show) {
        TrackListAdapter adapter = this.adapter;
        // Builds a new row list in which only a matching track row with a different info flag is
        // replaced, and every other row is reused as is. Example: rows [header, trackA(false),
        // trackB(false)] with showTrackInfo("A", true) become [header, trackA(true),
        // trackB(false)].
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adapter.items, 10));
        for (TrackListAdapter.Item item : adapter.items) {
            if (item instanceof TrackItem) {
                TrackItem trackItem = (TrackItem) item;
                if (Objects.equals(trackItem.dravoVioId, dravoVioId) && trackItem.showingInfo != show) {
                    item = new TrackItem(trackItem.rawData, trackItem.isPremium, show);
                }
            }
            list.add(item);
        }
        // The diff between the current rows and the new list is computed first and passed in with
        // the list.
        DiffUtil.DiffResult diffResult = adapter.items.calculateDiff(list);
        adapter.items.update(list, diffResult);

        // Finds the adapter position of the first track row with this id in the updated rows, or
        // -1 when no such row exists.
        Iterator<TrackListAdapter.Item> iterator = this.adapter.items.iterator();
        int position = 0;
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            TrackListAdapter.Item item = iterator.next();
            if (item instanceof TrackItem && Objects.equals(((TrackItem) item).dravoVioId, dravoVioId)) {
                break;
            }
            position++;
        }

        Optional<JourneyInfoBinding> optional;
        if (position != -1) {
            // Returns null when the row is not currently laid out, in which case only the data
            // changes and no animation runs.
            RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                ViewDataBinding itemBinding = DataBindingUtil.getBinding(viewHolder.itemView);
                // Only rows bound with the journey-info layout can be animated.
                if (itemBinding instanceof JourneyInfoBinding) {
                    optional = Optional.of((JourneyInfoBinding) itemBinding);
                } else {
                    optional = Optional.empty();
                }
            } else {
                optional = Optional.empty();
            }
        } else {
            optional = Optional.empty();
        }

        if (optional.isPresent()) {
            JourneyInfoBinding infoBinding = optional.get();
            boolean hide = !show;
            View journeyInfo = infoBinding.journeyInfo;
            TextView journeyDescription = infoBinding.journeyDescription;
            TextView trackTitle = infoBinding.trackTitle;
            TextView trackSubtitle = infoBinding.trackSubtitle;
            // The reveal is centered on the info button.
            int left = journeyInfo.getLeft();
            // Example: left 40 and right 88 give centerX 64.
            int centerX = (journeyInfo.getRight() + left) / 2;
            int top = journeyInfo.getTop();
            int centerY = (journeyInfo.getBottom() + top) / 2;
            FrameLayout revealContainer = infoBinding.revealContainer;
            int startRadius = 0;
            int endRadius;
            // Hiding shrinks the circle from the container's larger side down to 0, and showing
            // grows it from 0 up to that side. Example: a 300x120 container animates between
            // radius 0 and 300.
            if (hide) {
                startRadius = Math.max(revealContainer.getWidth(), revealContainer.getHeight());
                endRadius = 0;
            } else {
                endRadius = Math.max(revealContainer.getWidth(), revealContainer.getHeight());
            }
            RevealAnimator animator = RevealAnimations.startReveal(revealContainer, centerX, centerY, startRadius, endRadius);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(900L);
            animator.addRevealListener(new JourneyAnimationListener(hide, journeyDescription, revealContainer, trackTitle, trackSubtitle));
            animator.start();
        }
    }

    @Override
    public final String getScreenName() {
        return "DravoVioListFragment";
    }

    @Override
    public void showRefreshing(boolean show) {
        // The hint plays only when a refresh starts, and only until the list has first been
        // scrolled past the top.
        if (show && hintVisible) {
            // A repeat count of -1 loops the animation until it is stopped.
            binding.scrollHint.setRepeatCount(-1);
            binding.scrollHint.setAnimation(R.raw.scroll_down_hint);
            binding.scrollHint.playAnimation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 comes from showDravoVio.
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK. The detail screen's data is passed on to this activity's
            // caller with result code 4, and the activity closes.
            if (resultCode == -1) {
                getActivity().setResult(4, intent);
                getActivity().finish();
            } else if (hasMoreItems != navigator.isPremium()) {
                SkillTracksPresenterBase presenter = this.presenter;
                if (presenter != null) {
                    presenter.reloadSkillTracks();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays null when the host does not implement it, and the subscribe callback
        // checks for that.
        if (context instanceof PrimaryActionListener) {
            listener = (PrimaryActionListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Dependencies come from a video-player component created through the host activity's
        // component. The cast fails if that component is not a ScreenInjector.
        VideoPlayerComponent component = ((ScreenInjector) ComponentLookup.getComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        AppComponentImpl activityComponent = component.appComponentImpl;
        presenter = activityComponent.skillTracksPresenterProvider.get();
        AppComponentImpl appComponent = component.appComponentImpl;
        navigator = (UserStorage) appComponent.userStorageProvider.get();
        purchaseManager = activityComponent.androidPurchaseManagerProvider.get();
        analytics = appComponent.analyticsTrackerProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The presenter is attached before binding and adapter are assigned, so a callback that
        // reaches them before this method returns would find them unset.
        presenter.attachView(this);
        binding = (FragmentSkilltrackListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dravovio_list, group, false, null);
        // initViews runs after inflation but before the adapter is created, so a subclass may use
        // binding there but not adapter.
        initViews();
        layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        // Clearing first ensures that only this ScrollListener is registered.
        binding.recyclerView.clearOnScrollListeners();
        binding.recyclerView.addOnScrollListener(new ScrollListener(this));
        // The tracker reaches back into this fragment through ListenerRef to show track info.
        pendingTracker = new TrackSubscriptionTracker(new ListenerRef(this));
        TrackListAdapter trackListAdapter = adapter = new TrackListAdapter(new TrackCallbacks(this));
        binding.setAdapter(trackListAdapter);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pending delayed messages are dropped so that none is handled after the view is gone.
        pendingTracker.handler.removeCallbacksAndMessages(null);
        presenter.detachView(this);
        binding.recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // false is passed on every view creation; later refreshes go through reloadSkillTracks
        // instead.
        presenter.loadSkillTracks(false);
    }

    @Override
    public final void showSubscribeUpcomingJourney() {
        analytics.logEvent("DravoVioListFragment", "showSubscribeUpcomingJourney");
        purchaseManager.showSphereSubscribeDialog(getParentFragmentManager(), "upcoming_journeys", new SubscribeCallback() {
            @Override
            public final void onSuccess(String s, boolean z) {
                // On success the host is notified and the list is reloaded, so it is rebuilt with
                // the new state.
                DravoVioListFragment fragment = DravoVioListFragment.this;
                PrimaryActionListener listener = fragment.listener;
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                SkillTracksPresenterBase presenter = fragment.presenter;
                if (presenter != null) {
                    presenter.reloadSkillTracks();
                }
            }
        });
    }

    @Override
    public final void updateTrackDownloadState(SkillTrackData track, boolean show) {
        if (show) {
            // A new progress dialog is created and shown only while the field is null.
            if (this.loadingDialog == null) {
                FragmentActivity activity = getActivity();
                (this.loadingDialog = new DownloadProgressDialog(activity)).setOnDismissListener(new DismissHandler(this, 1));
                this.loadingDialog.show();
            }
        } else {
            // Hiding dismisses both dialogs, including a retry dialog opened by
            // showDownloadDialog.
            Dialog l = this.loadingDialog;
            if (l != null) {
                l.dismiss();
            }
            DownloadDialog k = this.progressDialog;
            if (k != null) {
                k.dismiss();
            }
        }
    }

    public final String getViewName() {
        return "DravoVioListFragment";
    }

    /**
     * Called by ScrollListener when the first completely visible row returns to position 0 or
     * below.
     */
    public abstract void onScrollReset();

    /**
     * Called once each time scrolling moves the first completely visible row past position 0.
     */
    public abstract void onScrolledPastTop();

    /**
     * Called from onCreateView right after binding is inflated.
     */
    public abstract void initViews();
}
