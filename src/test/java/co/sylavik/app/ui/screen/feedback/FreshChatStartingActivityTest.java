/*
 * A Robolectric test that starting FreshChatStartingActivity with its chat intent, once onboarding
 * is marked done, runs the support navigator's Freshchat initializer and then finishes the
 * activity.
 */
package co.sylavik.app.ui.screen.feedback;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreshChatStartingActivityTest {

    @Test
    public void setsUpTheChatUserAndHandsOverToTheChat() {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);

        FreshChatStartingActivity activity = Robolectric.buildActivity(FreshChatStartingActivity.class,
                FreshChatStartingActivity.Intents.getChatIntent(context)).setup().get();

        assertTrue(appComponent.supportNavigator().getFreshchatInitializer().initialized);
        // isFinishing is checked right after setup with no polling, so the finish must happen
        // during the activity's own start-up calls.
        assertTrue(activity.isFinishing());
    }
}
