/*
 * Hosts a single skill level. onCreate picks a presenter request from the intent extras.
 * showSkillLevel then sets the header and places a fragment matching the level's type in the
 * container, or hands paged content over to ZenteTorActivity. While the screen is open it collects
 * ids of added and modified skill levels and rituals, from view callbacks and from a child
 * activity started for result. finish packs these into a RESULT_OK intent for the caller. Visible
 * time is summed between onResume and onPause and tracked on destroy for content levels.
 */
package co.sylavik.app.ui.screen.skilllevel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.config4.RemoteConfigStore;
import app.content2.ContentFragment;
import app.content2.SkillLevelFragment;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.presenter.feature.SkillLevelBasePresenter;
import app.presenter.feature.SkillLevelView2;
import app.ui.completehabit.CompleteHabitView;
import app.animation4.ProgressFragment;
import app.ui.util.ColorUtils;

import analytics.Analytics;

import animation.AnimationInterpolators;

import text.StringUtils;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.screen.ShareNavigator;
import co.sylavik.app.ui.screen.feedback.SupportNavigator;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.app.ui.screen.skilllevel.paged.ZenteTorActivity;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.util.MiscUtils;

import com.evernote.android.state.State;

import synoro.SystemUiVisibilityListener;

import onboarding3.OnboardingFlow;

import dagger.Lazy;

import skilllevel.GoalView;
import skilllevel.SkillLevelView;

import toolbar.ToolbarUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SkillLevelActivity extends BaseActivity implements ComponentProvider,
        GoalView, BaseFragment.FragmentCallback, SkillLevelView, SkillLevelView2, CompleteHabitView.CompleteHabitHost {

    public static final int DEFAULT_VALUE = 0;
    public OnboardingFlow rootPresenter;
    public SkillLevelBasePresenter skillLevelPresenter;
    public ShareManager shareHandler;
    public SupportNavigator supportNavigator;
    public CompleteHabitView headerBarController;
    public Lazy<RemoteConfigStore> analyticsProvider;
    @State boolean showAcceptDialog;
    @State
    boolean showReminderDialog;
    @State String skillLevelId;
    @State boolean isSkillLevelCompleted;
    @State String snackBarMessage;
    /**
     * Each add to these lists is preceded by a contains check, so ids never repeat. finish returns
     * them under the skillLevelAdded, skillLevelModified and ritualModified extras.
     */
    @State ArrayList<String> addedSkillLevels;
    @State ArrayList<String> modifiedSkillLevels;
    @State ArrayList<Long> modifiedRituals;


    public ScreenInjector activityComponent;

    public View headerBar;
    public View headerBackgroundView;
    public ProgressBar audioProgressBar;
    public float headerElevation;
    public View decorView;

    public Toolbar toolbar;
    public SkillLevel skillLevel;
    @State long duration = 0;
    public long resumedAtMillis = 0;

    /**
     * A non-empty PAGED_CONTENT value routes to ZenteTorActivity. Otherwise the uid goes in
     * the "skillLevelId" extra, which onCreate reads to load the level.
     */
    public static Intent createIntent(Context context, SkillLevel skillLevel) {
        // The condition is negated, so this branch handles levels whose paged content is not
        // non-empty, and the else branch takes paged levels.
        if (!StringUtils.isNotEmpty((String) skillLevel.get(SkillLevel.PAGED_CONTENT))) {
            Intent i = new Intent(context, SkillLevelActivity.class);
            i.putExtra("skillLevelId", skillLevel.getUid());
            return i;
        }else{
            Intent i = ZenteTorActivity.createSkillLevelIntent(context, skillLevel.getUid());
            return i;
        }
    }

    /**
     * This builder adds no extras. onCreate loads a level only when a skillLevelId extra is
     * present on the intent.
     */
    @AppDeepLink({"letter/{skillLevelId}", "s/{skillLevelId}"})
    public static Intent getDeepLinkIntent(Context context) {
        return new Intent(context, SkillLevelActivity.class);
    }

    @AppDeepLink("acceptLetter/{skillLevelId}")
    public static Intent getDeepLinkIntentAccept(Context context) {
        Intent intent = new Intent(context, SkillLevelActivity.class);
        // onCreate copies this flag into showAcceptDialog only on a fresh start. showSkillLevel
        // then passes it to ContentFragment or ContentAudioFragment.
        intent.putExtra("showAcceptDialog", true);
        return intent;
    }

    @AppDeepLink("setReminder/{skillLevelId}")
    public static Intent getDeepLinkIntentSetReminder(Context context) {
        Intent intent = new Intent(context, SkillLevelActivity.class);
        // The key is spelled showSetRemindertDialog, and onCreate reads the same spelling, so both
        // must change together.
        intent.putExtra("showSetRemindertDialog", true);
        return intent;
    }


    @AppDeepLink("currentLetter")
    public static Intent getDeepLinkIntentCurrentContent(Context context) {
        Intent intent = new Intent(context, SkillLevelActivity.class);
        // onCreate looks at this only when no skillLevelId extra exists, and answers it with
        // skillLevelPresenter.onStart().
        intent.putExtra("showCurrentContent", true);
        return intent;
    }

    @AppDeepLink("currentGoal")
    public static Intent getDeepLinkIntentCurrentGoal(Context context) {
        Intent intent = new Intent(context, SkillLevelActivity.class);
        // Checked before showCurrentContent in onCreate. It leads to skillLevelPresenter.onStop()
        // when no skillLevelId extra exists.
        intent.putExtra("showCurrentGoal", true);
        return intent;
    }


    @Override
    public void onFragmentReady(Fragment fragment) {
        // The root presenter's onCreate runs each time a hosted fragment reports ready, not once
        // per activity.
        rootPresenter.onCreate(this);
    }

    @Override
    public boolean isGoalSet() {
        // A goal counts as set when MiscUtils.isFlagSet returns false for the decor view's system
        // UI visibility bits.
        return !MiscUtils.isFlagSet(this.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Override
    public void onShare(String skillLevelId, String skillTitle, boolean isTimer) {
    }


    @Override
    public void showSkillLevel(SkillLevel skillLevel) {
        this.skillLevel = skillLevel;
        skillLevelId = skillLevel.getUid();
        SkillLevelType type = skillLevel.getType();
        Fragment fragment = null;

        // This is checked again because a level loaded by id may still be paged. The screen
        // finishes and forwards to ZenteTorActivity without building a fragment. Because
        // skillLevel is already set, the overridden finish may still return RESULT_OK.
        if(StringUtils.isNotEmpty((String) skillLevel.get(SkillLevel.PAGED_CONTENT))){
            finish();
            startActivity(ZenteTorActivity.createSkillLevelIntent(this,skillLevelId));
        } else {

            // Every type except video registers the system UI visibility listener on the decor
            // view.
            if (type != SkillLevelType.CONTENT_VIDEO) {
                decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, 1));
            }

            if (type == SkillLevelType.GOAL) {
                getSupportActionBar().setTitle(getString(R.string.goal_screen_title));
            } else if (type == SkillLevelType.ONE_TIME_REMINDER){
                getSupportActionBar().setTitle(getString(R.string.skill_level_actionbar_onetime));
            } else {
                getSupportActionBar().setTitle(null);
            }

            // The header colour comes from the skill's colour, with 0 as the first argument. The
            // background starts fully transparent so that setAlpha can reveal it later.
            int headerBackgroundColor = ColorUtils.parseColor(0, skillLevel.getSkill().getColor());
            headerBackgroundView.setAlpha(0);

            //setBackground in this line below should not be confused with ViewCompat.setBackground
            headerBackgroundView.setBackground(new ColorDrawable(headerBackgroundColor));
            // Each branch passes skillLevelId in the fragment arguments. The reminder and content
            // branches also forward the dialog flags that onCreate read from deep-link extras.
            switch (type) {
                case GOAL: {
                    fragment = new GoalFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("skillLevelId", skillLevelId);
                    fragment.setArguments(arguments);
                    break;
                }
                case ONE_TIME_REMINDER: {
                    fragment = new ReminderFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("skillLevelId", skillLevelId);
                    arguments.putBoolean("showRemindMeDialog", showReminderDialog);
                    fragment.setArguments(arguments);
                    break;
                }
                case CONTENT:
                case CONTENT_PAGED: {
                    fragment = new ContentFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("skillLevelId", skillLevelId);
                    arguments.putBoolean("showAcceptDialog", showAcceptDialog);
                    fragment.setArguments(arguments);
                    break;
                }
                case CONTENT_AUDIO: {
                    fragment = new ContentAudioFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("skillLevelId", skillLevelId);
                    arguments.putBoolean("showAcceptDialog", showAcceptDialog);
                    fragment.setArguments(arguments);
                    break;
                }
                case CONTENT_VIDEO: {
                    Bundle arguments = new Bundle();
                    fragment = new SkillLevelFragment();
                    arguments.putString("skillLevelId", skillLevelId);
                    fragment.setArguments(arguments);
                    break;
                }
                case MOTIVATOR:
                case MOTIVATOR_PAGED: {
                    fragment = new MotivatorFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("skillLevelId", skillLevelId);
                    fragment.setArguments(arguments);
                    break;
                }
            }

            // replace removes whatever fragment is already in R.id.container, so a repeated
            // showSkillLevel swaps the fragment instead of stacking one.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment, null);
            fragmentTransaction.commit();
        }
    }

    /** A skipped goal closes the screen, reporting what was recorded so far. */
    @Override
    public void onSkip() {
        finish();
    }

    @Override
    public void showGoalReached() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        }
        if (toolbar != null) {
            toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu_white));
        }
    }

    @Override
    public void showLoading() {
        // The screen is ended as cancelled. finish can still replace this with RESULT_OK when a
        // level is loaded and something was recorded.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public String getScreenName() {
        return "SkillLevelActivity";
    }

    @Override
    public void hideProgress() {
       ProgressFragment.hide(this);
    }


    @Override
    public void setProgress(float v) {
        // Maps the fraction onto the bar's scale: with max 1000 and v 0.25 the target is 250. The
        // cast truncates, and no animation starts when the value is unchanged.
        int progress = (int) ((float) audioProgressBar.getMax() * v);
        if (progress != audioProgressBar.getProgress()) {
            ObjectAnimator animation = ObjectAnimator.ofInt(audioProgressBar, "progress", audioProgressBar.getProgress(), progress);
            animation.setInterpolator(AnimationInterpolators.PROGRESS);
            animation.setDuration(90);
            animation.start();
        }
    }

    @Override
    public void showTitle(String title) {
        // The title is only stored. finish sends it as the snackBar extra, and a non-empty value
        // on its own is enough for finish to return RESULT_OK.
        snackBarMessage = title;
    }

    @Override
    public void showError(SkillLevel skillLevel) {
        // Request code 4 is the only one whose result onActivityResult merges.
        startActivityForResult(createIntent(this, skillLevel), 4);
    }


    @Override
    public void showMessage(String skillLevelId) {
        // Returned to the caller by finish as skillLevelAdded.
        if (!addedSkillLevels.contains(skillLevelId)) {
            addedSkillLevels.add(skillLevelId);
        }
    }


    @Override
    public void setDuration(long id) {
        // Ritual ids are returned by finish in the ritualModified extra.
        if (!modifiedRituals.contains(id)) {
            modifiedRituals.add(id);
        }
    }

    @Override
    public void setAlpha(float value) {
        if (headerBackgroundView.getAlpha() != value) {
            headerBackgroundView.setAlpha(value);
        }
    }

    @Override
    public void setEnabledState(boolean isCompleted) {
        // The options menu is rebuilt on every call. The progress bar is visible when the flag is
        // true and GONE, taking no layout space, when it is false.
        invalidateOptionsMenu();
        if (isCompleted) {
            if (audioProgressBar.getVisibility() != View.VISIBLE){
                audioProgressBar.setVisibility(View.VISIBLE);
            }
        }
        if (!isCompleted) {
            if (audioProgressBar.getVisibility() != View.GONE){
                audioProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String skillLevelId) {
        // Returned as skillLevelModified. finish removes the current level's own id from this list
        // when the level is completed.
        if (!modifiedSkillLevels.contains(skillLevelId)) {
            modifiedSkillLevels.add(skillLevelId);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK answer to request 4 is merged. Each incoming list is appended without
        // duplicates: holding [b] and receiving [a, b] gives [b, a].
        if (requestCode == 4 && resultCode == RESULT_OK) {
            ArrayList<String> modifiedSkilllevelsList = data.getStringArrayListExtra("skillLevelModified");
            if (modifiedSkilllevelsList != null) {
                for (int i = 0; i < modifiedSkilllevelsList.size(); i++) {
                    if (!modifiedSkillLevels.contains(modifiedSkilllevelsList.get(i))) {
                        modifiedSkillLevels.add(modifiedSkilllevelsList.get(i));
                    }
                }
            }

            ArrayList<String> addedSkilllevelsList = data.getStringArrayListExtra("skillLevelAdded");
            if (addedSkilllevelsList != null) {
                for (int i = 0; i < addedSkilllevelsList.size(); i++) {
                    if (!addedSkillLevels.contains(addedSkilllevelsList.get(i))) {
                        addedSkillLevels.add(addedSkilllevelsList.get(i));
                    }
                }
            }
            // Read as Serializable because finish writes the ArrayList<Long> with a plain putExtra
            // and not a typed list extra.
            ArrayList<Long> ritualModified = (ArrayList<Long>) data.getSerializableExtra("ritualModified");
            if (ritualModified != null) {
                for (int i = 0; i < ritualModified.size(); i++) {
                    if (!modifiedRituals.contains(ritualModified.get(i))) {
                        modifiedRituals.add(ritualModified.get(i));
                    }
                }
            }
            //child activity is returning RESULT_OK
            setResult(RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Back from a SkillLevelFragment that is not on its root returns its pager to page 0 and
        // keeps the activity open.
        if (currentFragment instanceof  SkillLevelFragment){
            SkillLevelFragment parentFragment = ((SkillLevelFragment) currentFragment);
            if(!parentFragment.isRootFragment()){
                parentFragment.pager.setCurrentItem(0);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // A result intent is set only when a level is loaded and something changed, the level was
        // completed, or a snackbar message exists. Otherwise any earlier result, such as
        // RESULT_CANCELED from showLoading, stays as it was.
        if (skillLevel != null) {
            // && binds tighter than ||, so each null-and-non-empty check is evaluated as its own
            // group before the ORs are combined.
            if (addedSkillLevels != null && !addedSkillLevels.isEmpty() || (modifiedSkillLevels != null && !modifiedSkillLevels.isEmpty()) || modifiedRituals != null && !modifiedRituals.isEmpty() || isSkillLevelCompleted || !StringUtils.isEmpty(snackBarMessage)) {
                intent.putExtra("skillLevelId", skillLevel.getUid());
                intent.putExtra("skillLevelCompleted", isSkillLevelCompleted);

                // When the level is completed, its own id is taken out of skillLevelModified, so
                // it is reported only through skillLevelCompleted.
                if (isSkillLevelCompleted) {
                    if (modifiedSkillLevels.contains(skillLevel.getUid())) {
                        modifiedSkillLevels.remove(skillLevel.getUid());
                    }
                }
                intent.putStringArrayListExtra("skillLevelModified", modifiedSkillLevels);
                intent.putStringArrayListExtra("skillLevelAdded", addedSkillLevels);
                intent.putExtra("ritualModified", modifiedRituals);
                if (!StringUtils.isEmpty(snackBarMessage)) {
                    intent.putExtra("snackBar", snackBarMessage);
                }
                setResult(RESULT_OK, intent);
            }
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_fade_zoom_in, R.anim.activity_fade_out);
        setContentView(R.layout.activity_skill_level);
        // The presenter is attached before the views are looked up, so any callback it made
        // synchronously here would find the view fields still null.
        skillLevelPresenter.attachView(this);
        // This is true only when there is no saved state, meaning a fresh start. On recreation,
        // the lists and flags come back through @State instead.
        boolean keepState = savedInstanceState == null;

        headerBar = findViewById(R.id.headerbar);
        headerBackgroundView = findViewById(R.id.headerBackground);
        audioProgressBar = findViewById(R.id.audioProgressBar);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null);
        decorView = getWindow().getDecorView();

        // Cached for setLoading, which switches the header bar between this elevation and 0.
        headerElevation = getResources().getDimension(R.dimen.headerbar_elevation);

        if (keepState) {
            modifiedSkillLevels = new ArrayList<>();
            addedSkillLevels = new ArrayList<>();
            modifiedRituals = new ArrayList<>();
            // Only one dialog flag is read. If both extras are present, the accept flag is taken
            // and the reminder flag is ignored.
            if (getIntent().hasExtra("showAcceptDialog")) {
                showAcceptDialog = getIntent().getBooleanExtra("showAcceptDialog", false);
            } else if (getIntent().hasExtra("showSetRemindertDialog")) {
                showReminderDialog = getIntent().getBooleanExtra("showSetRemindertDialog", false);

            }
        }
        // The extras are checked in order: an explicit id loads that level, then currentGoal, then
        // currentContent. With none of these present, nothing is requested from the presenter.
        if (getIntent().hasExtra("skillLevelId")) {
            skillLevelPresenter.onSkillLevelSelected(getIntent().getStringExtra("skillLevelId"));
        } else if (getIntent().hasExtra("showCurrentGoal")) {
            skillLevelPresenter.onStop();
        }else if (getIntent().hasExtra("showCurrentContent")) {
            skillLevelPresenter.onStart();
        }

        ToolbarUtils.fitStatusBar(headerBar, findViewById(R.id.statusBar));
    }


    @Override
    public void onDestroy() {
        // Only content levels report viewing time. Duration is the whole seconds summed in
        // onPause.
        if (skillLevel != null && skillLevel.isContent()) {
            analytics.track("Skill Level Viewed End", new Analytics.EventProperties(
                    "Screen", "SkillLevelActivity",
                    "Id", skillLevelId,
                    "Type", skillLevel.getType().toString(),
                    "Duration", Long.valueOf(duration))
            );
        }
        skillLevelPresenter.detachView(this);
        rootPresenter.onResume();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share: {
                ((ShareNavigator)shareHandler).shareSkillLevel(this, skillLevel, false);
                return true;
            }
            case R.id.action_report_bug:
                // The id comes from the launch intent only, so it stays null when the screen was
                // opened through a current-goal or current-content link.
                String skillLevelId = null;
                if (getIntent().hasExtra("skillLevelId")) {
                    skillLevelId = getIntent().getStringExtra("skillLevelId");
                }
                supportNavigator.showSupport(this, true, skillLevelId);
                return true;
            case android.R.id.home:
                // The Up arrow goes through onBackPressed, so the pager-reset rule applies to it
                // as well.
                onBackPressed();
                return true;
            case R.id.action_show_goal:
                skillLevelPresenter.onSkillLevelUpdated(skillLevel);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        long currentTime = System.currentTimeMillis();
        // Adds the seconds since the last resume. TimeUnit truncates, so each pause drops its
        // leftover fraction: 2.9 s adds 2.
        duration += TimeUnit.MILLISECONDS.toSeconds(currentTime - resumedAtMillis);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the start mark so the next pause counts only this visible stretch.
        resumedAtMillis = System.currentTimeMillis();
    }

    @Override
    public void showContent() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public void showRetry() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_white_with_shadow);
        }
        if (toolbar != null) {
            toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu_white_with_shadow));
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Loading raises the header bar to the cached elevation and finishing lowers it to 0. The
        // value is only written when it differs from the current one.
        float target = isLoading ? headerElevation : 0f;
        if (ViewCompat.getElevation(headerBar) != target) {
            ViewCompat.setElevation(headerBar, target);
        }
    }

    @Override
    public CompleteHabitView getCompleteHabitView() {
        return headerBarController;
    }

    @Override
    public void showEmpty() {
        // The completed flag is set before finish, so finish returns RESULT_OK with
        // skillLevelCompleted true.
        isSkillLevelCompleted = true;
        finish();
    }


    @Override
    public Object provideComponent() {
        // Makes sure the injector exists before handing it out.
        setupActivityComponent();
        return activityComponent;
    }


    @Override
    public void setupActivityComponent() {
        // Lookup and injection run only once. Later calls, including those from provideComponent,
        // reuse the same component.
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectSkillLevelActivity(this);
        }
    }


}
