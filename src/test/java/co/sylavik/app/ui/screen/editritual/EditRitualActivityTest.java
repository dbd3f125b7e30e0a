/*
 * Robolectric tests cover the ritual settings screen against a stub server rule. One test seeds a
 * morning ritual with a scheduled 07:00 alarm, edits the name and time through the screen's input
 * and time picker, and saves. It then checks both storage and the home tab's ritual card. The
 * other test opens the screen after the first-run onboarding and checks that the menu's bug-report
 * item starts the feedback screen. Asynchronous loading is awaited by polling with short sleeps
 * and idling the main looper.
 */
package co.sylavik.app.ui.screen.editritual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.today2.TodayFragment;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.bug.SendFeedbackActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.today.viewholder.RitualViewHolder;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class EditRitualActivityTest {

    /**
     * JUnit applies this public rule around each test method.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void morningRitualSettingsChangeTheRitualsNameAndTimeShownOnHome() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        // the header the first run gives a morning ritual (OnboardingStrings.getDefaultImage)
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        app.repositoryProvider.getEventRepository().save(ritual);
        // the ritual's alarm, stored and scheduled as the first run does it (LordeRenInitializer.createAlarms)
        Reminder reminder = new Reminder();
        reminder.setRitual(ritual);
        reminder.setType(AlarmType.ALARM);
        reminder.set(Reminder.isEnabledProperty, true);
        // The ritual starts at 07:00, so the 06:45 asserted later can only come from the edit.
        reminder.setTimeOfDay(7, 0, 17895697);
        app.getReminderManager().scheduleReminder(reminder, DateTime.now());
        // The intent factory takes no ritual id, so the screen has to find the morning ritual
        // saved above on its own.
        Intent intent = EditRitualActivity.getMorningRitualSettinsIntent(ApplicationProvider.getApplicationContext());

        ActivityController<EditRitualActivity> controller = Robolectric.buildActivity(EditRitualActivity.class, intent).setup();
        EditRitualActivity activity = controller.get();
        EditRitualFragment fragment = (EditRitualFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The fragment's alarm list stays null until loading finishes, and the loop polls for up
        // to 500 × 20 ms for it.
        for (int i = 0; i < 500 && fragment.alarms == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(ritual.getId(), fragment.ritual.getId());
        assertEquals(1, fragment.alarms.size());
        EditText name = activity.findViewById(R.id.ritualNameInput);
        assertEquals("Morning Ritual", name.getText().toString());

        // the name changed, then the alarm moved in the time picker (the name typed stays), and saved
        name.setText("Early start");
        activity.findViewById(R.id.ritualTimeButton).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).timeSetListener.onTimeSet(6, 45);
        ShadowLooper.idleMainLooper();
        assertEquals("Early start", name.getText().toString());
        assertEquals("06:45", ((TextView) activity.findViewById(R.id.ritualTimeButton)).getText().toString());
        activity.findViewById(R.id.saveRitualButton).performClick();
        // The save's posted work must run before the repository is read.
        ShadowLooper.idleMainLooper();

        Ritual stored = app.repositoryProvider.getEventRepository().findById(ritual.getId());
        assertEquals("Early start", stored.getName());
        List<Reminder> alarms = app.repositoryProvider.getPreferences().listAlarms(stored);
        // Only the first alarm is read, since exactly one existed before the edit.
        assertEquals(6, alarms.get(0).getHour().intValue());
        assertEquals(45, alarms.get(0).getMinute().intValue());
        assertTrue(activity.isFinishing());
        // The editor is taken down its lifecycle before MainActivity is built, so only the home
        // screen is live afterwards.
        controller.pause().stop().destroy();

        // home's card of the ritual shows its new name and time
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        View card = null;
        // Each round scans the home tab's current card children for one whose view holder is a
        // RitualViewHolder. If several match, the last one wins.
        for (int i = 0; i < 500 && card == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            TodayFragment today = (TodayFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name());
            for (int c = 0; today != null && today.getCardList() != null && c < today.getCardList().getChildCount(); c++) {
                View child = today.getCardList().getChildAt(c);
                if (today.getCardList().getChildViewHolder(child) instanceof RitualViewHolder) {
                    card = child;
                }
            }
        }
        assertEquals("Early start", ((TextView) card.findViewById(R.id.cardTitle)).getText().toString());
        // The expected time uses the context's time format, so the check holds in either clock
        // style, for example "6:45 AM" or "06:45".
        assertEquals(DateFormat.getTimeFormat(main).format(new DateTime().withTime(6, 45, 0, 0).toDate()),
                ((TextView) card.findViewById(R.id.cardTime)).getText().toString());
        mainController.pause().stop().destroy();
    }

    @Test
    public void reportABugInTheMenuOpensTheReportScreen() throws Exception {
        // after the onboarding, the morning ritual's settings: their menu's "Report a bug" opens the bug report screen
        FirstStart.answerOnboarding();
        Intent intent = EditRitualActivity.getMorningRitualSettinsIntent(ApplicationProvider.getApplicationContext());
        ActivityController<EditRitualActivity> controller = Robolectric.buildActivity(EditRitualActivity.class, intent).setup();
        EditRitualActivity activity = controller.get();
        // The menu is read through the shadow after setup, and the test checks the bug-report
        // item's title against the string resource.
        assertEquals(activity.getString(R.string.report_issue), shadowOf(activity).getOptionsMenu().findItem(R.id.action_report_bug).getTitle().toString());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_report_bug));
        // The started intent is read through FirstStart.waitFor rather than straight after the
        // click.
        Intent started = FirstStart.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(SendFeedbackActivity.class.getName(), started.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
