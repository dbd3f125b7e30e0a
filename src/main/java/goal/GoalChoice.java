package goal;

import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;

/**
 * A choice of a goal step.
 */
public abstract class GoalChoice {
  /**
   * The value of the choice
   *
   * @return the value
   */
  public abstract String getValue();

  /**
   * The name of the choice
   *
   * @return the name
   */
  public abstract String getName();

  /**
   * The nameColor of the choice
   *
   * @return the nameColor
   */
  public abstract String getNameColor();

  /**
   * The backgroundColor of the choice
   *
   * @return the backgroundColor
   */
  public abstract String getBackgroundColor();

  /**
   * The opacity of the choice
   *
   * @return opacity
   */
  public abstract float getOpacity();

  /**
   * Only checked choices are included by GoalStepViewModel.joinKeys.
   */
  public abstract boolean isChecked();

  public abstract GoalChoiceModel.GoalChoiceModelBuilder toBuilder();

  public abstract static class GoalChoiceBuilder {
  }

  /**
   * Creates an unchecked, fully opaque choice with the colors of the given config.
   */
  public static GoalChoiceModel fromChoiceConfig(OnboardingStepMultiChoiceGoal.Choice config) {
    // value and name are set to empty strings so that build's null checks pass.
    GoalChoiceModel.GoalChoiceModelBuilder builder = new GoalChoiceModel.GoalChoiceModelBuilder();
    builder.value = "";
    builder.name = "";
    builder.isChecked = Boolean.FALSE;
    // A missing color fails here, naming the field, before build is reached.
    String nameColor = config.getNameColor();
    if (nameColor == null) {
      throw new NullPointerException("Null nameColor");
    }
    builder.nameColor = nameColor;
    String backgroundColor = config.getBackgroundColor();
    if (backgroundColor == null) {
      throw new NullPointerException("Null backgroundColor");
    }
    builder.backgroundColor = backgroundColor;
    // Fully opaque and unchecked, as the doc comment above states.
    builder.opacity = 1.0F;
    return builder.build();
  }
}
