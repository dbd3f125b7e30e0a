package co.sylavik.app.ui.screen.createritual;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.ritual4.BaseAlneVel;
import app.storage2.UserStorage;
import app.ui.callback.AlarmScreenAction;
import app.ui.callbacks.DeferredAction;
import app.ui.dialogs.DialogClickHandler;
import app.ui.dialogs.DispatchClickListener;

import camera.MultiTypeHandler;

import co.sylavik.app.R;
import co.sylavik.app.ui.dialogs.RitualImageDialog;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.enums.RitualType;

import com.google.common.collect.ImmutableMap;
import com.squareup.picasso.Picasso;

import images.RitualImages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.RitualImage;

import org.joda.time.DateTime;

import tasks.Task;

import kotlin.Unit;

/**
 * Builds a new ritual: its name, time, image, ringtone and alarm style. The picked time is kept
 * here, in minutes of the day. Create saves it with an alarm at that time; a ritual without a
 * name is refused.
 */
public class CreateRitualFragment extends Fragment {
    public Ritual ritual = new Ritual();
    public long timeMinute;
    public UserStorage userStorage;
    public List soundManager;
    public Picasso picasso;
    public List selectedImage;
    public RitualImageDialog ritualImageDialog;

    /** Every day of the week, as the alarms' repeat days. */
    public static final int EVERY_DAY = 17895697;

    public BaseAlneVel presenter;
    public EditText nameInput;
    public Button timeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoPlayerComponent component = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        presenter = component.appComponentImpl.ritualSettingsPresenterProvider.get();
        picasso = (Picasso) component.appComponent.picassoProvider.get();
        userStorage = component.appComponent.userStorage;
        // No sounds of the user's own; the chooser lists the app's ringtones.
        soundManager = new ArrayList();
        selectedImage = new ArrayList<RitualImage>();
        for (RitualImages image : RitualImages.values()) {
            selectedImage.add(new RitualImage(image.uri, RitualImage.Category.DEFAULT, false));
        }
        ritual.setType(RitualType.CUSTOM);
        ritual.set(Ritual.imageProperty, RitualImages.MORNING.uri);
        ritual.setAlarmType(ReminderType.SIMPLE);
        timeMinute = 8 * 60L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_create_ritual, container, false);
        nameInput = root.findViewById(R.id.ritualNameInput);
        timeButton = root.findViewById(R.id.ritualTimeButton);
        timeButton.setOnClickListener(new DialogClickHandler(this, 10));
        root.findViewById(R.id.ritualImageButton).setOnClickListener(new DispatchClickListener(this, 8));
        root.findViewById(R.id.ritualRingtoneButton).setOnClickListener(v -> new DeferredAction(this, 0).invoke());
        root.findViewById(R.id.ritualAlarmStyleButton).setOnClickListener(v -> new AlarmScreenAction(this, 2).invoke());
        root.findViewById(R.id.saveRitualButton).setOnClickListener(v -> save());
        showTime();
        return root;
    }

    /** Shows the picked time on its button. */
    public void showTime() {
        if (timeButton != null) {
            timeButton.setText(String.format(Locale.getDefault(), "%02d:%02d", timeMinute / 60, timeMinute % 60));
        }
    }

    /**
     * Saves the named ritual, then its alarm at the picked time, and answers RESULT_OK; without a
     * name nothing is saved and the name field says so.
     */
    public void save() {
        hideKeyboardIfFocused(this);
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            nameInput.setError(getString(R.string.create_ritual_name_empty));
            return;
        }
        ritual.set(Ritual.nameProperty, name);
        ritual.setCreatedAt(DateTime.now());
        ritual.setUpdatedAt(DateTime.now());
        presenter.saveRitual(ritual).continueWithTask(task -> {
            if (task.isFaulted()) {
                return Task.forError(task.getError());
            }
            Reminder alarm = new Reminder();
            alarm.setRitual(ritual);
            alarm.setType(AlarmType.ALARM);
            alarm.set(Reminder.isEnabledProperty, true);
            alarm.setTimeOfDay((int) (timeMinute / 60), (int) (timeMinute % 60), EVERY_DAY);
            return presenter.createReminder(alarm);
        }).continueWith(task -> {
            if (task.isFaulted()) {
                return null;
            }
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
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
            this$0.showTime();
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
