/*
 * MVI presenter for the training screen that also receives sync change notifications. It starts
 * from a SelectTrainingState with no category, an empty list and a false premium flag. Each sync
 * event is handed to subscribe inside a SwitchCallback built with a numeric code, this presenter
 * and the event. The six collaborators are stored in public final fields.
 */
package training;

import app.congrat.SwitchCallback;

import app.repository.GarviDexRepository;

import app.repository.TrainingRepository2;

import app.storage2.UserStorage;

import app.training.TrainingBundle;

import app.training.TrainingConfig;

import co.sylavik.shared.data.SyncEvent;

import java.util.Collections;

import mvi.MviPresenter;

import sync.SyncListeners;

public final class TrainingPresenter extends MviPresenter<TrainingState, TrainingScreenEvent> implements SyncListeners.SyncListener {

    public final TrainingConfig categoryProvider;
    public final TrainingBundle trainingProvider;
    public final GarviDexRepository settingsStore;
    public final TrainingRepository2 premiumStatus;
    public final SyncListeners syncManager;
    public final UserStorage userStore;

    public TrainingPresenter(TrainingConfig categoryProvider, TrainingBundle trainingProvider, GarviDexRepository settingsStore, TrainingRepository2 premiumStatus, SyncListeners syncManager, UserStorage userStore) {
        // An empty list and false give the initial state non-null values, which equals and
        // hashCode of SelectTrainingState dereference.
        super(new SelectTrainingState(null, Collections.emptyList(), false));
        this.categoryProvider = categoryProvider;
        this.trainingProvider = trainingProvider;
        this.settingsStore = settingsStore;
        this.premiumStatus = premiumStatus;
        this.syncManager = syncManager;
        this.userStore = userStore;
    }

    @Override
    public void onChanged(SyncEvent syncChange) {
        // A new callback is created for every change, so each sync event leads to its own
        // subscribe call.
        subscribe(new SwitchCallback(5, this, syncChange));
    }
}
