package co.sylavik.app.ui.screen.skilltracklist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import co.sylavik.app.R;

import app.ui.util.DimensionUtils;

import dravovio.DravoVioListFragment;

/**
 * The skill track list on its own screen: a vertical list, and the screen's toolbar is raised
 * while the list is scrolled away from its top.
 */
public class SkillTrackListFragment extends DravoVioListFragment {

    @Override
    public String getLogTag() {
        return "SkillTrackListFragment";
    }

    @Override
    public void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /** While the tracks load, the list is hidden. */
    @Override
    public void showLoading() {
        binding.recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrolledPastTop() {
        setToolbarElevation(DimensionUtils.dpToPx(4));
    }

    @Override
    public void onScrollReset() {
        setToolbarElevation(0);
    }

    private void setToolbarElevation(int elevation) {
        View toolbar = getActivity() == null ? null : getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setElevation(elevation);
        }
    }
}
