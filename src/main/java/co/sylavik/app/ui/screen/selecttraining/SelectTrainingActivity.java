package co.sylavik.app.ui.screen.selecttraining;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.agenda.MultiActionHandler;
import app.callbacks3.DispatchCallback;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.garvidex.GarviDexActivity;
import co.sylavik.app.ui.screen.training.TrainingActivity;
import co.sylavik.shared.data.ContentRef;
import mvi.MviContainer;
import training.TrainingPresenter;
import training.TrainingScreenEvent;
import training.TrainingState;

/**
 * The trainings of one category, which comes in the "trainingDataId" extra. The training state
 * (category, trainings, premium) lives in mviHost. The caller (FastTrainingActivity, request 1)
 * gets RESULT_OK, with "premium" set once the user became premium here.
 */
public class SelectTrainingActivity extends BaseActivity implements ComponentProvider<ScreenInjector> {
    public ScreenInjector activityComponent;
    /** Set by injection; holds the screen's state and runs its actions. */
    public TrainingPresenter mviHost;
    /** The category key the caller put under "trainingDataId". */
    public Object trainingDataId;
    public boolean premium;
    public SelectTrainingAdapter adapter;
    public MviContainer<TrainingState, TrainingScreenEvent>.Subscription subscription;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectSelectTrainingActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "SelectTrainingActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        this.trainingDataId = extras != null ? extras.get("trainingDataId") : null;
        setContentView(R.layout.activity_select_training);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A tapped training is looked up by the presenter, which answers with the screen to open.
        adapter = new SelectTrainingAdapter(item -> mviHost.subscribe(new DispatchCallback(10, mviHost, item.getTrainingData())));
        RecyclerView list = findViewById(R.id.trainingList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        subscription = mviHost.container.observe(this::showState, this::showEvent);
        // The category's trainings: its kind comes with its id (TrainingCategoryClickListener).
        ContentRef.Type type = (ContentRef.Type) getIntent().getSerializableExtra("contentType");
        mviHost.subscribe(new MultiActionHandler(5, mviHost, new ContentRef((String) this.trainingDataId, type)));
    }

    public void showState(TrainingState state) {
        if (state.getTrainingCategoryData() != null) {
            setTitle(state.getTrainingCategoryData().name);
        }
        adapter.setItems(state.getTrainingList());
    }

    public void showEvent(TrainingScreenEvent event) {
        if (event instanceof TrainingScreenEvent.ShowTrainingEvent) {
            startActivity(TrainingActivity.createIntent(this, ((TrainingScreenEvent.ShowTrainingEvent) event).getTraining().getUid()));
        } else {
            startActivity(new Intent(this, GarviDexActivity.class)
                    .putExtra("EXTRA_COACHING_SERIES_ID", ((TrainingScreenEvent.ShowGarviDexEvent) event).getGarviDex().getUid()));
        }
    }

    @Override
    public void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A premium purchase on a screen started from here is passed on to the caller.
        if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("premium", false)) {
            this.premium = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        if (this.premium) {
            intent.putExtra("premium", true);
        }
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
