/*
 * Hosts the feedback screen. On first creation it reads the intent extras, decides which arguments
 * SendFeedbackFragment receives, and adds the fragment to R.id.content. On recreation the fragment
 * manager restores the existing fragment instead. The dependency injector is created lazily and
 * shared with callers through provideComponent.
 */
package co.sylavik.app.ui.screen.bug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import app.feedback.SendFeedbackFragment;

public class SendFeedbackActivity extends BaseActivity implements ComponentProvider {
    public ScreenInjector screenInjector;

    @AppDeepLink("internalFeedback")
    public static Intent getInternalDeepLinkIntent(Context context) {
        // The returned intent carries isInternal=true, which sends onCreate into the
        // internal-feedback branch.
        return android.support.v4.media.SharedHelpers.intentWithFlag(context, SendFeedbackActivity.class, "isInternal", true);
    }

    @Override
    public final String getScreenName() {
        return "SendFeedbackActivity";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bug_report);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        getSupportActionBar().setSubtitle("Version 3.81 (38102)");
        // The bundle is null only on first creation; adding the fragment again after recreation
        // would stack a second copy over the restored one.
        if (bundle == null) {
            String screenshot = getIntent().hasExtra("Screenshot") ? getIntent().getStringExtra("Screenshot") : null;
            String skillLevelId = getIntent().hasExtra("skillLevelId") ? getIntent().getStringExtra("skillLevelId") : null;
            boolean isPremium;
            if (getIntent().hasExtra("isPremium")) {
                // The flag is parsed from a string extra, so only a value equal to "true",
                // ignoring case, enables premium; a null or any other string gives false.
                isPremium = Boolean.valueOf(getIntent().getStringExtra("isPremium"));
            } else {
                isPremium = false;
            }
            // Internal feedback wins over premium, which wins over the skill level / screenshot form.
            Fragment fragment;
            if (getIntent().getBooleanExtra("isInternal", false)) {
                fragment = new SendFeedbackFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("isInternal", true);
                fragment.setArguments(arguments);
            } else if (isPremium) {
                fragment = new SendFeedbackFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("isPremium", isPremium);
                fragment.setArguments(arguments);
            } else {
                fragment = new SendFeedbackFragment();
                Bundle arguments = new Bundle();
                // Either value may be null when its extra is absent, and it is passed to the
                // fragment as is.
                arguments.putString("skillLevelId", skillLevelId);
                arguments.putString("screenshot", screenshot);
                fragment.setArguments(arguments);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public final Object provideComponent() {
        setupActivityComponent();
        return this.screenInjector;
    }

    @Override
    public final void setupActivityComponent() {
        // The null check makes injection run only once; later calls reuse the same injector.
        if (this.screenInjector == null) {
            this.screenInjector = ComponentLookup.getScreenInjector(this);
            this.screenInjector.injectSendFeedbackActivity(this);
        }
    }
}
