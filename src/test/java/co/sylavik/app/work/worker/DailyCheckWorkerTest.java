package co.sylavik.app.work.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubserver.ServerRule.await;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.di3.AppComponent;
import app.factories.DailyCheckManager;
import app.storage2.ScopedStorage;

import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import com.google.firebase.auth.FirebaseAuth;
import stubserver.EventsRoutes;
import stubserver.ServerRule;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class DailyCheckWorkerTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void dailyCheckWorkRunsTheCheckAndSetsTheNextOne() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent app = SylaVikApplication.getAppComponent(context);
        app.onboardingCompleted.setValue(true);
        // Another member liked the user's post: the server recorded it as an event for the user.
        String circleId = await(app.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        String postId = ((Optional<String>) await(app.feedApi.get().createPost(null, circleId, "Walked ten minutes", null, false))).get();
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        server.as("user-2", "POST", "likes", "{\"postId\":\"" + postId + "\"}");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(1, server.server.routes(EventsRoutes.class).events.get(uid).size());
        // WorkManager as the app configures it (its worker factories), on this test's application
        Configuration configuration = ((Configuration.Provider) context).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        ScopedStorage checks = new ScopedStorage(app.mindStorage);
        assertNull(checks.getDateTime("AbstractDailyCheckManager", "lastDailyCheck"));

        // the day end's sync sets the daily check for the start of the next day
        Task<Void> sync = app.getRitualSyncer().syncAll();
        sync.waitForCompletion();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        WorkInfo scheduled = workManager.getWorkInfosForUniqueWork("DailyCheckWorkerTag").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.getState());

        // at the start of the day WorkManager starts it: the app's worker runs the daily check
        workManager.startWork(new StartStopToken(new WorkGenerationalId(scheduled.getId().toString(), 0)));
        for (int i = 0; i < 500 && checks.getDateTime("AbstractDailyCheckManager", "lastDailyCheck") == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(checks.getDateTime("AbstractDailyCheckManager", "lastDailyCheck"));
        // it fetched the server's events for the user, logged them and had them deleted
        for (int i = 0; i < 500 && !server.server.routes(EventsRoutes.class).events.get(uid).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.server.routes(EventsRoutes.class).events.get(uid).isEmpty());
        // and, a second on, sets the next day's check in its place
        List<WorkInfo> next = null;
        for (int i = 0; i < 200; i++) {
            Thread.sleep(20);
            next = workManager.getWorkInfosForUniqueWork("DailyCheckWorkerTag").get();
            if (!next.get(0).getId().equals(scheduled.getId())) {
                break;
            }
        }
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
    }

    @Test
    public void theDailyCheckLeavesTodaysHabitNotYetDoneUnskipped() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // the first daily check, at noon: a ritual made ten days ago, its habit added five days ago and done
        // up to yesterday, not yet today
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        RitualHistory history = new RitualHistory(app, today.plusHours(12));
        history.ritual.setCreatedAt(today.minusDays(10).plusHours(12));
        app.repositoryProvider.getEventRepository().save(history.ritual);
        // the ritual's alarm, every day at eight, stored as the first run does it
        Reminder reminder = new Reminder();
        reminder.setRitual(history.ritual);
        reminder.setType(AlarmType.ALARM);
        reminder.set(Reminder.isEnabledProperty, true);
        reminder.setTimeOfDay(8, 0, 17895697);
        app.getReminderManager().scheduleReminder(reminder, DateTime.now());

        // the daily check runs in the background, as its worker runs it
        Task<Boolean> check = Task.callInBackground(() -> ((DailyCheckManager) app.getRitualSyncer()).doDailyCheck());
        for (int i = 0; i < 500 && !check.isCompleted(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(check.getResult());
        // the days up to yesterday are checked; today is left for the user to do
        assertEquals(ActionType.HABIT_COMPLETE, app.repositoryProvider.getTrainingMapper().getHabitState(today.minusDays(1).toLocalDate(), history.habit.getId(), history.ritual.getId()));
        assertEquals(ActionType.NONE, app.repositoryProvider.getTrainingMapper().getHabitState(today.toLocalDate(), history.habit.getId(), history.ritual.getId()));
    }
}
