/*
 * Drives the main screen's floating controls: a ritual bubble (bubbleImage with ritualBubble), a
 * timed-offer bubble, and a floating action menu that holds fixed buttons plus one button per
 * ritual summary. Presenter callbacks such as showRitual, showOffer and showBubble set
 * currentBubble and timedOffer, then call updateBubbleVisibility. That method shows at most one of
 * the three controls and hides the others, based on the selected tab, onboarding readiness and
 * feature flags. The small listener classes in this package read this controller's public view
 * fields when animations start or end. Most methods dereference the views, menu and hosts without
 * null checks, so those fields must be assigned first.
 */
package app.ui.dialogs2;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.animation2.AnimationFactory;
import app.animation2.ResourceUtils;
import app.congrat.layerscene.DelayedAction;
import app.payweb.config.PayWebConfig;
import app.ritual.bubble.BaseRitualBubblePresenter;
import app.ritual.bubble.RitualBubbleView;
import app.storage2.BooleanProperty;
import app.storage2.StorableProperty.PropertyListener;
import app.today.TodayPresenter;
import app.today.TodayView;
import app.ui.dialogs.DialogClickHandler;
import app.ui.touch.TouchHandler;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import java.util.concurrent.Executors;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.challengelist.ChallengeListActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity;
import co.sylavik.app.ui.views.FabLabel;
import co.sylavik.app.ui.views.FabMenuHideAnimatorListener;
import co.sylavik.app.ui.views.FloatingActionButton;
import co.sylavik.app.ui.views.FloatingActionMenu;
import co.sylavik.app.ui.views.RitualBubble;
import co.sylavik.app.ui.views.TimedBubbleView;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.app.ui.views.foreground.ForegroundFrameLayout;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import com.google.common.collect.ImmutableList;

import fab.FabMenuHost;
import fab.FabNavigationHost;

import home.items.TimedOfferItemBase;

import dagger.Lazy;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import onboarding3.FilterPredicate;
import onboarding3.OnboardingFlow;

import pulse.PulseAnimator;

import schedule.ScheduleStatus;
import schedule.ScheduleStatusSummary;

import tasks.Task;

import threading.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MainFabController implements TodayView, RitualBubbleView {
    /**
     * Context for building buttons and labels, and the activity searched for the timed bubble
     * view.
     */
    public MainActivity activity;
    public BaseRitualBubblePresenter bubblePresenter;
    public Feature features;
    public FloatingActionButton primaryFab;
    /**
     * Status bound to the ritual bubble. Null means no ritual bubble. showBubble and showOffer
     * clear it.
     */
    public ScheduleStatus currentBubble;
    public TodayPresenter presenter;
    public RitualBubble ritualBubble;
    /**
     * updateBubbleVisibility and hideTimedBubble show a bubble or the menu only while this flow's
     * isReady() is true.
     */
    public Lazy<OnboardingFlow> provider;
    public FloatingActionButton secondaryFab;
    public FloatingActionButton tertiaryFab;
    public ImageView bubbleImage;
    /**
     * This field and hostScreen are both cast to MainActivity before use, so the object assigned
     * must be that activity.
     */
    public FabMenuHost host;
    public FabNavigationHost hostScreen;
    public AnimatedVectorDrawableCompat openIconAnimation;
    public AnimatedVectorDrawableCompat closeIconAnimation;

    public PulseAnimator ritualPulse;
    /**
     * Becomes true after the first "Ritual Bubble Show" event, so that event is logged at most
     * once per controller.
     */
    public boolean bubbleShown;

    public BooleanProperty clock;

    // Runs the action directly on the main thread, otherwise posts it to the UI thread
    public final PropertyListener<Boolean> timeListener = new PropertyListener<Boolean>() {
        @Override
        public void onValueChanged(Boolean newValue) {
            // Each change builds a new DelayedAction bound to this controller with code 5. The new
            // value itself is not read.
            DelayedAction action = new DelayedAction(MainFabController.this, 5);
            if (ThreadUtils.isMainThread()) {
                action.run();
            } else {
                // Executors.callable wraps the Runnable so that Task.call can run it on the UI
                // thread executor.
                Task.call(Executors.callable(action), Task.UI_THREAD_EXECUTOR, null);
            }
        }
    };
    public ForegroundFrameLayout secondOverlayLayout;
    public ForegroundFrameLayout overlayLayout;
    public PulseAnimator bubbleTimer;
    /**
     * Pixel offset that the ritual bubble is moved down by while hidden. Showing it animates
     * translationY back to 0.
     */
    public int hiddenOffsetY = 100;
    public PayWebConfig countdownProvider;
    /**
     * Offer for the timed bubble. updateBubbleVisibility uses it only when currentBubble is null,
     * because the ritual bubble takes priority.
     */
    public TimedOfferItemBase timedOffer;
    public FloatingActionMenu fabMenu;
    public AnalyticsTracker analytics;

    /**
     * Starts as an empty immutable list, so it must be replaced rather than added to. It is
     * compared by id with currentBubble when the hide-on-scroll flag is on.
     */
    public List<Ritual> shownRituals = ImmutableList.of();

    /**
     * Builds a button of size 1 with icon i2, tinted with colour i3, and stores a FabLabel showing
     * string i in its fab_label tag. The button is returned unattached; setFabAttached adds it to
     * the menu.
     */
    public final FloatingActionButton createMenuButton(int i, int i2, int i3, View.OnClickListener onClickListener) {
        FloatingActionButton floatingActionButton = new FloatingActionButton(this.activity);
        floatingActionButton.setSize(1);
        floatingActionButton.setImageResource(i2);
        ViewUtils.setBackgroundTint(ContextCompat.getColor(this.activity, i3), floatingActionButton);
        floatingActionButton.setOnClickListener(onClickListener);

        MainActivity mainActivity = this.activity;
        FabLabel fabLabel = new FabLabel(mainActivity, floatingActionButton, mainActivity.getString(i), ContextCompat.getColor(this.activity, i3), Color.WHITE);
        // The label kept in this tag is what lets setFabAttached and showRituals remove the label
        // together with its button.
        floatingActionButton.setTag(R.id.fab_label, fabLabel);
        return floatingActionButton;
    }

    public String getScreenName() {
        return "MainActivity";
    }

    @Override
    public void hideLoading() {
        ((MainActivity) this.host).onMmfFabClicked();
    }
    /**
     * Treats a non-null parent as meaning the button is already in the menu. It attaches when z is
     * true and the button is absent, and detaches when z is false and the button is present. Any
     * other case, and a null button, does nothing. Detaching also removes the button's label and
     * lowers buttonCount by hand, keeping the count in step with addMenuButton.
     */
    public final void setFabAttached(FloatingActionButton floatingActionButton, boolean z) {
        boolean z2 = true;
        if (floatingActionButton != null) {
            if (floatingActionButton.getParent() == null) {
                z2 = false;
            }
            if (z && !z2) {
                this.fabMenu.addMenuButton(floatingActionButton);
            } else if (!z && z2) {
                FloatingActionMenu floatingActionMenu = this.fabMenu;
                floatingActionMenu.removeView(floatingActionButton);
                FabLabel fabLabel = (FabLabel) floatingActionButton.getTag(R.id.fab_label);
                if (fabLabel != null) {
                    floatingActionMenu.removeView(fabLabel);
                }
                floatingActionMenu.buttonCount--;
            }
        }
    }

    /**
     * Does nothing when both parts are already hidden. With z, it fades out the image and slides
     * the bubble down by hiddenOffsetY over 200 ms, and the listeners set INVISIBLE at the end.
     * Without z, the same end state is applied at once.
     */
    public final void hideRitualBubble(boolean z) {
        if (this.bubbleImage.getVisibility() == 0 || this.ritualBubble.getVisibility() == 0) {
            if (z) {
                Animation createHideAnimation = AnimationFactory.createHideAnimation(200L);
                createHideAnimation.setAnimationListener(new ButtonHideAnimationListener(this));
                this.bubbleImage.startAnimation(createHideAnimation);
                this.ritualBubble.animate().translationY((float) this.hiddenOffsetY).alpha(0.0f).setInterpolator(new FastOutLinearInInterpolator()).setDuration(200).setListener(new BubbleHideAnimatorListener(this));
                return;
            }
            this.ritualBubble.setTranslationY((float) this.hiddenOffsetY);
            this.ritualBubble.setAlpha(0.0f);
            this.ritualBubble.setVisibility(4);
            this.bubbleImage.setVisibility(4);
        }
    }

    @Override
    public void showBubble() {
        // A refresh happens only when a ritual or an offer was set, so repeated calls with nothing
        // set cause no work.
        if (this.currentBubble != null || this.timedOffer != null) {
            this.timedOffer = null;
            this.currentBubble = null;
            updateBubbleVisibility();
        }
    }

    @Override
    public void showOffer(TimedOfferItemBase timedOffer) {
        this.timedOffer = timedOffer;
        // The ritual bubble is cleared so that the offer can win in updateBubbleVisibility.
        this.currentBubble = null;
        updateBubbleVisibility();
    }

    @Override
    public void showEmptyState() {
        // Starts the challenge list for result with request code 33 and the source "Button Tap".
        // showContent launches the same intent.
        ComponentActivity mainActivity = (MainActivity) this.host;
        Intent intent = new Intent(mainActivity, ChallengeListActivity.class);
        intent.putExtra("ChallengeListActivity.EXTRA_ANALYTICS_SOURCE", "Button Tap");
        mainActivity.startActivityForResult(intent, 33);
    }

    @Override
    public void showError() {
    }

    @Override
    public void showLoading() {
        // Starts DravoVioListActivity for result with request code 8.
        ComponentActivity mainActivity = (MainActivity) this.host;
        mainActivity.startActivityForResult(new Intent(mainActivity, DravoVioListActivity.class), 8);
    }

    @Override
    public void showRituals(List<ScheduleStatusSummary> list) {
        List<FloatingActionButton> arrayList = new ArrayList<>();
        for (int i = 0; i < this.fabMenu.getChildCount(); i++) {
            View childAt = this.fabMenu.getChildAt(i);
            if (childAt instanceof FloatingActionButton) {
                arrayList.add((FloatingActionButton) childAt);
            }
        }
        // Stays true only when the counts match and every compared tag equals its ritual's id.
        boolean z = false;
        if (((int) arrayList.stream().filter(new FilterPredicate(this, 1)).count()) == list.size()) {
            z = true;
            for (int i2 = 0; i2 < list.size(); i2++) {
                FloatingActionButton view = (FloatingActionButton) arrayList.get(arrayList.size() - i2 - 1);
                ScheduleStatusSummary scheduleStatusSummary = list.get(list.size() - i2 - 1);
                Object tag = view.getTag(R.id.tag_id);

                // A null tag or a different id marks the menu as stale, which triggers the removal
                // and rebuild below.
                if (!(tag != null && tag.equals(scheduleStatusSummary.habit.getId()))) {
                    z = false;
                    break;
                }
            }
        }
        if (!z) {
            // The index only advances when no button was removed at it
            int i3 = 0;
            while (i3 < this.fabMenu.getChildCount()) {
                View childAt2 = this.fabMenu.getChildAt(i3);
                if (childAt2 instanceof FloatingActionButton) {
                    FloatingActionButton fabButton = (FloatingActionButton) childAt2;
                    // Only buttons carrying a tag_id, as set below, are removed. Buttons from
                    // createMenuButton have no tag_id and stay.
                    if (fabButton.getTag(R.id.tag_id) != null) {
                        FloatingActionMenu floatingActionMenu = this.fabMenu;
                        floatingActionMenu.removeView(fabButton);
                        FabLabel fabLabel = (FabLabel) fabButton.getTag(R.id.fab_label);
                        if (fabLabel != null) {
                            floatingActionMenu.removeView(fabLabel);
                        }
                        // Lowered by hand for each removal, as in setFabAttached.
                        floatingActionMenu.buttonCount--;
                        continue;
                    }
                }
                i3++;
            }

            for (ScheduleStatusSummary scheduleStatusSummary : list) {
                Ritual ritual = scheduleStatusSummary.habit;
                long id = ritual.getId();

                FloatingActionButton fabButton = new FloatingActionButton(this.activity);
                MainActivity mainActivity = this.activity;
                int i = R.color.transparent;
                ViewUtils.setBackgroundTint(ContextCompat.getColor(mainActivity, i), fabButton);
                fabButton.setSize(1);
                fabButton.setFullImageDrawable(ContextCompat.getDrawable(this.activity, ResourceUtils.getImageResource(ritual.getImage())));
                // The long id is boxed to a Long, which is what the tag.equals(habit.getId())
                // comparison above needs to match on the next call.
                fabButton.setTag(R.id.tag_id, id);

                // The click handler gets the ritual id and the summary's label.
                fabButton.setOnClickListener(new ItemClickListener(this, id, scheduleStatusSummary.label));
                MainActivity activity = this.activity;
                fabButton.setTag(R.id.fab_label, new FabLabel(activity, fabButton, ritual.getName(), Color.WHITE, Color.BLACK));
                this.fabMenu.addMenuButton(fabButton);
            }
        }
    }

    @Override
    public void showRitual(ScheduleStatus scheduleStatus, boolean z) {
        // A status equal to the one already shown is ignored. Otherwise it is bound and visibility
        // is refreshed. Click listeners are set only when z is true.
        if (this.currentBubble == null || !this.currentBubble.equals(scheduleStatus)) {
            this.currentBubble = scheduleStatus;
            this.ritualBubble.bind(scheduleStatus, z);

            if (z) {
                this.ritualBubble.setOnBubbleClickListener(new DialogClickHandler(this, 17));
                this.ritualBubble.setOnLaunchClickListener(new ActionClickListener(this, 1));
            }
            updateBubbleVisibility();
        }
    }

    /**
     * 刷新bubble显示状态
     */
    public final void refreshBubbles() {
        // A null activity means the controller has not been set up, so nothing runs. The presenter
        // refreshes the bubble only on the home tab, after visibility has been updated from the
        // current state.
        if (this.activity != null) {
            updateBubbleVisibility();
            Tab tabId = ((MainActivity) this.hostScreen).navigationRouter.getTabsController().tabsSelectionManager.selectedTab;
            boolean isHome = tabId == Tab.HOME;
            if (isHome) {
                this.bubblePresenter.refreshBubble();
            }
        }
    }

    /**
     * 根据当前标签页更新气泡和浮动按钮的显示状态
     */
    public final void updateBubbleVisibility() {
        Tab tabId = ((MainActivity) this.hostScreen).navigationRouter.getTabsController().tabsSelectionManager.selectedTab;
        boolean isHome = tabId == Tab.HOME;
        // Off the home tab, or before onboarding is ready, the final else hides all three
        // controls.
        if (isHome && this.provider.get().isReady()) {
            boolean showRitualBubble;
            // Priority is the ritual bubble, then the timed offer, then the FAB menu.
            if (this.currentBubble == null) {
                showRitualBubble = false;
            } else if (this.features.evaluateFlag("ritual_bubble_hide_on_scroll")) {
                // The bubble is hidden when its ritual is already shown in the list
                Iterator<Ritual> iterator = this.shownRituals.iterator();
                boolean isRitualShown = false;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    // Compared by id, so a different Ritual object for the same habit still counts
                    // as shown.
                    if (iterator.next().getId() == this.currentBubble.habit.getId()) {
                        isRitualShown = true;
                        break;
                    }
                }
                showRitualBubble = !isRitualShown;
            } else {
                showRitualBubble = true;
            }
            if (showRitualBubble) {
                // hideTimedBubble may show the FAB menu, so hideFabMenu must run after it to keep
                // the menu hidden.
                hideTimedBubble();
                hideFabMenu();
                // Animates in only if either part is INVISIBLE, so an already visible bubble is
                // not restarted.
                if (this.bubbleImage.getVisibility() == 4 || this.ritualBubble.getVisibility() == 4) {
                    Animation createShowAnimation = AnimationFactory.createShowAnimation(200L);
                    createShowAnimation.setAnimationListener(new ButtonShowAnimationListener(this));
                    this.bubbleImage.startAnimation(createShowAnimation);
                    if (!this.bubbleShown) {
                        analytics.trackEventLogged("Ritual Bubble Show", new Analytics.EventProperties("Screen", "MainActivity"));
                        this.bubbleShown = true;
                    }
                    this.ritualBubble.animate().translationY(0.0f).alpha(1.0f).setInterpolator(new LinearOutSlowInInterpolator()).setDuration(200).setListener(new BubbleShowAnimatorListener(this));
                }
            } else if (this.timedOffer != null) {
                hideFabMenu();
                hideRitualBubble(true);
                // The view is looked up on every call, and its listener, countdown provider and
                // offer are set again each time this branch runs.
                TimedBubbleView timedBubble = (TimedBubbleView) this.activity.findViewById(R.id.timedBubble);
                timedBubble.setVisibility(View.VISIBLE);
                timedBubble.setListener(new BubbleActionListener(this));
                timedBubble.setCountdownProvider(this.countdownProvider);
                timedBubble.setOfferModel(this.timedOffer);
            } else {
                // The menu is shown only when the today_fab_button_enabled flag is on. Both
                // bubbles are hidden either way.
                if (this.features.evaluateFlag("today_fab_button_enabled")) {
                    this.fabMenu.show();
                }
                hideRitualBubble(true);
                hideTimedBubble();
            }
        } else {
            hideFabMenu();
            hideRitualBubble(true);
            hideTimedBubble();
        }
    }

    /**
     * Returns true only when it closed an open menu, with animation. Returns false when the menu
     * is null or already closed.
     */
    public final boolean collapseMenu() {
        FloatingActionMenu floatingActionMenu = this.fabMenu;
        if (floatingActionMenu == null || !floatingActionMenu.opened) {
            return false;
        }
        floatingActionMenu.close(true);
        return true;
    }

    /**
     * showRequested is cleared on every call. The 200 ms scale-to-zero runs only when the menu was
     * visible, and it first cancels any running animation on the menu button.
     */
    public final void hideFabMenu() {
        FloatingActionMenu floatingActionMenu = this.fabMenu;
        Ln.d("FloatingActionMenu", "hide()");
        floatingActionMenu.showRequested = false;
        if (floatingActionMenu.visible) {
            floatingActionMenu.visible = false;
            floatingActionMenu.menuButton.animate().cancel();
            floatingActionMenu.menuButton.animate().scaleX(0.0f).scaleY(0.0f).setInterpolator(new AccelerateInterpolator(2.5f)).setDuration(200L)
                    .setListener(new FabMenuHideAnimatorListener(floatingActionMenu)).start();
        }
    }

    public final void hideTimedBubble() {
        // Acts only when the timed bubble is VISIBLE. It sets the bubble to GONE, then shows the
        // menu on the home tab once onboarding is ready and the flag allows, and hides the menu
        // otherwise.
        TimedBubbleView timedBubble = (TimedBubbleView) this.activity.findViewById(R.id.timedBubble);
        if (timedBubble.getVisibility() == 0) {
            timedBubble.setVisibility(8);
            Tab tabId = ((MainActivity) this.hostScreen).navigationRouter.getTabsController().tabsSelectionManager.selectedTab;
            boolean isHome = tabId == Tab.HOME;
            if (isHome && this.provider.get().isReady()) {
                if (this.features.evaluateFlag("today_fab_button_enabled")) {
                    this.fabMenu.show();
                }
            } else {
                hideFabMenu();
            }
        }
    }
    @Override
    public void hideBubble() {
        // Does nothing without a current ritual. Otherwise it dismisses that ritual through the
        // presenter and scrolls the activity to its habit id.
        if (this.currentBubble != null) {
            long id = this.currentBubble.habit.getId();
            this.bubblePresenter.dismissRitual(this.currentBubble);
            this.activity.scrollToDay(id);
        }
    }

    @Override
    public void setLaunchButtonVisible(boolean z) {
        setFabAttached(this.secondaryFab, z);
    }

    @Override
    public void setMmfVisible(boolean z) {
        setFabAttached(this.primaryFab, z);
    }

    @Override
    public void setJourneysVisible(boolean z) {
        setFabAttached(this.tertiaryFab, z);
    }

    @Override
    public final void openRitualScreen() {
        // The id and label are read from the status before dismissRitual, then used to open its
        // card.
        if (this.currentBubble != null) {
            long id = this.currentBubble.habit.getId();
            ScheduleStatus scheduleStatus = this.currentBubble;
            String str = scheduleStatus.label;

            this.bubblePresenter.dismissRitual(scheduleStatus);
            this.activity.openCard(id, str);
        }
    }



    @Override
    public void showContent() {
        ComponentActivity mainActivity = (MainActivity) this.host;
        Intent intent = new Intent(mainActivity, ChallengeListActivity.class);
        intent.putExtra("ChallengeListActivity.EXTRA_ANALYTICS_SOURCE", "Button Tap");
        mainActivity.startActivityForResult(intent, 33);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setOverlayVisible(ForegroundFrameLayout foregroundFrameLayout, boolean z) {
        if (z) {
            foregroundFrameLayout.foregroundVisible = true;
            ObjectAnimator duration = ObjectAnimator.ofInt(foregroundFrameLayout.getForeground(), "alpha", 0, 255).setDuration(300);
            duration.start();
            foregroundFrameLayout.setOnTouchListener(new TouchHandler(this, 3));
            return;
        }
        foregroundFrameLayout.foregroundVisible = false;
        ObjectAnimator duration2 = ObjectAnimator.ofInt(foregroundFrameLayout.getForeground(), "alpha", 255, 0).setDuration(300);
        duration2.start();
        foregroundFrameLayout.setOnTouchListener(null);
    }

}
