package co.sylavik.app.ui.screen.profile.edit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Test
    public void showsTheStoredName() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        graph.userStorage.setFullName("Ada Lovelace");
        Intent intent = EditProfileActivity.DeepLinkIntents.getCreateDeepLinkIntent(ApplicationProvider.getApplicationContext());

        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        EditProfileFragment fragment = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        for (int i = 0; i < 100 && fragment.binding.nameEditText.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Ada Lovelace", fragment.binding.nameEditText.getText().toString());
    }
}
