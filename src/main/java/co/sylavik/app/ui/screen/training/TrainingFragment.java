/*
 * Shows a training as a queue of up to three stacked cards: a start card while no step has begun,
 * followed by step cards. Training data arrives through presenter callbacks, and the
 * TrainingService arrives through the host's connection listener list. renderSteps runs only once
 * both are present (isTrainingReady), and it first copies the training and steps into the service.
 * While resumed, local broadcasts either advance the queue or finish the host activity with a
 * completed result. Dependencies are pulled in onCreate from a video component built from the
 * activity's ScreenInjector, so the hosting activity must provide one.
 */
package co.sylavik.app.ui.screen.training;

import android.app.Activity;
import app.di3.AppComponent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.sylavik.app.R;
import co.sylavik.app.android.TrainingService;
import co.sylavik.app.android.TrainingServiceConnection;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.views.QueueFrameLayout;
import co.sylavik.app.ui.views.TrainingStartView;
import co.sylavik.app.ui.views.TrainingStepView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedList;

import analytics.AnalyticsTracker;

import app.di3.AppComponentImpl;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;

import app.training.feedback.RemoveViewOnAnimationEnd;
import app.ui.callbacks.FragmentCallback;
import app.ui.listeners.ActionClickHandler;
import app.ui.listeners.ScreenClickHandler;
import app.ui.util.DimensionUtils;
import app.util.support.ConnectivityUtils;

import extras.TrainingStepExtra;

import presenter.TrainingPresenter;
import presenter.TrainingView;

import model.TrainingData;

import broadcast.BroadcastRegistrar;

import toolbar.ToolbarUtils;

import camera.MultiTypeHandler;

/**
 * Shows a Training with currently in-progress steps.
 */
public class TrainingFragment extends BaseFragment
    implements TrainingStepView.TrainingStepListener, TrainingStartView.OnTrainingActionListener,
    TrainingService.TrainingListener, TrainingServiceConnection.TrainingConnectionListener, TrainingView {

  /**
   * Argument keys; the second uses the same string as the activity's extra, so the flag passes
   * through unchanged.
   */
  private static final String TRAINING_ID = "trainingId";
  private static final String RITUAL_CALL = "lorviTroCall";
  public static final int DEFAULT_FLAGS = 0;
  public String trainingId = null;
  public TrainingPresenter presenter;
  public boolean lorviTroCall = false;

  public Snackbar snackbar;
  public final TrainingScreenState state = new TrainingScreenState();
  public Snackbar internetSnackbar;
  public Snackbar downloadFailedSnackbar;

  public QueueFrameLayout queueLayout;
  /**
   * Cards on screen, head first. Index 0 is the current card; renderSteps replaces the list and
   * showNextStep polls from it.
   */
  public LinkedList<View> stepViews;
  public TrainingStartView startView;
  public TrainingService trainingService;
  public Picasso picasso;
  public TrainingData trainingData;
  public TrainingStepView currentStep;
  public AndroidPurchaseManager purchaseManager;

  /**
   * Subtracted from every card's height in computeStepHeight.
   */
  public int offset;
  public AnalyticsTracker analytics;
  /**
   * Card width shared by all cards, set in onCreateView.
   */
  public int contentWidth;
  public TrainingHost host;
  public BroadcastRegistrar broadcastRegistrar;
  public PrimaryActionListener screenListener;

  public static TrainingFragment newInstance(String trainingId, boolean lorviTroCall) {
    TrainingFragment fragment = new TrainingFragment();
    // Create a bundle to hold input arguments
    Bundle bundle = new Bundle();
    bundle.putString(TRAINING_ID, trainingId);
    bundle.putBoolean(RITUAL_CALL, lorviTroCall);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public String getScreenName() {
    return "TrainingFragment";
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Taken only when the context implements the interface. onStart and onDestroy use host without
    // a null check, so the hosting activity needs to implement TrainingHost.
    if (context instanceof TrainingHost) {
      host = (TrainingHost) context;
    }
    if (context instanceof PrimaryActionListener) {
      screenListener = (PrimaryActionListener) context;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The cast needs the activity's provided component to be a ScreenInjector;
    // TrainingActivity.provideComponent returns one, building it on demand.
    VideoPlayerComponent videoComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
        .createVideoComponent(new MultiTypeHandler(TrainingFragment.this));
    AppComponentImpl activityComponent = videoComponent.appComponentImpl;
    presenter = activityComponent.trainingPresenterProvider.get();
    AppComponent appComponent = videoComponent.appComponent;
    broadcastRegistrar = appComponent.broadcastRegistrarProvider.get();
    picasso = (Picasso) appComponent.picassoProvider.get();
    purchaseManager = activityComponent.androidPurchaseManagerProvider.get();
    analytics = appComponent.analyticsTrackerProvider.get();

    if (getArguments() != null) {
      trainingId = getArguments().getString(TRAINING_ID);
      lorviTroCall = getArguments().getBoolean(RITUAL_CALL);
    }
    // Tracked on every onCreate, including after recreation.
    analytics.trackNamedEvent("Training List Displayed");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Attached before loadTraining so that presenter callbacks such as onTrainingShown reach this
    // fragment.
    presenter.attachView(this);
    ViewDataBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_training, container, false, null);
    queueLayout = (QueueFrameLayout) binding.getRoot();
    presenter.loadTraining(trainingId);
    // Screen width minus 8dp on each side; for example, 1080px at density 3 gives 1080 - 48 =
    // 1032px.
    contentWidth = DimensionUtils.getScreenWidth(getActivity()) - (2 * DimensionUtils.dpToPx(8));
    ToolbarUtils.onTopInset(queueLayout, new app.ui.callbacks.FragmentCallback(this, 4));
    return queueLayout;
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // Removes this fragment from the connection's listeners and nulls the list once it is empty,
    // so the next onStart creates a new list. Clearing the service's listener stops it calling
    // back into a destroyed fragment.
    TrainingServiceConnection connection = host.getServiceConnection();
    if (connection.listeners != null) {
      connection.listeners.remove(this);
      if (connection.listeners.size() == 0) {
        connection.listeners = null;
      }
    }
    host = null;

    if (trainingService != null) {
      trainingService.listener = null;
      trainingService = null;
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView(this);
  }

  @Override public void onDetach() {
    super.onDetach();
    host = null;
    screenListener = null;
  }

  @Override public void onPause() {
    super.onPause();
    // The receiver is registered only from onResume to onPause, so step and completion broadcasts
    // sent while paused do not reach this fragment.
    broadcastRegistrar.unregisterReceiver(stepReceiver);
  }

  @Override public void onResume() {
    super.onResume();

    IntentFilter filter = new IntentFilter();
    filter.addAction("BROADCAST_NEXT_TRAINING_STEP");
    filter.addAction("BROADCAST_TRAINING_COMPLETED");
    broadcastRegistrar.registerReceiver(stepReceiver, filter);
  }

  @Override public void onStart() {
    super.onStart();

    // When not ready, register once as a connection listener (contains guards against duplicates).
    // If the connection already holds a service, handle it now rather than waiting for a callback
    // that has already fired.
    if (!isTrainingReady()) {
      TrainingServiceConnection connection = host.getServiceConnection();
      // Setup lazy initialization of TrainingService
      if (connection.listeners == null) {
        connection.listeners = new ArrayList<>();
      }
      if (!connection.listeners.contains(this)) {
        connection.listeners.add(this);
      }

      // If the service is already connected, render steps
      if (connection.service != null) {
        onServiceConnected(connection.service);
      }
    }
  }

  /**
   * StartTraining button action
   */
  public void startTraining() {
    // Online: dismiss any no-internet bar, show progress, and ask the presenter to download.
    // Progress then arrives through setStartViewProgress, and the outcome through
    // onTrainingDownloaded or showDownloadError. Offline: show the indefinite bar only if none is
    // already visible.
    if (ConnectivityUtils.isConnected(getActivity())) {
      // remove no-internet snackbar if internet is back
      if (internetSnackbar != null && internetSnackbar.isShown()) {
        internetSnackbar.dismiss();
      }

      startView.showDownloadProgress();

      presenter.downloadTraining(trainingId);
    } else { // else show again no-internet snackbar

      if (internetSnackbar == null || !internetSnackbar.isShown()) {
        internetSnackbar =
            Snackbar.make(queueLayout, getString(R.string.card_internet_required_title),
                Snackbar.LENGTH_INDEFINITE);
        internetSnackbar.setActionTextColor(
            ContextCompat.getColor(getActivity(), R.color.lipstick));
        internetSnackbar.setAction(R.string.training_no_internet_button,
            new ScreenClickHandler(this, 1));
        internetSnackbar.show();
      }
    }
  }

  @Override public void setStartViewProgress(int progress) {
    if (startView != null) {
      startView.setDownloadProgress(progress);
    }
  }

  /**
   * bindTrainingToService dereferences trainingService, so this callback expects the service to be
   * connected already.
   */
  @Override public void onTrainingShown(TrainingData trainingData) {
    this.trainingData = trainingData;
    startView.setTraining(trainingData.training);
    startView.showDownloadedButton();
    bindTrainingToService(trainingData);
  }

  @Override public void onTrainingDataReceived(TrainingData trainingData) {
    // Stores the data only; nothing is rendered until another callback arrives.
    this.trainingData = trainingData;
  }

  @Override public void onTrainingRefreshed(TrainingData trainingData) {
    this.trainingData = trainingData;
    startView.setTraining(trainingData.training);
    startView.hideDownloadedButton();
  }

  @Override public void onTrainingDownloaded(TrainingData trainingData) {
    this.trainingData = trainingData;
    analytics.trackTrainingEvent(trainingData.training, true);
    // Renders now only if the service is connected; otherwise onServiceConnected renders once it
    // arrives.
    if (isTrainingReady()) {
      renderSteps();
    }
  }

  public void bindTrainingToService(TrainingData trainingData) {
    Training training = trainingData.training;
    // A different training resets the service state
    if (trainingService.training != null
        && !training.getUid().equals(trainingService.training.getUid())) {
      trainingService.reset(true);
    }
    trainingService.training = training;
    trainingService.steps = trainingData.steps;
    trainingService.lorviTroCall = lorviTroCall;
    trainingService.listener = this;
  }

  public boolean isTrainingReady() {
    if (trainingService == null) {
      Ln.i("TrainingFragment",
          "trainingService unavailable: waiting for `onServiceConnected` callback");
      return false;
    }
    if (trainingData == null) {
      Ln.i("TrainingFragment",
          "trainingService available & trainingData unavailable: waiting for `show(...)` callback");
      return false;
    }
    return true;
  }

  @Override public void showDownloadError() {
    if (downloadFailedSnackbar == null || !downloadFailedSnackbar.isShown()) {
      downloadFailedSnackbar =
          Snackbar.make(queueLayout, getString(R.string.training_download_failed),
              Snackbar.LENGTH_INDEFINITE);
      downloadFailedSnackbar.setActionTextColor(
          ContextCompat.getColor(getActivity(), R.color.lipstick));
      downloadFailedSnackbar.setAction(R.string.training_no_internet_button,
          new ActionClickHandler(this, 2));
      downloadFailedSnackbar.show();
    }
  }

  @Override public void onServiceConnected(TrainingService service) {

    trainingService = service;

    if (isTrainingReady()) {
      renderSteps();
    }
  }

  /**
   * Before layout the root height can be 0, so screen height is used instead. For example, a
   * 1920px height at density 3 gives 1920 - 24 - 225 - offset.
   */
  public int computeStepHeight() {
    int height = queueLayout.getHeight();
    if (height <= 0) {
      Ln.i("TrainingFragment", "Cannot get root view height, fallback to default");
      height = DimensionUtils.getScreenHeight(getActivity());
    }
    return height - DimensionUtils.dpToPx(8) - DimensionUtils.dpToPx(75) - offset;
  }

  public void renderSteps() {
    // Rebinds the service, clears all cards, and shows the start card only while currentStepIndex
    // is -1.
    bindTrainingToService(trainingData);
    queueLayout.removeAllViews();
    stepViews = new LinkedList();
    if (trainingService.currentStepIndex == -1) {
      startView = new TrainingStartView(getActivity());

      startView.setOnTrainingActionListener(this);
      startView.bindTraining(trainingData.training, trainingData.totalDuration,
          trainingService.currentStepIndex > -1, trainingData.downloading,
          trainingData.totalDuration == 0L, trainingData.downloadProgress, trainingData.locked);

      ViewGroup.MarginLayoutParams params =
          new FrameLayout.LayoutParams(contentWidth, computeStepHeight(), Gravity.CENTER_HORIZONTAL
              | Gravity.BOTTOM);
      params.setMargins(0, 0, 0, DimensionUtils.dpToPx(75));

      startView.setLayoutParams(params);

      stepViews.add(startView);
      queueLayout.addView(startView);
    }

    final int count = trainingData.steps.size();
    // Keep at most three cards in the queue
    for (int i = stepViews.size(); i < 3; i++) {
      if (trainingService.currentStepIndex + i < count) {
        createStepView(trainingService.currentStepIndex + i, stepViews.size() + 1,
            trainingService.autoPlay);
      }
    }

    // Progress is the elapsed fraction, 1 - remaining/duration; for example, 15 remaining of 60
    // gives 0.75. Steps with no duration get no progress.
    if (trainingService.currentStepIndex > -1 && trainingService.currentStepIndex < count) {
      trainingService.currentStep = trainingService.steps.get(trainingService.currentStepIndex);
      currentStep = (TrainingStepView) stepViews.get(0);
      if (!currentStep.step.hasNoDuration()) {
        currentStep.setProgress(1f - (trainingService.remainingTime * 1.0f / trainingService.currentStep
            .getDuration()));
      }
      currentStep.setPauseResume(!trainingService.paused);
    }
  }

  public void close() {
    // Counts as completed only if the training is downloaded, the service is present, and the last
    // step is current; for example, index 4 of 5 steps. Either way the activity finishes with
    // RESULT_OK.
    boolean training =
        trainingData.downloaded && trainingService != null
            && trainingService.currentStepIndex == trainingData.steps.size() - 1;
    if (training) {
      analytics.trackTrainingEvent(this.trainingData.training, false);
      ((TrainingActivity) requireActivity()).finishWithResult(Activity.RESULT_OK, true);
    } else {
      ((TrainingActivity) requireActivity()).finishWithResult(Activity.RESULT_OK, false);
    }
  }

  private TrainingStepView createStepView(int stepIndex, int position, boolean autoPlay) {
    TrainingStep step = trainingData.steps.get(stepIndex);
    TrainingStepView view = new TrainingStepView(getActivity());
    view.setImageLoader(picasso);
    // Position (1 to 3) decides scale, alpha and margin in layoutStep. The view is added at the
    // tail of the queue.
    view.bindStep(step, autoPlay, trainingData.steps, trainingData.training);

    layoutStep(view, position);

    view.setListener(this);

    stepViews.add(view);
    queueLayout.addView(view);
    return view;
  }

  /**
   * Handles the step and completion broadcasts sent while a training is running.
   */
  public final BroadcastReceiver stepReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // An action-less broadcast crashes debug builds and is ignored otherwise.
      if (intent.getAction() == null) {
        RuntimeAssert.crashInDebug("Received Local Broadcast with null action");
        return;
      }

      switch (intent.getAction()) {
        case "BROADCAST_NEXT_TRAINING_STEP":
          showNextStep((TrainingStepExtra) intent.getParcelableExtra(
              "BROADCAST_NEXT_TRAINING_STEP_EXTRA"));
          break;
        // Completion finishes the host with completed=true; the activity's isPremium decides
        // whether "premium" is added.
        case "BROADCAST_TRAINING_COMPLETED":
          int flags = DEFAULT_FLAGS;
          analytics.trackTrainingEvent(trainingData.training, false);
          final TrainingActivity trainingActivity = (TrainingActivity) requireActivity();
          trainingActivity.finishWithResult(Activity.RESULT_OK, true);
          break;
        default:
          Ln.w("TrainingFragment", "Cannot handle local broadcast action %s",
              intent.getAction());
      }
    }
  };

  private void showNextStep(final TrainingStepExtra extra) {
    // Skipped once detached, since creating views and animating need the activity.
    if (!isAdded()) {
      return;
    }

    // The head card fades out over 200ms and is then removed from the layout by
    // RemoveViewOnAnimationEnd.
    View head = stepViews.poll();
    if (head != null) {
      head.animate().alpha(0.0f).setDuration(200).setListener(new RemoveViewOnAnimationEnd(this,
          head));
    }

    if (!stepViews.isEmpty()) {
      TrainingStepView viewHeadNext = (TrainingStepView) stepViews.get(0);
      // Moves up 40dp, the gap between the 75dp and 35dp margins, and takes on the full-size
      // position-1 look.
      viewHeadNext.animate()
          .translationYBy(-DimensionUtils.dpToPx(40))
          .alpha(1.0f)
          .scaleX(1.0f)
          .scaleY(1.0f)
          .setDuration(200)
          .start();

      viewHeadNext.setStepTitleAlpha(1.0f);
      viewHeadNext.setStepTitleScale(1.0f);

      if (stepViews.size() > 1) {
        TrainingStepView viewNextNext = (TrainingStepView) stepViews.get(1);
        // Moves up 35dp, the gap between the 35dp and 0 margins, and takes on the position-2 look.
        viewNextNext.animate()
            .translationYBy(-DimensionUtils.dpToPx(35))
            .alpha(1.0f)
            .scaleX(0.96f)
            .scaleY(0.96f)
            .setDuration(200)
            .start();

        viewNextNext.setStepTitleAlpha(0.9f);
        viewNextNext.setStepTitleScale(0.9f);
      }
    }

    int currentStepIndex = extra.stepIndex;
    // The remaining cards cover steps stepIndex through stepIndex + size - 1, so the next missing
    // step is stepIndex + size. For example, step 3 with two cards left appends step 5, if it
    // exists, at position 3.
    int lastVisibleIndex = currentStepIndex + stepViews.size();
    if (lastVisibleIndex < trainingData.steps.size()) {
      TrainingStepView view = createStepView(lastVisibleIndex, stepViews.size() + 1, extra.autoPlay);
      // Enters 20dp low and transparent, then animates to 0.8 alpha to match the position-3 style.
      view.setAlpha(0f);
      view.setTranslationY(DimensionUtils.dpToPx(20));
      view.animate()
          .translationYBy(-DimensionUtils.dpToPx(20))
          .alpha(0.80f)
          .setDuration(200)
          .start();
    }
    currentStep = (TrainingStepView) stepViews.get(0);
    currentStep.bindClickListeners();
  }

  public void layoutStep(TrainingStepView view, int position) {

    int bottomMargin = DimensionUtils.dpToPx(75);
    float scaleX = 1f;
    float scaleY = 1f;
    float alpha = 1f;
    float alphaTitle;

    // Position 1 and any unknown position get full scale with a 75dp bottom margin. Positions 2
    // and 3 sit lower and smaller, which produces the stacked look.
    switch (position) {
      case 1:
        alphaTitle = 1.0f;
        break;

      case 2:
        bottomMargin = DimensionUtils.dpToPx(35);
        scaleX = 0.96f;
        scaleY = 0.96f;
        alpha = 1f;
        alphaTitle = 0.9f;
        break;
      case 3:
        bottomMargin = 0;
        scaleX = 0.92f;
        scaleY = 0.92f;
        alpha = 0.8f;
        alphaTitle = 0.8f;
        break;
      default:
        alphaTitle = 1.0f;
    }

    view.setScaleX(scaleX);
    view.setScaleY(scaleY);
    view.setAlpha(alpha);

    view.setStepTitleAlpha(alphaTitle);
    view.setStepTitleScale(alphaTitle);

    ViewGroup.MarginLayoutParams params =
        new FrameLayout.LayoutParams(contentWidth, computeStepHeight(), Gravity.CENTER_HORIZONTAL
            | Gravity.BOTTOM);
    params.setMargins(0, 0, 0, bottomMargin);

    view.setLayoutParams(params);
  }

  @Override public String getLogTag() {
    return "TrainingFragment";
  }

  /**
   * Implemented by the hosting activity. It starts the service and exposes the shared connection
   * whose listener list this fragment joins.
   */
  public interface TrainingHost {
    public void startTrainingService();

    public TrainingServiceConnection getServiceConnection();
  }
}
