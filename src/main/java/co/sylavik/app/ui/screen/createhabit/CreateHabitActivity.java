/*
 * Hosts the create-or-edit habit form. On a fresh start it reads habitId and habitName from the
 * launching intent, chooses edit mode when habitId is non-empty, and adds one CreateHabitFragment
 * with the matching argument. After recreation it reuses the @State fields and the fragment the
 * manager restored. The toolbar's done item calls the fragment's presenter, and the fragment
 * reports back through ShareListener, which enables or disables done, and PrimaryActionListener,
 * which sets the premium flag. Both sides fill resultIntent lazily, and finish() delivers it as
 * RESULT_OK only when something was put into it.
 */
package co.sylavik.app.ui.screen.createhabit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.screen.ShareListener;
import co.sylavik.shared.Ln;

import com.evernote.android.state.State;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import text.StringUtils;

public class CreateHabitActivity extends BaseActivity implements PrimaryActionListener, ShareListener, ComponentProvider {

    /**
     * Result code used when the activity closes because it was launched without extras; it has the
     * same value, 0, as the platform's RESULT_CANCELED.
     */
    public static final int RESULT_NONE = 0;

    @State
    String habitId;
    @State
    String habitName;
    @State
    boolean isHabitEditMode;
    @State
    boolean isPremium;
    /**
     * Null means there is nothing to report; it is created on first use by onPrimaryAction or by
     * the fragment's showHabit.
     */
    public Intent resultIntent;
    public Toolbar toolbar;
    public CreateHabitFragment fragment;
    /**
     * Written by onShare and read by onPrepareOptionsMenu every time the menu is invalidated.
     */
    public boolean doneEnabled = true;
    public ScreenInjector activityComponent;

    public CreateHabitActivity() {
    }

    @Override
    public void setupActivityComponent() {
        // The guard makes injection happen once, although both this method and provideComponent
        // can reach it.
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectCreateHabitActivity(this);
        }
    }

    @Override
    public void onPrimaryAction() {
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        // The extra sits in the intent until finish() sends it, and isPremium keeps the flag
        // across recreation.
        resultIntent.putExtra("premium", true);
        isPremium = true;
    }

    @Override
    public String getScreenName() {
        return CreateHabitActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_habit);
        getWindow().setBackgroundDrawable(null);

        toolbar = findViewById(R.id.toolbar);

        if (savedInstanceState == null) {
            final Bundle extras = getIntent().getExtras();
            // Without extras there is no way to tell create from edit, so the activity closes with
            // RESULT_NONE before it touches the toolbar or any fragment.
            if (extras == null) {
                Ln.e("CreateHabitActivity", "Can not show CreateHabitActivity without bundle");
                setResult(RESULT_NONE);
                finish();
                return;
            }

            habitId = extras.getString("habitId");
            habitName = extras.getString("habitName");
            // The mode depends on habitId alone: extras with habitId "h1" select edit mode, while
            // an empty habitId selects create mode and only habitName is passed on.
            isHabitEditMode = !StringUtils.isEmpty(habitId);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar()
                .setTitle(isHabitEditMode ? getString(R.string.edit_habit_title) : getString(R.string.create_habit_title));

        toolbar.setNavigationIcon(R.drawable.ic_cross);
        // Only a first start adds the fragment; after recreation the manager has already restored
        // it, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            if (isHabitEditMode) {
                final CreateHabitFragment editFragment = new CreateHabitFragment();
                final Bundle arguments = new Bundle();
                arguments.putString("habitId", habitId);
                editFragment.setArguments(arguments);
                fragment = editFragment;
            } else {
                final CreateHabitFragment createFragment = new CreateHabitFragment();
                final Bundle arguments = new Bundle();
                arguments.putString("habitName", habitName);
                createFragment.setArguments(arguments);
                fragment = createFragment;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.fragmentContainer, fragment);
            transaction.commit();
        } else {
            // Re-links the restored fragment so the done item can still reach its presenter.
            fragment = (CreateHabitFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.habit_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // Saving is handed to the fragment's presenter, so fragment must have been set by
                // onCreate on one of its two paths.
                fragment.presenter.onDone();
                return true;

            case android.R.id.home:
                // The home id is the toolbar's navigation cross, and closing goes through the
                // overridden finish() so any collected result is still delivered.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem done = menu.findItem(R.id.action_done);
        // Both the enabled state and the icon change, so a disabled done item also looks disabled.
        if (!doneEnabled) {
            done.setEnabled(false);
            done.setIcon(R.drawable.ic_done_disabled);
        } else {
            done.setEnabled(true);
            done.setIcon(R.drawable.ic_done);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onShare(String type, String trackId, boolean enabled) {
        // Only the enabled flag is used; type and trackId are ignored, and the fragment passes
        // false while the entered name already exists.
        doneEnabled = enabled;
        invalidateOptionsMenu();
    }

    @Override
    public void finish() {
        // A result is set only when resultIntent exists; otherwise the caller gets the platform
        // default.
        if (resultIntent != null) {
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }

    /**
     * For Dependency Injection
     *
     * @return component
     */
    @Override
    public Object provideComponent() {
        // Fragments fetch this object through ComponentLookup.providedComponent, so it is built on
        // demand if setupActivityComponent has not already run.
        if (activityComponent == null) {
            setupActivityComponent();
        }
        return activityComponent;
    }
}
