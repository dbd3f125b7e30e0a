/*
 * Shows the advanced settings screen from a preferences XML and routes user actions to a presenter
 * taken from the activity's component. Sync clicks, day-end changes and reset confirmations each
 * go through a small listener that reads this fragment's public fields. The presenter is attached
 * when the view is created and detached when it is destroyed, and it answers through showCount,
 * showLoading, hideLoading and showItem, which update preferences and show snackbars. Both custom
 * dialog preferences open their own dialog fragments, with this fragment as target.
 */
package app.settings2;

import screen.ScreenNameProvider;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.preference.DayEndDialogPreference;
import co.sylavik.app.ui.views.preference.RestartTrackDialogPreference;
import co.sylavik.app.ui.views.preference.SyncDataPreference;
import co.sylavik.shared.data.DravoVio;
import app.ui.util.SnackbarUtils;
import app.settings4.SettingsItemPresenter;
import app.settings4.SettingsItemView;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.preferencedialogs.DayEndPreferenceDialogFragment;
import app.preferencedialogs.RestartTrackPreferenceDialogFragment;
import camera.MultiTypeHandler;

public class AdvancedSettingsFragment extends androidx.preference.PreferenceFragmentCompat implements SettingsItemView, ScreenNameProvider {
    /**
     * Set in onCreatePreferences; the listeners and the view lifecycle methods dereference it, so
     * it must be set before any of them runs.
     */
    public SettingsItemPresenter presenter;

    /**
     * Kept as fields because SyncPreferenceListener, DayEndPreferenceListener and the view
     * callbacks read them directly.
     */
    public SyncDataPreference syncPreference;
    public DayEndDialogPreference dayEndPreference;

    @Override
    public final void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
        // Must come first: findPreference below returns null for keys that are not loaded yet, and
        // the listener setters would then throw.
        addPreferencesFromResource(R.xml.preferences_advanced);

        // Builds a component around a MultiTypeHandler wrapping this fragment and takes the
        // presenter from its provider.
        presenter = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this))
                .appComponentImpl.settingsPresenterProvider.get();

        // syncPreferenceListener
        syncPreference = (SyncDataPreference) findPreference("sync");
        syncPreference.setOnPreferenceClickListener(new SyncPreferenceListener(this));

        //day end preference change listener
        dayEndPreference = (DayEndDialogPreference) findPreference("day_end");
        dayEndPreference.setOnPreferenceChangeListener(new DayEndPreferenceListener(this));

        // Reset track
        final RestartTrackDialogPreference resetTrack = (RestartTrackDialogPreference) findPreference("resetTrack");
        // Confirming the reset dialog calls presenter.checkSubscription through this listener.
        resetTrack.confirmListener = new ResetConfirmListener(this);

    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaching before openDialog means any view callback the presenter makes during that call
        // reaches this fragment.
        presenter.attachView(this);
        presenter.openDialog();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        // Detaching mirrors the attach in onCreateView so the presenter stops calling into a view
        // that no longer exists.
        presenter.detachView(this);
    }


    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // The key travels in the arguments under "key" so the dialog fragment can look up its
        // preference.
        final String key = preference.getKey();

        androidx.preference.PreferenceDialogFragmentCompat f = null;

        if (preference instanceof RestartTrackDialogPreference) {
            f = new RestartTrackPreferenceDialogFragment();
            final Bundle b = new Bundle(1);
            b.putString("key", key);
            f.setArguments(b);
        } else if (preference instanceof DayEndDialogPreference) {
            f = new DayEndPreferenceDialogFragment();
            final Bundle b = new Bundle(1);
            b.putString("key", key);
            f.setArguments(b);
        }

        if (f != null) {
            // Only the two dialog preference types get a custom fragment with this fragment as its
            // target; every other type falls through to super.onDisplayPreferenceDialog.
            f.setTargetFragment(this, 0);
            f.show(getParentFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final void showCount(int count) {
        // Writing selectedValue alone does not redraw the row; notifyChanged makes the preference
        // rebind its view.
        dayEndPreference.selectedValue = count;
        dayEndPreference.notifyChanged();
    }

    @Override public final void showLoading() {
        // Stops the animation that SyncPreferenceListener started; the null check skips views that
        // have no progress view.
        View progressView = syncPreference.progressView;
        if (progressView != null) {
            progressView.clearAnimation();
        }
        // RESULT_OK tells the launching activity that data changed, before the sync-complete
        // snackbar appears.
        getActivity().setResult(Activity.RESULT_OK);
        SnackbarUtils.showShortSnackbar(
                getView(),
                getString(R.string.advanced_settings_sync_complete));
    }

    @Override public final void hideLoading() {
        View progressView = syncPreference.progressView;
        if (progressView != null) {
            progressView.clearAnimation();
        }
        // Unlike showLoading, this path leaves the activity result unset and reports a failed
        // sync.
        SnackbarUtils.showShortSnackbar(getView(), getString(R.string.sync_failed));
    }

    @Override
    public final void showItem(DravoVio dravoVio) {
        getActivity().setResult(Activity.RESULT_OK);
        // The DravoVio title is formatted into the reset message string.
        SnackbarUtils.showShortSnackbar(getView(),
                getString(R.string.advanced_settings_reset_dravovio, dravoVio.getTitle()));
    }

    @Override
    public final String getScreenName() {
        return "AdvancedSettingsFragment";
    }
}
