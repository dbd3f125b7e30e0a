/*
 * Drives the feedback screen against the stub server. The first test checks that a form with no
 * message shows an error and sends nothing. It then checks that a filled form reaches the server's
 * feedback function with a copy of the database whose note text has been replaced. The second test
 * makes the first request for upload addresses fail. It checks that the report is retried, not
 * sent without its files. Both tests tap the send action and then poll the main looper until the
 * server has recorded the call.
 */
package co.sylavik.app.ui.screen.bug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.di3.AppComponent;
import app.feedback.SendFeedbackFragment;
import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Note;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FeedbackRoutes;
import stubserver.FunctionsRoutes;
import stubserver.ServerRule;
import stubserver.StubServer;

/**
 * NAME_ASCENDING runs the empty-message test before the retry test; the retry test replaces the
 * WorkManager that is still in place from that earlier run.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SendFeedbackActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anEmptyMessageIsRefusedAndAFilledFormReachesTheServer() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        ServerRule.await(app.userAuthManager.get().signInAnonymously());
        Note note = new Note();
        note.set(Note.descriptionField, "Slept badly");
        app.database.persist(note);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SendFeedbackActivity.class);
        ActivityController<SendFeedbackActivity> controller = Robolectric.buildActivity(SendFeedbackActivity.class, intent).setup();
        SendFeedbackActivity activity = controller.get();
        SendFeedbackFragment form = (SendFeedbackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        FeedbackRoutes feedback = server.server.routes(FeedbackRoutes.class);

        // no message: the form says so and sends nothing
        form.binding.emailEditText.setText("ada@example.com");
        // The send action is tapped with only an email filled in, so it is the empty message that
        // the form has to reject.
        FirstStart.tapWhereDrawn(shadowOf(activity).getOptionsMenu().findItem(R.id.action_send).getActionView());
        // The sleep and the idle give any send that was wrongly started time to reach the server
        // before the assert that nothing arrived.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // getError returns a CharSequence; String.valueOf turns it into a string (or the text
        // "null") for the comparison.
        assertEquals(activity.getString(R.string.error_feedback_empty), String.valueOf(form.binding.messageLayout.getError()));
        assertTrue(feedback.reports.isEmpty());

        // filled: the report (with a copy of the database) goes through the operation queue to the server
        form.binding.messageLayout.getEditText().setText("The alarm rang twice.");
        FirstStart.tapWhereDrawn(shadowOf(activity).getOptionsMenu().findItem(R.id.action_send).getActionView());
        FunctionsRoutes functions = server.server.routes(FunctionsRoutes.class);
        // Polls for up to 500 rounds of 20 ms until the feedback function's call is recorded.
        for (int i = 0; i < 500 && !functions.sent.containsKey("feedback"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        JsonObject sent = functions.sent.get("feedback").get(0);
        assertEquals("The alarm rang twice.", sent.get("message").getAsString());
        // The reportId in the function call is the key to the files the report uploaded.
        Map<String, byte[]> files = feedback.reports.get(sent.get("reportId").getAsString());
        // the database copy it carries has the notes' text scrubbed
        File copy = File.createTempFile("report", ".db");
        Files.write(copy.toPath(), files.get("sylavik.db"));
        try (Cursor notes = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT description FROM note", null)) {
            assertTrue(notes.moveToFirst());
            // "Slept badly" was stored above, so reading "Private" here shows that the note text
            // was replaced in the copy.
            assertEquals("Private", notes.getString(0));
        }
        controller.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void retriesAReportWhoseUploadAddressesFailOnceAndSendsItWithItsFiles() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent app = SylaVikApplication.getAppComponent(context);
        // WorkManager as the app configures it, on this test's application (the one in place is the earlier test's).
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, ((Configuration.Provider) context).getWorkManagerConfiguration(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        app.onboardingCompleted.setValue(true);
        ServerRule.await(app.userAuthManager.get().signInAnonymously());
        // The first ask for the files' upload addresses fails; the next ones are answered.
        int[] asks = {0};
        server.server.route("POST", "feedback/uploadUrls", call -> {
            // The post-increment sees 0 on the first request, which answers with 500 and leaves
            // the counter at 1. The second request sees 1 and gets answered, which leaves the
            // counter at 2.
            if (asks[0]++ == 0) {
                throw new StubServer.Status(500, "unavailable");
            }
            String id = call.json().get("id").getAsString();
            JsonArray destinations = new JsonArray();
            for (JsonElement file : call.json().getAsJsonArray("files")) {
                destinations.add(server.server.json("fileName", file.getAsString(),
                        "url", server.server.url() + "feedback/files/" + id + "/" + file.getAsString()));
            }
            return server.server.json("destinations", destinations);
        });
        ActivityController<SendFeedbackActivity> controller = Robolectric.buildActivity(SendFeedbackActivity.class,
                new Intent(context, SendFeedbackActivity.class)).setup();
        SendFeedbackActivity activity = controller.get();
        SendFeedbackFragment form = (SendFeedbackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        form.binding.emailEditText.setText("ada@example.com");
        form.binding.messageLayout.getEditText().setText("The alarm rang twice.");
        FirstStart.tapWhereDrawn(shadowOf(activity).getOptionsMenu().findItem(R.id.action_send).getActionView());
        FunctionsRoutes functions = server.server.routes(FunctionsRoutes.class);
        for (int i = 0; i < 500 && !functions.sent.containsKey("feedback"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The report is retried, not sent bare: it goes out after the second ask, with its database copy.
        assertEquals(2, asks[0]);
        String reportId = functions.sent.get("feedback").get(0).get("reportId").getAsString();
        // The uploaded files stored under this report's id include the database copy, so the
        // report was not sent without it.
        assertTrue(server.server.routes(FeedbackRoutes.class).reports.get(reportId).containsKey("sylavik.db"));
        controller.pause().stop().destroy();
    }
}
