/*
 * Shows one skill's screen by hosting a single SkillFragment in R.id.container, and serves both as
 * the dependency-injection component provider and as the ShareListener the fragment calls to set
 * the toolbar title. On first creation it reads "skillId" from the intent extras and passes it to
 * a new fragment as an argument. After a recreation, the fragment manager restores the fragment
 * and the @State field restores the id. When request code 1 returns RESULT_OK, it asks the
 * fragment's presenter to reload the skill and passes the same result on to its own caller.
 */
package co.sylavik.app.ui.screen.skill;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.ShareListener;
import co.sylavik.shared.Ln;

import com.evernote.android.state.State;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import app.dailycheck.SkillManager;

import toolbar.ToolbarUtils;

public class SkillActivity extends BaseActivity implements ComponentProvider, ShareListener {

    public SkillManager skillManager;

    public ScreenInjector activityComponent;

    /**
     * Saved into and restored from the instance state bundle by the State library, so the id
     * survives recreation without re-reading the intent.
     */
    @State
    String skillId;

    @Override
    public final String getScreenName() {
        return "SkillActivity";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK triggers a reload. Every other result goes straight
        // to super.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            // The container may hold no fragment or a different type, so the reload is skipped
            // unless it is a SkillFragment.
            SkillFragment skillFragment = fragment instanceof SkillFragment ? (SkillFragment) fragment : null;
            if (skillFragment != null)
                skillFragment.presenter.loadSkill(skillFragment.skillId);

            // Passes the same result code and data on, so whoever started this activity also
            // learns that something changed.
            setResult(resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager re-adds the existing fragment, so adding one here
        // again would stack a second fragment in the container.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                Ln.e("SkillActivity", "Can not show SkillActivity without bundle");
                // Without extras no fragment is added, and the container stays empty.
                setResult(RESULT_CANCELED);
                return;
            } else
                skillId = bundle.getString("skillId");
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            SkillFragment fragment = new SkillFragment();
            Bundle arguments = new Bundle();
            arguments.putString("skillId", skillId);
            fragment.setArguments(arguments);
            // adds the fragment to the container
            transaction.add(R.id.container, fragment, null);
            transaction.commit();
        }

        // Runs after every creation, including recreations, because the view hierarchy is rebuilt
        // each time.
        ToolbarUtils.fitStatusBar(findViewById(R.id.container), findViewById(R.id.statusBar));
    }

    @Override
    public final Object provideComponent() {
        // Builds the component lazily, so the first fragment that asks for it triggers injection
        // of this activity.
        setupActivityComponent();
        return activityComponent;
    }

    @Override
    public final void onShare(String skillTitle, String message, boolean facebook) {
        // Only the title is used. The message and facebook flag are ignored here.
        getSupportActionBar().setTitle(skillTitle);
    }

    @Override
    public final void setupActivityComponent() {
        // The null check makes lookup and injection happen once per activity instance, however
        // often provideComponent is called.
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectCourseActivity(SkillActivity.this);
        }
    }
}
