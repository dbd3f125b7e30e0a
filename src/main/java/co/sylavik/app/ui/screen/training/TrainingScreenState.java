package co.sylavik.app.ui.screen.training;

import co.sylavik.shared.data.Training;

/**
 * What the training screen shows: the training loaded for it.
 */
public final class TrainingScreenState {
    public Training training;
}
