/*
 * Hosts one training screen. On a fresh start it reads the training id and optional flags from the
 * launch intent and adds a TrainingFragment to the container; if the id is empty it finishes
 * cancelled instead. It owns the TrainingServiceConnection, which the fragment reaches through the
 * TrainingHost interface. The activity binds that connection in onStart, unbinds it in onStop, and
 * stops the service on back press and on destroy. The fragment ends the screen through
 * finishWithResult, which packs "result" and "premium" flags into the result intent.
 */
package co.sylavik.app.ui.screen.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.sylavik.app.R;
import co.sylavik.app.android.TrainingService;
import co.sylavik.app.android.TrainingServiceConnection;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.PrimaryActionListener;

import com.evernote.android.state.State;

import app.ui.util.DimensionUtils;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import app.util.support.AndroidUtils;

import text.StringUtils;

public class TrainingActivity extends BaseActivity
    implements PrimaryActionListener, TrainingFragment.TrainingHost, ComponentProvider {

  /**
   * Kept across recreation by the state annotation, which is why onCreate reads the extras only
   * when savedInstanceState is null.
   */
  @State
  String trainingId = null;
  /**
   * Set by onPrimaryAction; once true, every later finishWithResult adds the "premium" extra.
   */
  @State
  boolean isPremium;
  /**
   * Static, so every instance shares it. Each fresh creation resets it to -1, meaning none given,
   * before it may be read from the "RitualId" extra.
   */
  public static long ritualId = -1L;

  public boolean lorviTroCall = false;
  public ScreenInjector component;
  public TrainingServiceConnection serviceConnection;

  public static Intent createIntent(Context context, String trainingId) {
    Intent intent = new Intent(context, TrainingActivity.class);
    intent.putExtra("trainingId", trainingId);
    return intent;
  }

  @AppDeepLink("training/{trainingId}") public static Intent getDeepLinkIntent(Context context) {
    Intent intent = new Intent(context, TrainingActivity.class);
    return intent;
  }

  /**
   * Data is null only when the step is not completed and the user is not premium. In each other
   * case at least one flag is true, so putExtra never runs on null. For example, completed=false
   * with isPremium=true returns an intent holding only "premium".
   */
  public final void finishWithResult(int resultCode, boolean completed) {
    final Intent data = (!isPremium && !completed) ? null : new Intent();
    if (completed) {
      data.putExtra("result", true);
    }
    if (isPremium) {
      data.putExtra("premium", true);
    }
    setResult(resultCode, data);
    finish();
  }

  @Override
  public void onPrimaryAction() {
    isPremium = true;
  }

  @Override public String getScreenName() {
    return "TrainingActivity";
  }

  @Override
  public void startTrainingService() {
    // Binding first lets the connection deliver the service to its listeners. Starting the service
    // as well keeps it alive past unbinding, until stopService runs in onBackPressed or onDestroy.
    Intent intent = new Intent(this, TrainingService.class);
    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    AndroidUtils.startService(this, intent);
  }

  @Override public void onBackPressed() {
    // Loading fragment could already be closed (= null)
    if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof TrainingFragment
        && ((TrainingFragment) getSupportFragmentManager().findFragmentById(R.id.container)) != null) {
      ((TrainingFragment) getSupportFragmentManager().findFragmentById(R.id.container)).close();
    } else {
      super.onBackPressed();
    }

    stopService(new Intent(this, TrainingService.class));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_training);

    // Keeps the display awake for the whole training while this window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // make status bar black like the background
    int color = getResources().getColor(R.color.black);
    String tag = DimensionUtils.TAG;
    getWindow().setStatusBarColor(color);

    // Created outside the fresh-start branch so that it also exists after recreation; onStart
    // binds only when it is non-null.
    serviceConnection = new TrainingServiceConnection();

    // After recreation the fragment manager restores the fragment itself, so the extras are read
    // and the fragment added only here.
    if (savedInstanceState == null) {
      ritualId = -1L;
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
        if (extras.containsKey("trainingId")) {
          trainingId = extras.getString("trainingId");
        }
        if (extras.containsKey("lorviTroCall")) {
          lorviTroCall = extras.getBoolean("lorviTroCall");
        }
        if (extras.containsKey("RitualId")) {
          ritualId = extras.getLong("RitualId");
        }
      }

      // No id means no training to show. Finish cancelled with null data (isPremium is still false
      // here) and skip adding the fragment.
      if (StringUtils.isEmpty(trainingId)) {
        finishWithResult(RESULT_CANCELED, false);
        return;
      }

      FragmentManager supportFragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      transaction.add(R.id.container, TrainingFragment.newInstance(trainingId, lorviTroCall), null);
      transaction.commit();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    stopTrainingService();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      // Respond to the action bar's Up/Home button
      case android.R.id.home:
        // Up finishes with RESULT_OK and no data, so neither "result" nor "premium" is reported.
        setResult(RESULT_OK);
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);

    }
  }


  @Override public void onStart() {
    super.onStart();
    // Bind to the service to get the TrainingService instance
    if (serviceConnection != null) {
      Intent binding = new Intent(this, TrainingService.class);
      // Paired with the unbind in onStop, so the activity holds a binding only while it is
      // started.
      bindService(binding, serviceConnection, BIND_AUTO_CREATE);
    }
  }

  @Override public void onStop() {
    super.onStop();
    // Unbinding from service to free up references
    if (serviceConnection != null) {
      unbindService(serviceConnection);
    }
  }

  @Override public TrainingServiceConnection getServiceConnection() {
    return serviceConnection;
  }

  private void stopTrainingService() {
    Intent i = new Intent(this, TrainingService.class);
    stopService(i);
  }

  @Override public Object provideComponent() {
    // Builds the injector on first request, so a fragment that looks up the component during its
    // own onCreate still receives an injected one.
    setupActivityComponent();
    return component;
  }

  @Override public void setupActivityComponent() {
    // The null check makes lookup and injection happen once per activity instance.
    if (component == null) {
      component = ComponentLookup.getScreenInjector(this);
      component.injectTrainingActivity(this);
    }
  }
}
