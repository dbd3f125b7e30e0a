/*
 * Shows a list of habits the user can add, built in code as a RecyclerView fed by HabitAdapter.
 * onCreate reads the ritual id and mode from the intent, builds the empty list, attaches itself to
 * the injected presenter and asks for habits. The presenter answers through the RitualView
 * callbacks, which either replace the adapter's items or patch single items. refreshHabits chooses
 * the load by mode and hands the returned task to addHabitChecker. OK results from the habit
 * editors are passed on to the caller and trigger a reload.
 */
package co.sylavik.app.ui.screen.addhabit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import alnevel.AlneVelBase;
import alnevel.RitualView;
import app.config4.RitualState;
import app.contentstate.ContentWithFlags;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.data.Ritual;

/**
 * Adds habits to a ritual ("ritualId") or, in "RITUAL_UNDEFINED" creation mode, to no ritual yet.
 * The habits come from the presenter; an added habit makes the result RESULT_OK, with its
 * "userHabitId" when known.
 */
public class AddHabitActivity extends BaseActivity implements ComponentProvider<ScreenInjector>, RitualView, HabitAdapter.ActionListener {
    public static final int INIT_MARKER = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int CLASS_INIT = 0;
    /**
     * Extra holding the ritual id; onCreate reads -1 when the extra is absent.
     */
    public static final String EXTRA_RITUAL_ID = "ritualId";
    /**
     * Extra holding a RitualState constant name; RitualState.valueOf throws on any other string.
     */
    public static final String EXTRA_HABIT_CREATION_MODE = "habitCreationMode";

    public ScreenInjector activityComponent;
    /** Set by injection; without it no habits are loaded. */
    public AlneVelBase presenter;
    /** Set by injection. */
    public Picasso picasso;
    /**
     * RITUAL_DEFINED loads the ritual named by ritualId; any other state loads through clearRitual
     * instead.
     */
    public RitualState habitAddMode;
    public long ritualId;
    public HabitAdapter habitAdapter;
    public Intent resultIntent;
    /** The skill whose habits are shown, or null for the ritual's own list. */
    public String currentFilter;
    /** Holds adds back while the ritual loads. */
    public final AddHabitChecker addHabitChecker = new AddHabitChecker();

    public static Intent createIntent(Context context, long ritualId) {
        return newIntent(context, ritualId);
    }

    public static Intent newIntent(Context context, long ritualId) {
        Intent intent = new Intent(context, AddHabitActivity.class);
        intent.putExtra(EXTRA_RITUAL_ID, ritualId);
        // Intents built here always carry RITUAL_DEFINED, even when ritualId is -1.
        intent.putExtra(EXTRA_HABIT_CREATION_MODE, RitualState.RITUAL_DEFINED.name());
        return intent;
    }

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectAddHabitActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "AddHabitActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ritualId = getIntent().getLongExtra(EXTRA_RITUAL_ID, -1L);
        String mode = getIntent().getStringExtra(EXTRA_HABIT_CREATION_MODE);
        // Without a mode, a given ritual id means the habits go into that ritual.
        if (mode != null) {
            this.habitAddMode = RitualState.valueOf(mode);
        } else {
            // For example, an intent with ritualId 42 and no mode gives RITUAL_DEFINED, and one
            // with neither extra gives RITUAL_UNDEFINED.
            this.habitAddMode = this.ritualId != -1L ? RitualState.RITUAL_DEFINED : RitualState.RITUAL_UNDEFINED;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.habitAdapter = new HabitAdapter(this.habitAddMode, this, this.picasso);
        // The list starts empty; the presenter's callbacks fill it later.
        this.habitAdapter.setItems(new ArrayList<>(), false);
        recyclerView.setAdapter(this.habitAdapter);
        setContentView(recyclerView);
        // Without an injected presenter the screen stays an empty list.
        if (this.presenter != null) {
            this.presenter.attachView(this);
            refreshHabits(this.currentFilter);
        }
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling back into a destroyed
        // activity.
        if (this.presenter != null) {
            this.presenter.detachView(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /** Reloads the habits the screen offers; filter is kept as the current skill filter. */
    public void refreshHabits(String filter) {
        // Stored even when there is no presenter, so later refreshes keep the same filter.
        this.currentFilter = filter;
        if (this.presenter == null) {
            return;
        }
        if (RitualState.RITUAL_DEFINED.equals(this.habitAddMode)) {
            // The returned task is what addHabitChecker waits on before allowing an add; the
            // clearRitual task is tracked in the same way.
            this.addHabitChecker.track(this.presenter.loadRitualForTime(this.ritualId));
        } else {
            this.addHabitChecker.track(this.presenter.clearRitual());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A habit changed in the detail (1) or med (5) editor: the list and the caller are updated.
        if ((requestCode == 1 || requestCode == 5) && resultCode == RESULT_OK) {
            // Marks the caller's result as changed, then reloads with the filter currently in
            // force.
            setResult(RESULT_OK, this.resultIntent);
            refreshHabits(this.currentFilter);
        }
    }

    @Override
    public void showRitualTitle(String ritualName) {
        setTitle(ritualName);
    }

    @Override
    public void showRitualState(int position, int totalCount, Ritual ritual) {
        if (getSupportActionBar() != null) {
            // For example, position 2 of 5 shows the subtitle "2/5"; the ritual argument is not
            // used.
            getSupportActionBar().setSubtitle(position + "/" + totalCount);
        }
    }

    @Override
    public void showHabits(List<ContentWithFlags> habits) {
        // Replaces the whole list and redraws every row.
        this.habitAdapter.setItems(habits, true);
        this.habitAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHabit(ContentWithFlags model) {
        // Patches in place by uid: only the first item whose content uid matches is replaced and
        // redrawn, and a model whose uid is not in the list changes nothing.
        List<ContentWithFlags> items = this.habitAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).content.getUid().equals(model.content.getUid())) {
                items.set(i, model);
                this.habitAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void showHabitRemoved(String habitUid) {
        // Marks every matching item inactive instead of removing it, redraws all rows and reports
        // RESULT_OK to the caller with no data.
        for (ContentWithFlags item : this.habitAdapter.items) {
            if (item.content.getUid().equals(habitUid)) {
                item.active = false;
            }
        }
        this.habitAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }

    @Override
    public void showHabitsForSkill(String skillId, List<ContentWithFlags> items) {
        // Also records the skill, so a refresh after an editor result keeps it as the filter.
        this.currentFilter = skillId;
        this.habitAdapter.setItems(items, false);
        this.habitAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String alertTitle) {
        // The alert title is the whole message, shown as a long toast.
        Toast.makeText(this, alertTitle, Toast.LENGTH_LONG).show();
    }
}
