package co.sylavik.app.ui.screen.editritual;

import android.os.Bundle;

import app.animation2.DurationFormatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import app.ui.dialogs.RingtoneChooserDialog;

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

import kotlin.Unit;

import ritual.defaults.DefaultRitualTimeResolver;

/**
 * Edits one ritual: its alarms, alarm style, ringtone and image. Every change is saved through
 * the presenter at once.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(requireContext());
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

    /** Adds an alarm at the picked time to the ritual. */
    public static final class AlarmTimeListener implements TimePickerDialog.OnTimeSetListener {
        public final EditRitualFragment this$0;

        public AlarmTimeListener(EditRitualFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onTimeSet(int hour, int minute) {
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
