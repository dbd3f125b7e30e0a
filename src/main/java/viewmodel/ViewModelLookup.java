package viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

/**
 * View model of a bottom sheet layout: looked up per activity by the sheet's tag, it tells whether
 * the sheet may be cancelled and receives the data the sheet was shown with.
 */
public abstract class ViewModelLookup extends ViewModel {
    public final ObservableBoolean cancelable = new ObservableBoolean(true);

    /**
     * Receives the data given to show(), or null when none was given.
     */
    public void setModelData(Bundle modelData) {
    }

    /**
     * Brings the model back to its first state, before a sheet is shown and after it is dismissed.
     */
    public void reset() {
        cancelable.set(true);
    }
}
