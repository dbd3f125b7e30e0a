/*
 * Hosts the medicine create-or-edit form. It reads habitId and habitName from the launching
 * intent, chooses create mode when a name is present, and adds a CreateMedFragment that receives
 * only the matching key. The fragment reports through onShare whether saving is allowed, and that
 * value enables or disables the toolbar's done item. Pressing done asks the fragment's presenter
 * to save, or uses an already completed empty task, and handles either outcome on the UI thread.
 * finish() returns RESULT_OK with resultIntent only after onPrimaryAction has created that intent.
 * Child screens get the lazily built ScreenInjector through provideComponent.
 */
package co.sylavik.app.ui.screen.createhabit;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.ui.dialogs.TaskDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import text.StringUtils;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.screen.ShareListener;
import co.sylavik.shared.Ln;

import com.evernote.android.state.State;

import tasks.Task;

public class CreateMedActivity extends BaseActivity implements PrimaryActionListener, ShareListener, ComponentProvider {

    private static final String TAG = "CreateMedActivity";

    /**
     * Used only when the activity closes at once because the intent carries no extras.
     */
    public static final int DEFAULT_RESULT = RESULT_CANCELED;
    /**
     * Stays null until onPrimaryAction runs, so finish() leaves the earlier result untouched
     * unless that callback has fired.
     */
    public Intent resultIntent;

    /**
     * Built lazily by setupActivityComponent, which provideComponent also calls, so it exists
     * before any caller receives it.
     */
    public ScreenInjector component;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @State
    boolean isPremium;

    /**
     * Points to the newly added fragment on first creation, or to the one the fragment manager
     * restored after recreation; the done handler reads its fields directly.
     */
    public CreateMedFragment fragment;
    /**
     * Holds the fragment's last canSave report; onPrepareOptionsMenu reads it after onShare
     * invalidates the menu.
     */
    public boolean doneEnabled = true;
    @State
    String habitId;
    @State
    boolean isHabitCreateMode;
    @State
    String habitName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_habit);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);

        // Extras are read only on first creation; after recreation the @State fields bring back
        // habitId, habitName and isHabitCreateMode.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                Ln.e(TAG, "Can not show CreateMedActivity without bundle");
                setResult(DEFAULT_RESULT);
                finish();
                return;
            }
            habitId = bundle.getString("habitId");
            habitName = bundle.getString("habitName");
            // Extras with habitName "Aspirin" give create mode and a fragment argument
            // "habitName". Extras with only habitId give edit mode and a fragment argument
            // "habitId".
            isHabitCreateMode = !StringUtils.isEmpty(habitName);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.create_habit_title));
        toolbar.setNavigationIcon(R.drawable.ic_cross);
        // The fragment is added only on first creation, because on recreation the fragment manager
        // already restores it into the container.
        if (savedInstanceState == null) {
            if (isHabitCreateMode) {
                CreateMedFragment fragment = new CreateMedFragment();
                Bundle args = new Bundle();
                args.putString("habitName", habitName);
                fragment.setArguments(args);
                this.fragment = fragment;
            } else {
                CreateMedFragment fragment = new CreateMedFragment();
                Bundle args = new Bundle();
                args.putString("habitId", habitId);
                fragment.setArguments(args);
                this.fragment = fragment;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragmentContainer, fragment);
            transaction.commit();
        } else {
            // The fragment is restored by the fragment manager; keep a reference to it.
            fragment = (CreateMedFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
    }

    @Override
    public String getScreenName() {
        return "CreateMedActivity";
    }

    @Override
    public void setupActivityComponent() {
        // The null check makes injection run once, even when provideComponent is called
        // repeatedly.
        if (component == null) {
            component = ComponentLookup.getScreenInjector(this);
            component.injectCreateMedActivity(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.habit_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        } else if (i == R.id.action_done) {
            // Uses the same test as the fragment's notifyActivityState: a change was made, there
            // is no name error, and at least one ritual is set.
            boolean canSave = fragment.habitChanged && !fragment.hasNameError
                    && fragment.rituals != null && !fragment.rituals.isEmpty();
            // When saving is not allowed, Task.forResult(null) still feeds the same dispatcher
            // continuation, so both cases end on one path.
            Task promise = canSave && !StringUtils.isEmpty(fragment.habit.getName())
                    ? fragment.habitPresenter.saveHabit(fragment.habit, fragment.originalRituals, fragment.rituals)
                    : Task.forResult(null);
            promise.continueWith(new TaskDispatcher(this, 5), Task.UI_THREAD_EXECUTOR);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.action_done);
        // The icon is swapped together with the enabled flag, so a disabled item also looks
        // disabled.
        if (!doneEnabled) {
            item.setEnabled(false);
            item.setIcon(R.drawable.ic_done_disabled);
        } else {
            item.setEnabled(true);
            item.setIcon(R.drawable.ic_done);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public Object provideComponent() {
        setupActivityComponent();
        return component;
    }

    @Override
    public void onPrimaryAction() {
        // An existing intent is reused, so extras added earlier are kept.
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        resultIntent.putExtra("premium", true);
        isPremium = true;
    }

    @Override
    public void finish() {
        // Applies to every finish path, including the home button.
        if (resultIntent != null) {
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }

    @Override
    public void onShare(final String featureDrop, final String featureDropType, boolean doneEnabled) {
        this.doneEnabled = doneEnabled;
        invalidateOptionsMenu();
    }
}
