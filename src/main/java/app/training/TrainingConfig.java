/*
 * Holds the same four training repositories as TrainingBundle plus a Feature and a
 * TrainingReminders, all stored once in final fields with no logic of its own.
 */
package app.training;

import co.sylavik.shared.config.Feature;

import reminders.TrainingReminders;

import app.repository.GarviDexRepository;
import app.repository.TrainingRepository;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;

public final class TrainingConfig {
    public final TrainingRepository trainingTrack;
    public final TrainingRepository2 trainingSchedule;
    public final Feature feature;
    public final TrainingStepRepository trainingProgress;
    public final TrainingReminders trainingReminder;
    public final GarviDexRepository trainingSettings;

    public TrainingConfig(TrainingRepository trainingTrack,
                          TrainingRepository2 trainingSchedule,
                          Feature feature,
                          TrainingStepRepository trainingProgress,
                          TrainingReminders trainingReminder,
                          GarviDexRepository trainingSettings) {
        // Arguments are stored as given without null checks, so a missing dependency only shows up
        // when a field is later used.
        this.trainingTrack = trainingTrack;
        this.trainingSchedule = trainingSchedule;
        this.feature = feature;
        this.trainingProgress = trainingProgress;
        this.trainingReminder = trainingReminder;
        this.trainingSettings = trainingSettings;
    }
}
