/*
 * Event value asking the training screen to show one training with an optional background colour.
 * The training is required and checked in the constructor, while the colour may be null.
 */
package training;

import co.sylavik.shared.data.Training;

public final class ShowTraining extends TrainingScreenEvent.ShowTrainingEvent {

  public final Training training;
  public final String backgroundColor;

  public ShowTraining(Training training, String backgroundColor) {
    if (training == null) {
      throw new NullPointerException("Null training");
    }
    this.training = training;
    this.backgroundColor = backgroundColor;
  }

  @Override
  public String getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public Training getTraining() {
    return training;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ShowTrainingEvent counts as equal if its getters return an equal training and colour,
    // and two null colours match.
    if (o instanceof TrainingScreenEvent.ShowTrainingEvent) {
      TrainingScreenEvent.ShowTrainingEvent that = (TrainingScreenEvent.ShowTrainingEvent) o;
      return (this.training.equals(that.getTraining()))
          && (this.backgroundColor == null ? that.getBackgroundColor() == null : this.backgroundColor.equals(that.getBackgroundColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the training and colour hashes with the multiply-then-XOR step, with a null colour
    // adding 0, over the same fields equals uses.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= training.hashCode();
    h$ *= 1000003;
    h$ ^= (backgroundColor == null) ? 0 : backgroundColor.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ShowTraining{"
        + "training=" + training + ", "
        + "backgroundColor=" + backgroundColor
        + "}";
  }
}
