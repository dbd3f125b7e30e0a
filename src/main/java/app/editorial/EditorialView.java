package app.editorial;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.feed.cards.EditorialCardAdapter;
import app.ui.util.ActivityUtils;
import co.sylavik.app.SylaVikApplication;
import editorial.EditorialPresenter;
import kotlin.Unit;

/**
 * The editorial tab's content: a subtitle line over the cards of every section of the loaded
 * collection, and a progress bar while it loads. It takes the editorial presenter of its screen's
 * component and is attached to it while it is on screen; a tapped card goes to the presenter.
 */
public final class EditorialView extends FrameLayout implements editorial.EditorialView {
    public final TextView subtitleView;
    public final RecyclerView listView;
    public final ProgressBar progressBar;
    public final EditorialPresenter presenter;

    public EditorialView(Context context) {
        super(context);
        // The screen module holds nothing the editorial presenter needs, so none is passed.
        presenter = ((ScreenInjector) ComponentLookup.providedComponent(context))
                .createVideoComponent(null).editorialPresenterProvider.get();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        subtitleView = new TextView(context);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        column.addView(subtitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.detachView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void showSubtitle(String str) {
        subtitleView.setText(str);
    }

    @Override
    public void openDeeplink(String str) {
        ActivityUtils.getDeeplinkLauncher((Activity) getContext()).launchDeeplink(str);
    }

    /** One card list per section, tab after tab, in config order. */
    @Override
    public void showCards(EditorialTabConfig2 editorialTabConfig2) {
        progressBar.setVisibility(View.GONE);
        AppComponent appComponent = SylaVikApplication.getAppComponent(getContext());
        ConcatAdapter adapter = new ConcatAdapter();
        for (EditorialTab tab : editorialTabConfig2.tabItems) {
            for (EditorialSection section : tab.sections) {
                EditorialCardAdapter sectionAdapter = new EditorialCardAdapter(appComponent.getPicasso(), appComponent.nowSource,
                        presenter::showCard, () -> Unit.INSTANCE);
                sectionAdapter.setSection(section);
                adapter.addAdapter(sectionAdapter);
            }
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
