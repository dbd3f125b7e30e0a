package editorials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.editorial.EditorialView;
import editorial.EditorialPresenter;

/**
 * An editorial tab: an EditorialView showing the collection its "EXTRA_INIT_PARAMS" name, the
 * default one or the one of a named tab.
 */
public final class EditorialFragment extends Fragment {
    public EditorialView editorialView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        editorialView = new EditorialView(requireActivity());
        return editorialView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A named tab shows the collection under its own label; the default tab keeps none.
        Object params = requireArguments().getSerializable("EXTRA_INIT_PARAMS");
        if (params instanceof EditorialInitParams.ForTab) {
            editorialView.presenter.showHeader(new EditorialPresenter.Label(0, ((EditorialInitParams.ForTab) params).tabName));
        }
    }
}
