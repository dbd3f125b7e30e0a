package co.sylavik.app.ui.screen.createritual;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.storage2.UserStorage;

import co.sylavik.app.ui.dialogs.RitualImageDialog;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.ReminderType;

import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.Unit;

/**
 * Builds a new ritual: its time, image, ringtone and alarm style. The picked time is kept here,
 * in minutes of the day.
 */
public class CreateRitualFragment extends Fragment {
    public Ritual ritual = new Ritual();
    public long timeMinute;
    public UserStorage userStorage;
    public List soundManager;
    public Picasso picasso;
    public List selectedImage;
    public RitualImageDialog ritualImageDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(requireContext());
    }

    /** Hides the soft keyboard and drops the focus when a view has it. */
    public static void hideKeyboardIfFocused(CreateRitualFragment fragment) {
        Activity activity = fragment.getActivity();
        View focused = activity != null ? activity.getCurrentFocus() : null;
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            focused.clearFocus();
        }
    }

    /** Falls back to the simple alarm style, as when the overlay permission is refused. */
    public static Unit setSimpleAlarmStyle(CreateRitualFragment fragment) {
        fragment.ritual.setAlarmType(ReminderType.SIMPLE);
        return Unit.INSTANCE;
    }

    /** Keeps the time picked for the new ritual. */
    public static final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        public final CreateRitualFragment this$0;

        public TimeSetListener(CreateRitualFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onTimeSet(int hour, int minute) {
            this$0.timeMinute = hour * 60L + minute;
        }
    }

    /** Puts the image picked in the image dialog on the new ritual. */
    public static final class ImageSelectedCallback implements RitualImageDialog.OnRitualImageListener {
        public final CreateRitualFragment this$0;

        public ImageSelectedCallback(CreateRitualFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onCleared() {
            this$0.ritualImageDialog = null;
        }

        @Override
        public void onImageSelected(String imageId) {
            this$0.ritual.set(Ritual.imageProperty, imageId);
        }
    }
}
