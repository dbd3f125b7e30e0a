/*
 * Screen listing a ritual's habits with their success rates over a chosen period. onCreate takes
 * the tab repository and Picasso from a component built by the activity's injector, and reads the
 * ritual id and period from the arguments. onCreateView inflates the list, attaches this fragment
 * as the repository's TabListView and requests the load. showTabs, the TabListView callback,
 * styles the toolbar title and subtitle and fills the list. onDestroyView detaches the fragment
 * again.
 */
package app.galnolia;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import text.StringUtils;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.galnolia.UserHabitSuccessRateAdapter;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.util.ImmutablePair;

import com.squareup.picasso.Picasso;

import java.util.List;

import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import camera.MultiTypeHandler;
import app.spans.CustomTypefaceSpan;
import app.tabs.repo.TabListView;
import app.tabs.repo.TabRepositoryBase;
import app.ui.util.SpannableBuilder;

import androidx.core.content.ContextCompat;

public class GalnoLiaFragment extends BaseFragment implements TabListView {
    public static final int DEFAULT_FLAG = 0;
    public ListView listView;
    /**
     * Null when the fragment has no arguments or no "period"; showTabs then shows the quarter
     * label.
     */
    public PurchaseType period;
    public Picasso picasso;
    public TabRepositoryBase presenter;
    /**
     * Stays 0 when no arguments were given; it is passed as is to loadTab.
     */
    public long ritualId;

    @Override
    public final void showTabs(Ritual ritual, List<ImmutablePair<UserHabit, Integer>> list) {
        // The toolbar belongs to the hosting activity, so the fragment must be attached and the
        // activity layout must contain R.id.toolbar.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_cross);
        // mutate() gives this drawable its own state, so the gray filter does not carry over to
        // other uses of the same icon resource.
        drawable.mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.fabulousGray), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(drawable);
        // Title: the ritual name in the app typeface and black; each openSpan is closed by a
        // closeLastSpan before build.
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        spannableBuilder.openSpan(new CustomTypefaceSpan(StringUtils.getTypeface()));
        spannableBuilder.openSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.black)));
        spannableBuilder.text.append(ritual.getName());
        spannableBuilder.closeLastSpan();
        spannableBuilder.closeLastSpan();
        toolbar.setTitle(spannableBuilder.build());
        SpannableBuilder spannableBuilder2 = new SpannableBuilder();
        spannableBuilder2.openSpan(new CustomTypefaceSpan(Typeface.SANS_SERIF));
        spannableBuilder2.openSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.black_54pc)));
        // The true flag makes the 12 a size in device-independent pixels, so the subtitle scales
        // with screen density.
        spannableBuilder2.openSpan(new AbsoluteSizeSpan(12, true));
        PurchaseType ritualPeriod = this.period;
        // WEEK and MONTH have their own labels; any other value, including null, shows the quarter
        // label.
        spannableBuilder2.text.append(ritualPeriod == PurchaseType.WEEK ? getResources().getString(R.string.stat_period_week) : ritualPeriod == PurchaseType.MONTH ? getResources().getString(R.string.stat_period_month) : getResources().getString(R.string.stat_period_quarter));
        spannableBuilder2.closeLastSpan();
        spannableBuilder2.closeLastSpan();
        spannableBuilder2.closeLastSpan();
        toolbar.setSubtitle(spannableBuilder2.build());
        // A new adapter is set on each call, replacing whatever the list showed before.
        this.listView.setAdapter(new UserHabitSuccessRateAdapter(getActivity(), this.picasso, list));
    }

    @Override
    public final String getScreenName() {
        return "GalnoLiaFragment";
    }

    @Override
    public final String getLogTag() {
        return "GalnoLiaFragment";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The component is created for this fragment, with a handler wrapping it; the repository
        // and Picasso come from that component's providers.
        VideoPlayerComponent component = ((ScreenInjector) ComponentLookup.providedComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        this.presenter = component.appComponentImpl.tabRepositoryProvider.get();
        this.picasso = (Picasso) component.appComponent.picassoProvider.get();
        if (getArguments() != null) {
            this.ritualId = getArguments().getLong("ritualId");
            // The caller must store a PurchaseType under "period"; if the key is missing, period
            // is null.
            this.period = (PurchaseType) getArguments().getSerializable("period");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.listView = (ListView) layoutInflater.inflate(R.layout.fragment_ritual_stat, viewGroup, false);
        // Attaching first registers this view before the load is requested.
        this.presenter.attach(this);
        this.presenter.loadTab(this.ritualId, this.period);
        return this.listView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attach in onCreateView; presenter is kept, so a recreated view attaches
        // the same instance again.
        this.presenter.detach(this);
    }
}
