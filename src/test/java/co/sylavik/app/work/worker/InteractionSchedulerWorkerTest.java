/*
 * Tests interactions that come from the app's remote config, under Robolectric. Each test puts a
 * LocalConfig at the front of the app's CompositeConfig sources so that its interaction is found
 * under the "interaction_" prefix. It then tracks an analytics event and polls until the effect
 * shows up. The first test drives WorkManager by hand: it waits for the unique work named after
 * the interaction id, starts that work, and then waits for the push work named after the push id.
 * The second test reads interactionStorage to check a run limit of two.
 */
package co.sylavik.app.work.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import analytics.Analytics;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;

import co.sylavik.app.SylaVikApplication;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InteractionSchedulerWorkerTest {

    @Test
    public void aDelayedInteractionIsScheduledAndItsWorkSchedulesItsPush() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent app = SylaVikApplication.getAppComponent(context);
        app.onboardingCompleted.setValue(true);
        Configuration configuration = ((Configuration.Provider) context).getWorkManagerConfiguration();
        // Replacing the WorkManager singleton with one built from the application's own
        // configuration makes the app's worker factories create the workers. The single-thread
        // executor runs the work off the test thread, which is why results are polled for below.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        // the fetched remote config's interaction: on any event, an hour later, it schedules a push for 2 hours on
        ((CompositeConfig) app.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // The JSON is returned only for the key interaction_move, and null for every other
                // key, so this source adds exactly one interaction.
                return "interaction_move".equals(key) ? "{\"id\":\"move\",\"condition\":\"true\",\"delay\":\"3600000L\","
                        + "\"action\":\"schedulePN(pn, '2h')\",\"context\":{\"pn\":{\"id\":\"move_push\",\"title\":\"Time to move\"}}}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                // The key is listed only for the exact path "interaction_", which is the prefix of
                // the key served above; any other path gets an empty set.
                return "interaction_".equals(path) ? Collections.singleton("interaction_move") : Collections.emptySet();
            }
        }));

        // an event is tracked: the interaction is scheduled as work an hour on
        Analytics.track("Ritual Created");
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        List<WorkInfo> scheduled = Collections.emptyList();
        // Scheduling happens asynchronously after track returns. The loop therefore idles the main
        // looper and rereads the unique work every 50 ms, up to 500 times (25 seconds), and stops
        // as soon as the list is non-empty.
        for (int i = 0; i < 500 && scheduled.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            scheduled = workManager.getWorkInfosForUniqueWork("InteractionSchedulerWorkerTag_move").get();
        }
        // If the loop timed out, the list is still empty and get(0) throws, so a missing schedule
        // fails here rather than at the state check.
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());

        // an hour on, WorkManager starts the work: the interaction's action (the rule engine's schedulePN) schedules the push
        workManager.startWork(new StartStopToken(new WorkGenerationalId(scheduled.get(0).getId().toString(), 0)));
        List<WorkInfo> push = Collections.emptyList();
        // The push work's unique name is the PushNotificationWorkerTag_ prefix plus the id given
        // in the interaction's context, move_push. The loop polls with the same 25-second limit as
        // above.
        for (int i = 0; i < 500 && push.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            push = workManager.getWorkInfosForUniqueWork("PushNotificationWorkerTag_move_push").get();
        }
        // Exactly one entry shows that the started work ran the schedulePN action once.
        assertEquals(1, push.size());
        assertEquals(WorkInfo.State.ENQUEUED, push.get(0).getState());
    }

    @Test
    public void anInteractionLimitedToTwoRunsOnTwoEventsAndIsThenDone() throws Exception {
        // Unlike the first test, no WorkManager delegate is set up here; the outcome is read from
        // interactionStorage instead.
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        ((CompositeConfig) app.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // The condition compares triggeredEvent.name with the tracked event name, so only
                // "Water Drunk" events count towards the limit of 2.
                return "interaction_twice".equals(key)
                        ? "{\"id\":\"twice\",\"limit\":2,\"condition\":\"triggeredEvent.name == 'Water Drunk'\"}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return "interaction_".equals(path) ? Collections.singleton("interaction_twice") : Collections.emptySet();
            }
        }));

        Analytics.track("Water Drunk");
        // The loop ends once the interaction is done or its executed count leaves zero, so it
        // stops right after the first run is recorded, or after at most 25 seconds.
        for (int i = 0; i < 500 && !app.interactionStorage.isDone("twice") && app.interactionStorage.getExecutedCount("twice") == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, app.interactionStorage.getExecutedCount("twice"));
        // One run out of the two allowed must leave the interaction open.
        assertFalse(app.interactionStorage.isDone("twice"));

        Analytics.track("Water Drunk");
        // This wait ends on isDone alone, which the test expects once the second run reaches the
        // limit of 2; the count is then checked to be exactly 2.
        for (int i = 0; i < 500 && !app.interactionStorage.isDone("twice"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, app.interactionStorage.getExecutedCount("twice"));
    }
}
