/*
 * Builds a screen with one checkbox per ritual, each showing whether that ritual has an active
 * alarm. Toggling a checkbox turns all of that ritual's reminders on or off. The activity only
 * hosts the fragment and supplies the screen injector. The fragment takes the ritual repository,
 * reminder manager and schedule repository from the app component, then builds the preference
 * hierarchy in sorted ritual order. Each preference's order is its index in the sorted list, and
 * the change handler uses that order to find the ritual again.
 */
package co.sylavik.app.ui.screen.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.dailycheck.ReminderManager;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.repository.RitualRepository;
import app.repository.ScheduleRepository;

import camera.MultiTypeHandler;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

public class RitualAlarmsActivity extends BaseActivity implements ComponentProvider {

    public ScreenInjector activityComponent;

    @Override
    public final String getScreenName() {
        return "RitualAlarmsActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ritual_notification);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.ritual_notification_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, new RitualAlarmsFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public final Object provideComponent() {
        setupActivityComponent();

        return activityComponent;
    }

    @Override
    public final void setupActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectRitualAlarmsActivity(this);
        }
    }

    /**
     * Rebuilds its preference screen in code rather than from XML. The rituals list is shared
     * state between building and change handling, so it must stay in the same sorted order for as
     * long as the screen is shown.
     */
    public static class RitualAlarmsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

        public ArrayList<Ritual> rituals;
        public ReminderManager reminderManager;
        public final RitualAlarmComparator ritualComparator = new RitualAlarmComparator();

        public RitualRepository ritualRepository;
        public ScheduleRepository scheduleRepository;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Assumes the hosting activity provides a ScreenInjector through ComponentLookup, as
            // RitualAlarmsActivity does.
            ScreenInjector injector = (ScreenInjector) ComponentLookup.providedComponent(getActivity());
            MultiTypeHandler multiTypeHandler = new MultiTypeHandler(this);
            // Only the appComponent of the child component built here is used, to reach the three
            // dependencies below.
            AppComponent appComponent = injector.createVideoComponent(multiTypeHandler).appComponent;

            ritualRepository = appComponent.ritualRepositoryProvider.get();
            reminderManager = (ReminderManager) appComponent.alarmReceiverProvider.get();
            scheduleRepository = appComponent.alarmRouter.get();

            PreferenceManager preferenceManager = getPreferenceManager();
            Context context = preferenceManager.getContext();
            PreferenceScreen root = preferenceManager.createPreferenceScreen(context);

            int order = 0;
            rituals = ritualRepository.getAllRituals(false);
            // Sorting has to happen before orders are assigned, because the order given to each
            // checkbox is its index in this sorted list.
            Collections.sort(rituals, ritualComparator);
            for (Ritual ritual : rituals) {
                // The checkbox starts in the state reported by the schedule repository for this
                // ritual.
                boolean isReminderEnabled = scheduleRepository.hasActiveAlarm(ritual);
                // The ritual id in decimal becomes the preference key.
                String prefKey = Long.toString(ritual.getId());

                CheckBoxPreference checkBoxPreference = new CheckBoxPreference(context);

                checkBoxPreference.setTitle(ritual.getName());

                checkBoxPreference.setChecked(isReminderEnabled);

                // Apply the order and let the attached adapter resync the hierarchy
                int nextOrder = order + 1;
                checkBoxPreference.setOrder(order);

                // Routes checkbox changes to onPreferenceChange in this fragment.
                checkBoxPreference.setOnPreferenceChangeListener(this);

                checkBoxPreference.setKey(prefKey);

                root.addPreference(checkBoxPreference);
                // The order advances by one per ritual, so with three rituals the orders are 0, 1
                // and 2, matching the list indices.
                order = nextOrder;
            }
            setPreferenceScreen(root);
        }

        /**
         * Returning true lets the checkbox keep the new value, and returning false for any other
         * preference type rejects the change.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (preference instanceof CheckBoxPreference) {
                final boolean isChecked = (Boolean) newValue;
                // The order gives back the list index, so a checkbox with order 2 maps to
                // rituals.get(2), the third ritual after sorting.
                final Ritual ritual = rituals.get(preference.getOrder());
                ArrayList<Reminder> alarms = scheduleRepository.listAlarms(ritual);
                // A ritual with no reminders changes nothing here, but it still reaches the
                // RESULT_OK below.
                if (!alarms.isEmpty()) {
                    for (Reminder alarm : alarms) {
                        alarm.setEnabled(isChecked);
                        // Each reminder is rescheduled right after its enabled flag changes, so
                        // the manager sees the new state.
                        reminderManager.rescheduleReminder(alarm, ritual);
                    }
                }
                // Reports to the caller that alarm settings were touched during this visit.
                getActivity().setResult(RESULT_OK);
            } else {
                return false;
            }
            return true;
        }
    }
}
