/*
 * Immutable choice shown in a goal step, paired with a mutable builder that checks completeness.
 * GoalChoice.fromChoiceConfig fills a fresh builder and calls build(), and toBuilder copies an
 * existing choice so one value, such as isChecked, can be changed and a new choice built. equals
 * accepts any GoalChoice, and hashCode mixes the same six fields in the same order.
 */
package goal;

public final class GoalChoiceModel extends GoalChoice {
  public final String value;
  public final String name;
  public final String nameColor;
  public final String backgroundColor;
  public final float opacity;
  public final boolean isChecked;

  /**
   * No null checks here; build() is the path that rejects unset fields. equals and hashCode call
   * methods on all four strings, so a choice made directly with a null string is not supported by
   * them.
   */
  public GoalChoiceModel(String value, String name, String nameColor,
      String backgroundColor,
      float opacity, boolean isChecked) {
    this.value = value;
    this.name = name;
    this.nameColor = nameColor;
    this.backgroundColor = backgroundColor;
    this.opacity = opacity;
    this.isChecked = isChecked;
  }

  @Override
  public final String getValue() {
    return value;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final String getNameColor() {
    return nameColor;
  }

  @Override
  public final String getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public final float getOpacity() {
    return opacity;
  }

  @Override
  public final boolean isChecked() {
    return isChecked;
  }

  @Override
  public final GoalChoiceModelBuilder toBuilder() {
    return new GoalChoiceModelBuilder(this);
  }

  @Override
  public final String toString() {
    return "GoalChoiceModel{" +
        "value=" + value + ", " +
        "name=" + name + ", " +
        "nameColor=" + nameColor + ", " +
        "backgroundColor=" + backgroundColor + ", " +
        "opacity=" + opacity + ", " +
        "isChecked=" + isChecked +
        "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GoalChoice) {
      GoalChoice that = (GoalChoice) o;
      // Opacity is compared by its bit pattern, so NaN equals NaN while 0.0f and -0.0f differ,
      // consistent with hashCode.
      return this.value.equals(that.getValue())
          && this.name.equals(that.getName())
          && this.nameColor.equals(that.getNameColor())
          && this.backgroundColor.equals(that.getBackgroundColor())
          && Float.floatToIntBits(this.opacity) == Float.floatToIntBits(that.getOpacity())
          && this.isChecked == that.isChecked();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Same scheme as the other models: start at 1, multiply by 1000003 and XOR in each field's
    // hash in declaration order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= value.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= nameColor.hashCode();
    h$ *= 1000003;
    h$ ^= backgroundColor.hashCode();
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(opacity);
    h$ *= 1000003;
    h$ ^= isChecked ? 1231 : 1237;
    return h$;
  }

  /**
   * Boxed Float and Boolean let null mean not set, which build() detects.
   */
  public static final class GoalChoiceModelBuilder extends GoalChoice.GoalChoiceBuilder {
    public String value;
    public String name;
    public String nameColor;
    public String backgroundColor;
    public Float opacity;
    public Boolean isChecked;

    /**
     * Package-private, so code outside this package starts from the copying constructor or
     * toBuilder.
     */
    GoalChoiceModelBuilder() {
    }

    public GoalChoiceModelBuilder(GoalChoice source) {
      this.value = source.getValue();
      this.name = source.getName();
      this.nameColor = source.getNameColor();
      this.backgroundColor = source.getBackgroundColor();
      this.opacity = source.getOpacity();
      this.isChecked = source.isChecked();
    }

    public final GoalChoiceModel build() {
      // Every unset field is appended in order, so with name and opacity null the message is
      // "Missing required properties: name opacity".
      String missing = "";
      if (value == null) {
        missing += " value";
      }
      if (name == null) {
        missing += " name";
      }
      if (nameColor == null) {
        missing += " nameColor";
      }
      if (backgroundColor == null) {
        missing += " backgroundColor";
      }
      if (opacity == null) {
        missing += " opacity";
      }
      if (isChecked == null) {
        missing += " isChecked";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new GoalChoiceModel(
          value,
          name,
          nameColor,
          backgroundColor,
          opacity,
          isChecked);
    }
  }

}
