/*
 * Shows one skill level's content screen: a header image, a title, HTML content in a web view and
 * a Compose done block, with a menu action that toggles completion. onCreate takes the presenter
 * and services from the activity's component and reads the skill level id. onStart attaches this
 * fragment to the presenter and asks it to fetch that id; the view interface methods below are the
 * presenter's way back into the screen. Scroll callbacks fade the activity's header in over the
 * image and ask the presenter for the latest data when a touch ends at the very end of the
 * content. When the hosting activity implements GoalView, title, subtitle, duration and related
 * updates are forwarded to it.
 */
package co.sylavik.app.ui.screen.skilllevel;

import app.ui.dialogs.TaskCallable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.presenter.feature.SkillLevelView;
import app.presenter.feature.MotivatorPresenter;

import androidx.compose.runtime.SnapshotIntStateKt;
import text.StringUtils;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.handler.ContentLetterDeeplinkHandler;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.screen.alarm.AlarmDispatcher;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.dispatch5.CallbackAdapter2;
import app.dispatch5.GoalActions;

import androidx.core.content.ContextCompat;

import app.ui.doneblock.DoneBlockKt;

import app.draridor.DrariDorCallback;

import app.tasks2.TaskContinuation;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;

import skilllevel.GoalView;

import camera.MultiTypeHandler;

import kotlin.Unit;

import scroll.MotivatorView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import app.storage2.UserStorage;

import tasks.Task;

import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;

import app.ui.viewutil.ViewExtensionsKt;

import androidx.core.view.ViewCompat;

import app.animation2.WebViewBridge;

import web.BaseWebViewClient;
import co.sylavik.app.ui.screen.skilllevel.WebViewHelper;

public class MotivatorFragment extends BaseFragment implements MotivatorView, SkillLevelView
{
    private static final String TAG = "MotivatorFragment";

    /**
     * Argument key for the skill level id; onCreate reads it, and skillLevelId stays null when no
     * arguments were set.
     */
    private static final String ARG_SKILL_LEVEL_ID    = "skillLevelId";
    /**
     * Serves both as the scroll distance that counts as being at the end of the content and as the
     * header elevation used while the header has not fully faded in.
     */
    public static final int    DEFAULT_VALUE = 0;

    @BindView(R.id.webViewSkillLevel)
    WebViewSizeObservable webViewContent;

    @BindView(R.id.scrollView)
    ObservableScrollView  scrollView;

    @BindView(R.id.contentTitleTextView)
    TextView contentTitleTextView;

    @BindView(R.id.contentImageView)
    ImageView contentImageView;

    @BindView(R.id.doneBlock)
    ComposeView doneBlock;

    @BindView(R.id.contentLinearLayout)
    LinearLayout contentLinearLayout;

    public MotivatorPresenter presenter;
    /**
     * Null unless the hosting activity implements GoalView; every forwarding method checks it
     * first, so the fragment still works in other activities.
     */
    public GoalView listener;

    public Picasso      picasso;
    public UserStorage  contentProvider;
    public Feature      features;
    public String       skillLevelId;
    public ShareManager navigator;
    public WebViewBridge webViewBridge;

    public ActionBarIconGlow actionBarIcon;
    public Unbinder unbinder;

    /**
     * Last skill level shown; onCreateOptionsMenu reads it to tint the done icon when the menu is
     * built after the content arrived.
     */
    public SkillLevel content;
    public View headerBar;
    public View headerBackground;

    /**
     * Written by onScrollChanged and read by onUpOrCancelMotionEvent; until the first scroll the bottom check
     * cannot pass.
     */
    public boolean hasScrolled     = false;
    /**
     * Pixels of scroll content left below the visible area after the last scroll; 0 means the view
     * is scrolled exactly to the end.
     */
    public int scrollDistance      = 0;

    public MotivatorFragment()
    {
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getLogTag()
    {
        return TAG;
    }

    @Override
    public void showDuration(long durationInMillis) {
        if (listener != null) {
            listener.setDuration(durationInMillis);
        }
    }

    @Override
    public void showTitle(String title) {
        if (listener != null) {
            listener.showMessage(title);
        }
    }

    @Override
    public void showSubtitle(String subtitle) {
        if (listener != null) {
            listener.showError(subtitle);
        }
    }

    @Override
    public void showLoading() {
        // Returns at once when the done block is already visible, so repeated calls while
        // scrolling do nothing; otherwise the block is kept invisible, still taking layout space,
        // until the whenLaidOut callback runs after its next layout.
        if (ViewExtensionsKt.isVisible(doneBlock)) {
            return;
        }
        doneBlock.setVisibility(View.INVISIBLE);
        ViewExtensionsKt.whenLaidOut(doneBlock, new AlarmDispatcher(this, 6));
    }

    @Override
    public void setAlarmEnabled(boolean alarmEnabled) {
        if (listener != null) {
            listener.showEmpty();
        }
    }

    @Override
    public void onAttach(final Context activity)
    {
        super.onAttach(activity);
        if (activity instanceof GoalView) {
            listener = (GoalView) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        VideoPlayerComponent videoComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        presenter = videoComponent.appComponentImpl.motivatorPresenterProvider.get();

        AppComponent appComponent = videoComponent.appComponent;
        picasso = (Picasso) appComponent.picassoProvider.get();
        contentProvider = (UserStorage) appComponent.userStorageProvider.get();
        features = appComponent.featureProvider.get();
        navigator = AppComponent.provideShareManager(appComponent);
        webViewBridge = new WebViewBridge();
        appComponent.getDravoVioSyncScheduler();

        if (getArguments() != null) {
            skillLevelId = getArguments().getString(ARG_SKILL_LEVEL_ID);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.skill_level_content, menu);
        MenuItem itemDone = menu.findItem(R.id.action_complete);
        actionBarIcon = new ActionBarIconGlow(getActivity());
        actionBarIcon.setImageResource(R.drawable.ic_done);
        // The done action uses a custom action view, so taps on it reach the callback set here.
        actionBarIcon.setCallBack(new GoalActions(11, this, itemDone));

        // Tinting here covers the case where showSkillLevel ran before the menu existed;
        // showSkillLevel tints it itself for the opposite order.
        if (content != null) {
            if (content.getState() == LockState.COMPLETED) {
                actionBarIcon.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(getActivity(), R.color.sycamore),
                        PorterDuff.Mode.SRC_IN
                ));
            }
        }
        itemDone.setActionView(actionBarIcon);

        MenuItem itemShare = menu.findItem(R.id.action_share);
        // The share action is shown only when the share_from_journeys_enabled flag evaluates true.
        itemShare.setVisible(features.evaluateFlag("share_from_journeys_enabled"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_motivator, container, false);
        unbinder = ButterKnife.bind(this, view);

        webViewContent.setOnSizeChangeListener(new CallbackAdapter2(this, 27));
        setHasOptionsMenu(true);
        // This fragment receives the scroll callbacks, which drive onScrollChanged and
        // onUpOrCancelMotionEvent.
        scrollView.setScrollViewCallbacks(this);
        // headerBar and headerBackground live in the activity's layout, not this fragment's, so
        // they are looked up on the activity and unbind does not release them.
        headerBar = getActivity().findViewById(R.id.headerbar);
        headerBackground = getActivity().findViewById(R.id.headerBackground);
        // The done block starts invisible rather than gone, so it still takes layout space and is
        // measured before whenLaidOut runs its callback.
        doneBlock.setVisibility(View.INVISIBLE);
        ViewExtensionsKt.whenLaidOut(doneBlock, new MotivatorLayoutListener(this, 1));

        DrariDorCallback doneBlockContent = new DrariDorCallback(presenter, 1);
        // The Compose content starts from an int state of 0 and gets a callback that holds the
        // presenter.
        DoneBlockKt.setDoneBlockContent(doneBlock, SnapshotIntStateKt.mutableIntStateOf(0), doneBlockContent);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // unbind nulls all bound views, so the view fields must not be used between here and the
        // next onCreateView.
        unbinder.unbind();
    }

    public void onDismissed()
    {
        // no op
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_complete) {
            presenter.toggleCompleted();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Attaching before fetching lets the presenter deliver the fetch result to this view;
        // detaching in onStop ends updates while the fragment is stopped.
        presenter.attachView(this);
        presenter.fetchForSkill(skillLevelId);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        presenter.detachView(this);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState)
    {
        // Fetches only after at least one scroll and only when the touch ends with scrollDistance
        // exactly 0, that is, at the end of the content.
        if (!hasScrolled || scrollDistance != DEFAULT_VALUE) return;
        presenter.fetchLatest();
    }

    @Override
    public void onScrollChanged(int y, boolean firstScroll) {
        // Remaining distance below the viewport: bottom of the last child minus the visible height
        // plus the scroll offset. With a child bottom of 3000, a height of 1000 and y of 2000 it
        // is 0, which lets the end-of-content check pass.
        scrollDistance = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()
                - (scrollView.getHeight() + y);
        hasScrolled = true;

        // The fade range is the image height minus the action bar height and, when the platform
        // defines one, the status bar height.
        int headerHeight = contentImageView.getHeight()
                - DimensionUtils.getActionBarHeight(getActivity());

        Resources resources = getActivity().getResources();
        // status_bar_height is looked up by name in the android package; an id of 0 means the
        // resource does not exist, and the status bar then counts as 0.
        int statusBarHeightResourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (statusBarHeightResourceId != 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarHeightResourceId);
        }
        headerHeight -= statusBarHeight;

        // Calculate progress from 0 to 1
        float ratio = (float) Math.min(Math.max(y, 0), headerHeight) / headerHeight;
        headerBackground.setAlpha(ratio);
        // At full opacity the header bar gets its elevation, otherwise 0; comparing first skips a
        // setElevation call when the value is already right.
        if (ratio == 1) {
            if (ViewCompat.getElevation(headerBar) != getResources().getDimension(R.dimen.headerbar_elevation)) {
                ViewCompat.setElevation(headerBar, getResources().getDimension(R.dimen.headerbar_elevation));
            }
        } else {
            if (ViewCompat.getElevation(headerBar) != DEFAULT_VALUE) {
                ViewCompat.setElevation(headerBar, DEFAULT_VALUE);
            }
        }
        // While the done block is hidden, each scroll re-checks it after the next layout.
        if (!ViewExtensionsKt.isVisible(doneBlock)) {
            doneBlock.setVisibility(View.INVISIBLE);
            ViewExtensionsKt.whenLaidOut(doneBlock, new MotivatorLayoutListener(this, 0));
        }
    }

    // Shows the done block when the web content ends inside the scroll view.
    public static void showDoneIfScrolled(MotivatorFragment motivatorFragment, int y) {
        // remain is how far the scroll view's bottom edge lies below the web view's bottom edge;
        // with 1800 and 1700 it is 100, so the block is shown for any non-zero y, and a y of 0
        // never shows it.
        int remain = motivatorFragment.scrollView.getBottom() - motivatorFragment.webViewContent.getBottom();
        if (y != 0 && remain >= 0) {
            motivatorFragment.showLoading();
        }
    }

    @Override
    public void showSkillLevel(SkillLevel skillLevel) {
        // Stored before anything else so a menu created later can tint the done icon from it.
        content = skillLevel;
        contentTitleTextView.setText(skillLevel.getContentTitle());

        if (!StringUtils.isEmpty(skillLevel.getHeadlineImage())) {
            RequestCreator requestCreator = picasso.load(skillLevel.getHeadlineImage());
            // NO_CACHE and NO_STORE make Picasso neither read the image from nor write it to its
            // memory cache, so the headline is loaded again each time; a failed load shows a solid
            // color instead.
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            requestCreator.error(new ColorDrawable(getResources().getColor(R.color.chambray)));
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.into(contentImageView, null);
        } else {
            // Without a headline image the header is filled with the skill's color, parsed the
            // same way as for the content config below.
            int color = ColorUtils.parseColor(0, skillLevel.getSkill().getColor());
            contentImageView.setImageDrawable(new ColorDrawable(color));
        }
        // This local holds the HTML string and shadows the SkillLevel field of the same name for
        // the rest of the method.
        String content = skillLevel.getContent();
        Ln.i(TAG, "Webview loads %s in motivator screen", StringUtils.toDisplayString(content));
        // URLs given to handleUrl go to a ContentLetterDeeplinkHandler built from the fragment's
        // activity and navigator, and its result is returned unchanged.
        final class AlarmWebViewClient extends BaseWebViewClient {
            AlarmWebViewClient(String html, boolean isRtlSupported) {
                super(html, isRtlSupported);
            }

            @Override
            public boolean handleUrl(WebView view, String url) {
                ContentLetterDeeplinkHandler handler = new ContentLetterDeeplinkHandler(getBaseActivity(), navigator);
                return handler.process(url);
            }

            @Override
            public void onPageLoaded(WebView view, String url) {
                // no op
            }
        }

        AlarmWebViewClient webViewClient = new AlarmWebViewClient(content, false);

        FragmentActivity activity = requireActivity();
        WebViewBridge bridge = webViewBridge;
        WebViewSizeObservable webView = webViewContent;
        WebViewHelper.ContentConfig operation = new WebViewHelper.ContentConfig(
                content, contentProvider.getUserMail(), ColorUtils.parseColor(
                        0, skillLevel.getSkill().getColor()
        ));

        WebViewHelper.loadContent(activity, bridge, webView, webViewClient, operation);

        // The background task receives the HTML string, and its continuation runs on the UI
        // thread, where touching views is allowed.
        Task.callInBackground(new TaskCallable(2, this, content))
                .continueWith(new TaskContinuation(this, 6), Task.UI_THREAD_EXECUTOR);

        // Covers the order where the menu was already built; if actionBarIcon is still null,
        // onCreateOptionsMenu applies the tint later from the content field.
        if (skillLevel.getState() == LockState.COMPLETED) {
            if (actionBarIcon != null) {
                actionBarIcon.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(getActivity(), R.color.sycamore),
                        PorterDuff.Mode.SRC_IN
                ));
            }
        }
    }

    public static void loadHtml(MotivatorFragment motivatorFragment, Task onlineTask) {
        motivatorFragment.webViewContent.loadDataWithBaseURL("file:///android_asset/",
                (String) onlineTask.getResult(), "text/html", "utf-8",
                null
        );
    }

    /**
     * Always returns the single Unit instance.
     */
    public static Unit hideDoneBlock(MotivatorFragment motivatorFragment) {
        // The done block's height is read at call time, so it is 0 unless the block has already
        // been laid out.
        DoneBlockKt.animateDoneBlock(motivatorFragment.doneBlock, motivatorFragment.doneBlock.getHeight(), 0f);
        return Unit.INSTANCE;
    }
}
