/*
 * Shows training categories in a scrollable grid, using a presenter taken from a video component
 * built in onCreate. onCreateView reads the arguments written by newInstance. It then sets up
 * either tab spacing or a header bar that gains elevation once the grid scrolls, and creates the
 * adapter around a list it keeps. showCategories later refills that same list in place. In tab
 * mode the adapter is attached at once and items do not animate; otherwise the host must call
 * attachAdapter and items animate in.
 */
package co.sylavik.app.ui.screen.fasttraining;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseFragment;

import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import scroll.MotivatorView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import adapterutil.ItemAnimationController;
import app.content.model.CategoryItem;
import app.garvidex.GarviDexPresenter;
import app.garvidex.GarviDexView;
import app.ui.callbacks2.MainView;
import app.ui.util.DimensionUtils;
import app.di3.ScreenInjector;
import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;

import camera.MultiTypeHandler;

public class FastTrainingFragment extends BaseFragment implements MotivatorView, GarviDexView, TrainingCategoryAdapter.CategoryListener {
    public GarviDexPresenter presenter;
    public Picasso picasso;
    public TrainingCategoryAdapter trainingCategoryAdapter;
    public ObservableGridView trainingCategoryGrid;
    public ArrayList<CategoryItem> trainingCategoryItems;
    public View headerBar;
    /**
     * Read from the arguments; TrainingCategoryClickListener uses it as the request code when
     * opening a category.
     */
    public int trainingRequestCode;

    /**
     * The values go into the arguments Bundle so they survive fragment recreation. Note that
     * underStatusbar is stored under the isUnderToolbar key.
     */
    public static FastTrainingFragment newInstance(int requestCode, boolean parentIsTab, boolean underStatusbar) {
        FastTrainingFragment fastTrainingFragment = new FastTrainingFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("FastTrainingFragment.isTab", parentIsTab);
        arguments.putBoolean("FastTrainingFragment.isUnderToolbar", underStatusbar);
        arguments.putInt("FastTrainingFragment.requestCode", requestCode);
        fastTrainingFragment.setArguments(arguments);
        return fastTrainingFragment;
    }

    /**
     * Motion events are not used; the empty bodies only satisfy the interface.
     */
    @Override
    public final void onDownMotionEvent() {
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    public final void attachAdapter() {
        // Sets the adapter only once, so repeated calls from the activity's onResume don't reset
        // the grid.
        if (this.trainingCategoryGrid.getAdapter() == null) {
            this.trainingCategoryGrid.setAdapter(this.trainingCategoryAdapter);
        }
    }

    @Override
    public final String getScreenName() {
        return "FastTrainingFragment";
    }

    @Override
    public final void onScrollChanged(int scrollY, boolean firstScroll) {
        // The header is flat at the very top and raised at any other offset. This runs only in
        // non-tab mode, the only mode that registers the scroll callbacks.
        if (scrollY == 0) {
            ViewCompat.setElevation(this.headerBar, 0.0f);
        } else {
            ViewCompat.setElevation(this.headerBar, getResources().getDimension(R.dimen.headerbar_elevation));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler wraps this fragment, and the presenter and Picasso both come from providers
        // on the new component.
        VideoPlayerComponent coursePlayerComponent = ((ScreenInjector) ComponentLookup.getComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        this.presenter = coursePlayerComponent.appComponentImpl.fastTrainingPresenterProvider.get();
        this.picasso = (Picasso) coursePlayerComponent.appComponent.picassoProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached here and detached in onDestroyView, so the presenter holds this view for
        // exactly one view lifetime.
        this.presenter.attachView(this);
        this.trainingCategoryGrid = (ObservableGridView) inflater.inflate(R.layout.fragment_fast_training, container, false);
        boolean isTab = getArguments().getBoolean("FastTrainingFragment.isTab");
        boolean underStatusbar = getArguments().getBoolean("FastTrainingFragment.isUnderToolbar");
        this.trainingRequestCode = getArguments().getInt("FastTrainingFragment.requestCode");
        if (isTab) {
            // Spacing sits between cells and around the edge, and the top edge also clears the
            // status bar when asked. For example, if dpToPx(8) yields 16 and the status bar is 48
            // px, the padding is 16, 64, 16, 16.
            int space = DimensionUtils.dpToPx(8);
            this.trainingCategoryGrid.setHorizontalSpacing(space);
            this.trainingCategoryGrid.setVerticalSpacing(space);
            int statusBarHeight;
            if (underStatusbar) {
                statusBarHeight = DimensionUtils.getStatusBarHeight(container.getContext());
            } else {
                statusBarHeight = 0;
            }
            this.trainingCategoryGrid.setPadding(space, statusBarHeight + space, space, space);
        } else {
            // The header bar lives in the activity's layout, so this mode needs a host whose
            // layout contains R.id.headerbar.
            this.headerBar = getActivity().findViewById(R.id.headerbar);
            this.trainingCategoryGrid.setScrollViewCallbacks(this);
            ViewCompat.setElevation(this.headerBar, 0.0f);
        }
        this.trainingCategoryItems = new ArrayList<>();
        // The adapter keeps this exact list and animates rows only outside tab mode.
        this.trainingCategoryAdapter = new TrainingCategoryAdapter(this, this.trainingCategoryItems, !isTab, this.picasso);
        ItemAnimationController animationController = new ItemAnimationController(this.trainingCategoryGrid);
        this.trainingCategoryAdapter.animationController = animationController;
        // Each item's animation runs for 350 ms.
        animationController.duration = 350;
        // Outside tab mode the activity's onResume attaches the adapter instead.
        if (isTab) {
            attachAdapter();
        }
        this.presenter.refresh();
        return this.trainingCategoryGrid;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.presenter.detachView(this);
    }

    @Override
    public final void showCategories(List<CategoryItem> allCategory) {
        notifyActivity();
        Optional mainView = Optional.empty();
        // Only a host that implements MainView has a progress indicator to hide.
        if (getActivity() instanceof MainView) {
            mainView = Optional.of((MainView) getActivity());
        }
        if (mainView.isPresent()) {
            ((MainView) mainView.get()).hideProgress();
        }
        // The list is cleared and refilled rather than replaced, because the adapter holds a
        // reference to this object. An empty input leaves an empty grid.
        this.trainingCategoryItems.clear();
        this.trainingCategoryItems.addAll(allCategory);
        this.trainingCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final String getLogTag() {
        return "FastTrainingFragment";
    }
}
