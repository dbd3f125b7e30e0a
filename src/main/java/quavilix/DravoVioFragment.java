/*
 * Shows the progress of one track. On creation it takes an image loader and a progress presenter
 * from the activity's injected component. When the view is built it attaches itself to the
 * presenter, wires a skill list adapter and asks the presenter to load progress. The presenter
 * answers through showProgress or showEmpty. showProgress fills the image, title, section list and
 * two styled count lines, while showEmpty swaps the content for the empty state. A tapped section
 * asks a MainActivity host to load the user for that section's track uid.
 */
package quavilix;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import text.StringUtils;

import camera.MultiTypeHandler;

import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.dravovio.DravoVioProgress;
import app.dravovio.DravoVioSection;
import app.spans.CustomTypefaceSpan;
import app.ui.util.SpannableBuilder;

import databinding.FragmentSkillTrackBinding;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.skills.SkillAdapter;
import co.sylavik.shared.data.DravoVio;

import com.linearlistview.LinearListView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;

import journey.progress.BaseJourneyProgressPresenter;
import journey.progress.JourneyProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.ui.callbacks2.ToolbarView;

/**
 * Main skill tracks fragment
 */
public class DravoVioFragment extends BaseFragment implements LinearListView.OnItemClickListener, JourneyProgressView {
    public static final int DEFAULT_INT = 0;
    /**
     * Set in onCreate from the injected component; onCreateView uses it, so onCreate must have run
     * first.
     */
    public BaseJourneyProgressPresenter presenter;

    /**
     * Shared with the adapter and used in showProgress to load the track image.
     */
    public Picasso picasso;

    /**
     * Created in onCreateView; showProgress and showEmpty write to it, so they need the view to
     * exist.
     */
    public FragmentSkillTrackBinding binding;
    /**
     * Its items list is read by position in onItemClick and replaced wholesale in showProgress.
     */
    public SkillAdapter adapter;

    @Override
    public final String getScreenName() {
        return "DravoVioFragment";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component comes from the activity through a ScreenInjector cast, which throws
        // ClassCastException if the provided component is not one.
        VideoPlayerComponent videoComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        picasso = (Picasso) videoComponent.appComponent.picassoProvider.get();
        presenter = videoComponent.appComponentImpl.journeyProgressPresenterProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_skill_track, container, false, null);
        // Attached only after the binding exists and before loadProgress, since both presenter
        // callbacks write to the binding.
        presenter.attachView(this);

        adapter = new SkillAdapter(getActivity(), picasso);
        binding.skillList.setAdapter(adapter);

        binding.skillList.setOnItemClickListener(this);

        // Results come back through showProgress or showEmpty.
        presenter.loadProgress();
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attachView call in onCreateView.
        presenter.detachView(this);
    }

    @Override
    public final String getLogTag() {
        return "DravoVioFragment";
    }

    @Override
    public final void onItemClick(LinearListView parent, View view, int position, long id) {
        // The position indexes the adapter's items, which showProgress filled from the sections
        // list; each item must be a DravoVioSection or the cast throws.
        DravoVioSection data = (DravoVioSection) adapter.items.get(position);
        FragmentActivity activity = getActivity();
        // Hosts other than MainActivity ignore the tap.
        if (MainActivity.class.isInstance(activity)) {
            ((MainActivity) activity).loadUser(data.dravoVio.getUid());
        }
    }

    @Override
    public final void showProgress(DravoVio dravoVio, List sections, DravoVioProgress dravoVioProgress) {
        // The search is hidden only when the activity implements ToolbarView; otherwise this step
        // does nothing.
        Optional<ToolbarView> bottomBarHost;
        if (getActivity() instanceof ToolbarView) {
            bottomBarHost = Optional.of((ToolbarView) getActivity());
        } else {
            bottomBarHost = Optional.empty();
        }
        if (bottomBarHost.isPresent()) {
            bottomBarHost.get().hideSearch();
        }
        // The content is made visible before the null checks below. With a null dravoVio or no
        // completionText view it stays visible but unfilled.
        binding.contentView.setVisibility(View.VISIBLE);
        binding.emptyState.setVisibility(View.GONE);
        if (dravoVio != null) {
            if (binding.completionText != null) {
                RequestCreator load = picasso.load(dravoVio.getImage());
                load.fit();
                load.centerCrop();
                load.noPlaceholder();
                load.into(binding.dravoVioImage, null);
                binding.titleText.setText(dravoVio.getTitle());
                SkillAdapter adapter = this.adapter;
                ArrayList items = adapter.items;
                // Clearing and then adding replaces the contents while keeping the adapter's own
                // list object, and notifyDataSetChanged redraws it.
                items.clear();
                items.addAll(sections);
                adapter.notifyDataSetChanged();

                // Progress is truncated to an int before the check, so 0.7 becomes 0 and hides the
                // text, while 42.9 is shown as 42%.
                if ((int) dravoVioProgress.getProgressAsFloat() == 0) {
                    binding.completionText.setVisibility(View.INVISIBLE);
                } else {
                    // The doubled percent sign in the format writes a literal percent, so a
                    // progress of 42.9 gives the string 42%.
                    String progress = String.format("%s%%", String.valueOf((int) dravoVioProgress.getProgressAsFloat()));
                    SpannableBuilder completionBuilder = new SpannableBuilder();
                    // Three spans are opened, the value appended and the three closed, so the
                    // custom typeface, white color and 20 dp size cover only the number.
                    completionBuilder.openSpan(new CustomTypefaceSpan(StringUtils.getTypeface()));
                    completionBuilder.openSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white)));
                    completionBuilder.openSpan(new AbsoluteSizeSpan(20, true));
                    SpannableStringBuilder completionContent = completionBuilder.text;
                    completionContent.append(progress);
                    completionBuilder.closeLastSpan();
                    completionBuilder.closeLastSpan();
                    completionBuilder.closeLastSpan();
                    // A second group of three spans styles the appended label in sans serif, the
                    // white_90pc color and 14 dp.
                    completionBuilder.openSpan(new CustomTypefaceSpan(Typeface.SANS_SERIF));
                    completionBuilder.openSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white_90pc)));
                    completionBuilder.openSpan(new AbsoluteSizeSpan(14, true));
                    completionContent.append(" " + getString(R.string.skill_track_completion));
                    completionBuilder.closeLastSpan();
                    completionBuilder.closeLastSpan();
                    completionBuilder.closeLastSpan();
                    // The text is made visible again here because an earlier zero-progress call
                    // may have hidden it.
                    SpannableStringBuilder completionText = completionBuilder.build();
                    binding.completionText.setVisibility(View.VISIBLE);
                    binding.completionText.setText(completionText);
                }

                // For example, 3 completed of 12 total levels gives 3/12, which is followed by the
                // events-achieved label.
                String eventsCompleted = String.format("%s/%s", String.valueOf(dravoVioProgress.getCompletedSkillLevels()),
                        String.valueOf(dravoVioProgress.getTotalSkillLevels()));
                // Uses the same two-part styling as the completion text: a large white count, then
                // a smaller sans serif label.
                SpannableBuilder eventsBuilder = new SpannableBuilder();
                eventsBuilder.openSpan(new CustomTypefaceSpan(StringUtils.getTypeface()));
                eventsBuilder.openSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white)));
                eventsBuilder.openSpan(new AbsoluteSizeSpan(20, true));
                SpannableStringBuilder eventsContent = eventsBuilder.text;
                eventsContent.append(eventsCompleted);
                eventsBuilder.closeLastSpan();
                eventsBuilder.closeLastSpan();
                eventsBuilder.closeLastSpan();
                eventsBuilder.openSpan(new CustomTypefaceSpan(Typeface.SANS_SERIF));
                eventsBuilder.openSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white_90pc)));
                eventsBuilder.openSpan(new AbsoluteSizeSpan(14, true));
                eventsContent.append(" " + getString(R.string.skill_track_events_achieved));
                eventsBuilder.closeLastSpan();
                eventsBuilder.closeLastSpan();
                eventsBuilder.closeLastSpan();
                SpannableStringBuilder builder = eventsBuilder.build();
                binding.eventsText.setText(builder);
            }
        }
    }

    @Override
    public final void showEmpty() {
        // Reverses showProgress: the bottom bar is shown rather than the search being hidden, and
        // the content is hidden behind the empty state.
        Optional<ToolbarView> bottomBarHost;
        if (getActivity() instanceof ToolbarView) {
            bottomBarHost = Optional.of((ToolbarView) getActivity());
        } else {
            bottomBarHost = Optional.empty();
        }
        if (bottomBarHost.isPresent()) {
            bottomBarHost.get().showBottomBar();
        }
        binding.contentView.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.VISIBLE);
    }
}
