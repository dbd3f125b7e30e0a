package co.sylavik.app.ui.screen.selecttraining;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.ui.screen.BaseActivity;
import training.TrainingPresenter;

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
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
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
