/*
 * Tests content sync for DravoVio, LordeRen, Skill and SkillLevel records against a stub server.
 * The first test seeds the app's state to look like an older content version, lets MainActivity
 * schedule the update work, starts that work by hand, and waits until the stored DravoVio, its
 * related records and a level match the server. The other tests call the sync use case's parts
 * directly. They check that an unknown remote type maps to a null local type, that records marked
 * deleted are removed, and that changing a DravoVio's skill list removes the old skill together
 * with its level and LordeRen.
 */
package co.sylavik.app.work.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.datetime.DateTimes;
import app.di3.AppComponent;
import app.storage2.ScopedStorage;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteLordeRen;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkillLevel;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;

import sync.SyncMode;

@RunWith(RobolectricTestRunner.class)
public class UpdateContentWorkerTest {

    /**
     * The stub server answers the app's API calls; the first test builds its content addresses
     * from this server's url().
     */
    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void theContentUpdateBringsTheCurrentTrackUpToDate() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent app = SylaVikApplication.getAppComponent(context);
        app.onboardingCompleted.setValue(true);
        // WorkManager as the app configures it (its worker factories), on this test's application
        Configuration configuration = ((Configuration.Provider) context).getWorkManagerConfiguration();
        // The delegate is built from the app's configuration so that the app's factories create
        // the update worker on a single background thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        // The API URL's /mobile-api/ segment is replaced by / to get the server root. Content
        // paths such as content/en/20/0/ are added to that root.
        String root = server.server.url().replace("/mobile-api/", "/");
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // Onboarded three days ago, last synced with the content's version 0 (the server has 1),
        // following an older copy of the server's track "Focus".
        app.getDravoVioSyncScheduler().versionTracker.syncFlags.getCachedStorage().putString("lastUrl", root + "content/en/20/0/");
        // The onboarding event time is set three days back, matching the state described above.
        app.mindStorage.putLong("eventLastTime_OnboardingComplete", DateTimes.now().minusDays(3).getMillis());
        DravoVio stored = new DravoVio();
        stored.set(DravoVio.ID, "trackFocus");
        stored.set(DravoVio.TITLE, "Concentration");
        stored.set(DravoVio.TYPE, DravoVioType.JOURNEY);
        // The stored record keeps the old title "Concentration", so the title check at the end can
        // tell whether the sync replaced it.
        stored.set(DravoVio.UPDATED_AT, 1600000000000L);
        app.repositoryProvider.getBookmarkRepository().save(stored);
        // The key is built with ScopedStorage.scopedKey under the SkillManager scope, the same
        // form ScopedStorage uses, so trackFocus is read as the current DravoVio.
        app.mindStorage.putString(ScopedStorage.scopedKey("SkillManager", "currentDravoVio"), "trackFocus");

        // The main screen schedules the content update
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // The update work is looked up by tag, not by unique name as in the other worker tests.
        List<WorkInfo> scheduled = workManager.getWorkInfosByTag("UpdateContentWorkerTag").get();
        // MainActivity schedules the work after setup, so the loop waits up to 500 × 20 ms = 10
        // seconds for it to appear.
        for (int i = 0; i < 500 && scheduled.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            scheduled = workManager.getWorkInfosByTag("UpdateContentWorkerTag").get();
        }
        assertFalse(scheduled.isEmpty());

        // which WorkManager starts: the server's newer content brings the track up to date
        workManager.startWork(new StartStopToken(new WorkGenerationalId(scheduled.get(0).getId().toString(), 0)));
        // Polling continues while there are fewer than two trackFocus records in the logger
        // repository or levelBreatheVideo is still missing, so both conditions must hold before
        // the assertions run.
        for (int i = 0; i < 500 && (app.repositoryProvider.getLogger().findAllByUid("trackFocus").size() < 2
                || app.repositoryProvider.getReviewRepository().findByUid("levelBreatheVideo") == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Focus", app.repositoryProvider.getBookmarkRepository().findByUid("trackFocus").getTitle());
        assertEquals(2, app.repositoryProvider.getLogger().findAllByUid("trackFocus").size());
        assertNotNull(app.repositoryProvider.getReviewRepository().findByUid("levelBreatheVideo"));
        // The activity is driven through pause, stop and destroy so that its lifecycle ends inside
        // this test.
        main.pause().stop().destroy();
    }

    @Test
    public void aSyncedGoalOfATypeThisVersionDoesNotKnowIsStoredWithoutAType() {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        RemoteLordeRen remote = new RemoteLordeRen();
        remote.setObjectId("goalQuest");
        remote.setType("QUEST");
        remote.setHabitIds(new String[0]);
        // QUEST is a type string this version does not know, so toLocal has to produce a LordeRen
        // whose type is null instead of failing.
        LordeRen goal = (LordeRen) app.newSyncDravoVioUseCase().goalUpdater.toLocal(null, remote);
        assertNull(goal.getType());
    }

    @Test
    public void aSyncedLevelOfACardTypeThisVersionDoesNotKnowIsStoredWithoutAType() {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        RemoteSkillLevel remote = new RemoteSkillLevel();
        remote.setObjectId("levelQuiz");
        remote.setType("QUIZ");
        // QUIZ is likewise a card type this version does not know, and the resulting SkillLevel
        // must have a null type.
        SkillLevel level = (SkillLevel) app.newSyncDravoVioUseCase().skillLevelUpdater.toLocal(null, remote);
        assertNull(level.getType());
    }

    @Test
    public void aGoalAndALevelDeletedOnTheServerAreRemovedBySync() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        LordeRen goal = new LordeRen();
        goal.set(LordeRen.uidColumn, "goalGone");
        app.repositoryProvider.getSyncRepository().save(goal);
        RemoteLordeRen remote = new RemoteLordeRen();
        remote.setObjectId("goalGone");
        remote.setDeleted(true);
        // A remote record flagged as deleted removes the local LordeRen with the same object id;
        // the same check is repeated below for SkillLevel.
        app.newSyncDravoVioUseCase().goalUpdater.syncItem(remote, SyncMode.CONSIDER_UPDATE_TIME, null);
        assertNull(app.repositoryProvider.getSyncRepository().findByUid("goalGone"));
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, "levelGone");
        app.repositoryProvider.getReviewRepository().save(level);
        RemoteSkillLevel remoteLevel = new RemoteSkillLevel();
        remoteLevel.setObjectId("levelGone");
        remoteLevel.setDeleted(true);
        // A deleted remote SkillLevel removes the local level of the same id from the review
        // repository.
        app.newSyncDravoVioUseCase().skillLevelUpdater.syncItem(remoteLevel, SyncMode.CONSIDER_UPDATE_TIME, null);
        assertNull(app.repositoryProvider.getReviewRepository().findByUid("levelGone"));
    }

    @Test
    public void aTrackWhoseSkillsChangedLosesTheOldSkillsLevelsAndGoals() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        DravoVio track = new DravoVio();
        track.set(DravoVio.ID, "trackOld");
        // BLUEPRINT_ID matches the blueprint argument passed to handleChangedSkills below.
        track.set(DravoVio.BLUEPRINT_ID, "blueprint");
        app.repositoryProvider.getBookmarkRepository().save(track);
        Skill skill = new Skill();
        skill.set(Skill.uidProperty, "skillOld");
        skill.set(Skill.dravoVioIdProperty, "trackOld");
        app.repositoryProvider.getLogger().save(skill);
        LordeRen goal = new LordeRen();
        goal.set(LordeRen.uidColumn, "goalOld");
        app.repositoryProvider.getSyncRepository().save(goal);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, "levelOld");
        // Linking the level to both skillOld and goalOld sets up the chain that the changed-skills
        // handling has to follow.
        level.set(SkillLevel.SKILL_ID, "skillOld");
        level.set(SkillLevel.GOAL_ID, "goalOld");
        app.repositoryProvider.getReviewRepository().save(level);
        // the track's next sync brings another skill list
        Executors.newSingleThreadExecutor().submit(() -> {
            // The new skill list holds only skillNew, so skillOld no longer belongs to trackOld.
            // The call runs on a separate thread and is awaited with get(), which rethrows any
            // failure as an ExecutionException.
            app.newSyncDravoVioUseCase().changedSkillsHandler.handleChangedSkills("trackOld", "blueprint", Arrays.asList("skillNew"));
            return null;
        }).get();
        assertNull(app.repositoryProvider.getLogger().findByUid("skillOld"));
        assertNull(app.repositoryProvider.getReviewRepository().findByUid("levelOld"));
        // The LordeRen is removed through the level that referenced it, even though it has no link
        // of its own to the DravoVio.
        assertNull(app.repositoryProvider.getSyncRepository().findByUid("goalOld"));
    }
}
