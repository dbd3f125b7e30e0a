package co.sylavik.app.ui.screen.editritual;

import android.os.Bundle;

import app.animation2.DurationFormatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import camera.MultiTypeHandler;

import app.ritual4.BaseAlneVel;
import app.ritual4.RitualView;
import app.schedule2.ScheduleData;
import app.storage2.UserStorage;
import app.ui.callback.AlarmScreenAction;
import app.ui.dialogs.DispatchClickListener;
import app.ui.dialogs.RingtoneChooserDialog;
import app.ui.dialogs.ViewClickHandler;

import co.sylavik.app.R;
import co.sylavik.app.ui.dialogs.RitualImageDialog;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.enums.RitualType;

import com.google.common.collect.ImmutableMap;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import ritual.defaults.DefaultRitualTimeResolver;

/**
 * Edits one ritual: its name, alarms, alarm style, ringtone and image. Every change but the name
 * is saved through the presenter at once; the name is saved with OK, which refuses an empty one.
 */
public class EditRitualFragment extends Fragment implements RitualView {
    /** Value of an hour or minute that is not set. */
    public static int defaultValue = -1;

    public BaseAlneVel presenter;
    public AnalyticsTracker analytics;
    public DefaultRitualTimeResolver featureFlags;
    /** Formats times in the device's 12/24-hour setting. */
    public DurationFormatter ringtoneManager;
    public Picasso picasso;
    public Ritual ritual;
    public ArrayList<Reminder> alarms;
    public List alarmSettings;
    public List ringtoneOptions;
    public RitualImageDialog imageDialog;
    public RingtoneChooserDialog imageSelectionState;
    public UserStorage userStorage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoPlayerComponent component = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        presenter = component.appComponentImpl.ritualSettingsPresenterProvider.get();
        picasso = (Picasso) component.appComponent.picassoProvider.get();
        userStorage = component.appComponent.userStorage;
        Bundle args = getArguments();
        // A ritualType argument means a new ritual of that type.
        if (ritual == null && args != null && args.containsKey("ritualType")) {
            ritual = new Ritual();
            ritual.setType((RitualType) args.getSerializable("ritualType"));
        }
    }

    public EditText nameInput;
    public Button timeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_ritual, container, false);
        nameInput = root.findViewById(R.id.ritualNameInput);
        timeButton = root.findViewById(R.id.ritualTimeButton);
        timeButton.setOnClickListener(v -> pickAlarmTime());
        root.findViewById(R.id.ritualImageButton).setOnClickListener(new ViewClickHandler(this, 10));
        root.findViewById(R.id.ritualRingtoneButton).setOnClickListener(v -> new AlarmScreenAction(this, 3).invoke());
        root.findViewById(R.id.deleteRitualButton).setOnClickListener(new DispatchClickListener(this, 9));
        root.findViewById(R.id.saveRitualButton).setOnClickListener(v -> saveName());
        return root;
    }

    /** Shows the loaded ritual's name, unless a name is already typed, and its first alarm's time. */
    public void showRitual() {
        if (nameInput == null || ritual == null) {
            return;
        }
        if (nameInput.getText().length() == 0) {
            nameInput.setText(ritual.getName());
        }
        showAlarmTime();
    }

    /** Shows the first alarm's time; a name typed meanwhile stays in its field. */
    public void showAlarmTime() {
        if (timeButton != null && alarms != null && !alarms.isEmpty()) {
            Reminder alarm = alarms.get(0);
            timeButton.setText(String.format(Locale.getDefault(), "%02d:%02d", alarm.getHour(), alarm.getMinute()));
        }
    }

    /** Opens the time picker on the first alarm's time; the picked time goes to AlarmTimeListener. */
    public void pickAlarmTime() {
        TimePickerDialog dialog = new TimePickerDialog(requireActivity());
        dialog.is24Hour = DateFormat.is24HourFormat(getActivity());
        if (alarms != null && !alarms.isEmpty()) {
            dialog.hour = alarms.get(0).getHour();
            dialog.minute = alarms.get(0).getMinute();
        }
        dialog.timeSetListener = new AlarmTimeListener(this);
        dialog.show();
    }

    /** Saves the ritual under the name typed, then closes; an empty name is refused. */
    public void saveName() {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            nameInput.setError(getString(R.string.create_ritual_name_empty));
            return;
        }
        ritual.set(Ritual.nameProperty, name);
        presenter.saveRitual(ritual);
        close();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.attachView(this);
            loadRitual();
        }
    }

    /** Loads the ritual the arguments name (its type, id or tag) with its alarms. */
    public void loadRitual() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        if (args.containsKey("ritualType")) {
            presenter.createRitualForType((RitualType) args.getSerializable("ritualType"), new ArrayList(), ImmutableMap.of(), null);
        } else if (args.containsKey("ritualId")) {
            presenter.createTimedRitual(args.getLong("ritualId"), new ArrayList(), ImmutableMap.of(), null);
        } else if (args.containsKey("ritualTag")) {
            presenter.createRitualFromTemplate(args.getString("ritualTag"), new ArrayList(), ImmutableMap.of(), null);
        }
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.detachView(this);
        }
        super.onStop();
    }

    @Override
    public void showReminders(ArrayList reminders, boolean enabled) {
        this.alarms = reminders;
        showAlarmTime();
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showRitualState(ScheduleData data) {
        // The loaded ritual and its alarms, in schedule order.
        this.ritual = data.ritual;
        this.alarms = new ArrayList<>(data.reminders);
        showRitual();
    }

    @Override
    public void setRitualEnabled(Ritual ritual, boolean enable) {
        this.ritual = ritual;
    }

    /** Switches the ritual to the simple alarm and saves it. */
    public static Unit setSimpleAlarmStyle(EditRitualFragment fragment) {
        fragment.ritual.setAlarmType(ReminderType.SIMPLE);
        fragment.presenter.saveRitual(fragment.ritual);
        return Unit.INSTANCE;
    }

    /** Moves the ritual's first alarm to the picked time, or adds one there. */
    public static final class AlarmTimeListener implements TimePickerDialog.OnTimeSetListener {
        public final EditRitualFragment this$0;

        public AlarmTimeListener(EditRitualFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onTimeSet(int hour, int minute) {
            if (this$0.alarms != null && !this$0.alarms.isEmpty()) {
                Reminder alarm = this$0.alarms.get(0);
                alarm.set(Reminder.hourProperty, hour);
                alarm.set(Reminder.minuteProperty, minute);
                this$0.presenter.updateReminder(alarm);
                this$0.showAlarmTime();
                return;
            }
            Reminder reminder = new Reminder();
            reminder.set(Reminder.ritualIdProperty, this$0.ritual.getId());
            reminder.set(Reminder.hourProperty, hour);
            reminder.set(Reminder.minuteProperty, minute);
            this$0.presenter.createReminder(reminder);
        }
    }

    /** Saves the image picked in the image dialog. */
    public static final class RitualImageListener implements RitualImageDialog.OnRitualImageListener {
        public final EditRitualFragment this$0;

        public RitualImageListener(EditRitualFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onCleared() {
            this$0.imageDialog = null;
        }

        @Override
        public void onImageSelected(String imageId) {
            this$0.ritual.set(Ritual.imageProperty, imageId);
            this$0.presenter.saveRitual(this$0.ritual);
        }
    }
}
