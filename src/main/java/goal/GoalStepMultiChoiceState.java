/*
 * Immutable screen state of a multi-choice goal step: title and subtitle texts and colors,
 * background, call-to-action look and state, progress and the list of choices. It answers
 * ThemeConfig's getters from final fields and comes with a mutable builder. A new state is made
 * either by filling an empty builder or by copying a state with toBuilder, changing fields through
 * the setters or public fields, and calling build(), which rejects any field still unset. equals
 * accepts any ThemeConfig, and hashCode mixes the same sixteen fields in the same order.
 */
package goal;

import java.util.List;

/**
 * State of a multi choice goal step.
 */
public final class GoalStepMultiChoiceState extends ThemeConfig {
  public final String key;
  public final String title;
  public final String subtitle;
  public final String titleColor;
  public final String subtitleColor;
  public final String backgroundColor;
  public final String backgroundImage;
  public final boolean hideCta;
  /**
   * Only stored and reported through shouldRandomize; nothing here reorders the choices.
   */
  public final boolean randomize;
  public final boolean isSingleChoice;
  public final boolean ctaEnabled;
  public final String ctaContainerColor;
  public final String ctaBackgroundColor;
  public final String ctaColor;
  /**
   * Stored as a double and compared and hashed by its bit pattern.
   */
  public final double progress;
  /**
   * Stored by reference as passed, so later changes to that list show through getChoices, equals
   * and hashCode.
   */
  public final List<GoalChoice> choices;

  /**
   * Performs no null checks; the builder's build() is the path that guarantees every reference
   * field is non-null, which equals and hashCode rely on since they call methods on each string
   * and on choices.
   */
  public GoalStepMultiChoiceState(String key, String title, String subtitle, String titleColor,
      String subtitleColor, String backgroundColor, String backgroundImage, boolean hideCta,
      boolean randomize, boolean isSingleChoice, boolean ctaEnabled, String ctaContainerColor,
      String ctaBackgroundColor, String ctaColor, double progress, List<GoalChoice> choices) {
    this.key = key;
    this.title = title;
    this.subtitle = subtitle;
    this.titleColor = titleColor;
    this.subtitleColor = subtitleColor;
    this.backgroundColor = backgroundColor;
    this.backgroundImage = backgroundImage;
    this.hideCta = hideCta;
    this.randomize = randomize;
    this.isSingleChoice = isSingleChoice;
    this.ctaEnabled = ctaEnabled;
    this.ctaContainerColor = ctaContainerColor;
    this.ctaBackgroundColor = ctaBackgroundColor;
    this.ctaColor = ctaColor;
    this.progress = progress;
    this.choices = choices;
  }

  @Override
  public final String getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public final String getBackgroundImage() {
    return backgroundImage;
  }

  @Override
  public final List<GoalChoice> getChoices() {
    return choices;
  }

  @Override
  public final String getCtaBackgroundColor() {
    return ctaBackgroundColor;
  }

  @Override
  public final String getCtaColor() {
    return ctaColor;
  }

  @Override
  public final String getCtaContainerColor() {
    return ctaContainerColor;
  }

  @Override
  public final boolean isCtaEnabled() {
    return ctaEnabled;
  }

  @Override
  public final boolean shouldHideCta() {
    return hideCta;
  }

  @Override
  public final boolean isSingleChoice() {
    return isSingleChoice;
  }

  @Override
  public final String getKey() {
    return key;
  }

  @Override
  public final double getProgress() {
    return progress;
  }

  @Override
  public final boolean shouldRandomize() {
    return randomize;
  }

  @Override
  public final String getSubtitle() {
    return subtitle;
  }

  @Override
  public final String getSubtitleColor() {
    return subtitleColor;
  }

  @Override
  public final String getTitle() {
    return title;
  }

  @Override
  public final String getTitleColor() {
    return titleColor;
  }

  @Override
  public final GoalStepMultiChoiceStateBuilder toBuilder() {
    return new GoalStepMultiChoiceStateBuilder(this);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ThemeConfig through its getters, so another implementation with the
    // same values is equal to this one.
    if (o instanceof ThemeConfig) {
      ThemeConfig that = (ThemeConfig) o;
      return this.key.equals(that.getKey())
          && this.title.equals(that.getTitle())
          && this.subtitle.equals(that.getSubtitle())
          && this.titleColor.equals(that.getTitleColor())
          && this.subtitleColor.equals(that.getSubtitleColor())
          && this.backgroundColor.equals(that.getBackgroundColor())
          && this.backgroundImage.equals(that.getBackgroundImage())
          && this.hideCta == that.shouldHideCta()
          && this.randomize == that.shouldRandomize()
          && this.isSingleChoice == that.isSingleChoice()
          && this.ctaEnabled == that.isCtaEnabled()
          && this.ctaContainerColor.equals(that.getCtaContainerColor())
          && this.ctaBackgroundColor.equals(that.getCtaBackgroundColor())
          && this.ctaColor.equals(that.getCtaColor())
          && Double.doubleToLongBits(this.progress) == Double.doubleToLongBits(that.getProgress())
          && this.choices.equals(that.getChoices());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash;
    // booleans add 1231 for true and 1237 for false.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= subtitle.hashCode();
    h$ *= 1000003;
    h$ ^= titleColor.hashCode();
    h$ *= 1000003;
    h$ ^= subtitleColor.hashCode();
    h$ *= 1000003;
    h$ ^= backgroundColor.hashCode();
    h$ *= 1000003;
    h$ ^= backgroundImage.hashCode();
    h$ *= 1000003;
    h$ ^= hideCta ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= randomize ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isSingleChoice ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= ctaEnabled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= ctaContainerColor.hashCode();
    h$ *= 1000003;
    h$ ^= ctaBackgroundColor.hashCode();
    h$ *= 1000003;
    h$ ^= ctaColor.hashCode();
    h$ *= 1000003;
    // Folds the 64 bits of progress into an int as Double.hashCode does, by XORing the high half
    // into the low half. For 0.5 the bits are 0x3FE0000000000000, the high half is 0x3FE00000, the
    // low half is 0, so 0x3FE00000 is mixed in.
    h$ ^= (int) ((Double.doubleToLongBits(progress) >>> 32) ^ Double.doubleToLongBits(progress));
    h$ *= 1000003;
    // Relies on the List hash contract, so the same choices in another order give a different
    // hash.
    h$ ^= choices.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "GoalStepMultiChoiceState{" +
        "key=" + key + ", " +
        "title=" + title + ", " +
        "subtitle=" + subtitle + ", " +
        "titleColor=" + titleColor + ", " +
        "subtitleColor=" + subtitleColor + ", " +
        "backgroundColor=" + backgroundColor + ", " +
        "backgroundImage=" + backgroundImage + ", " +
        "hideCta=" + hideCta + ", " +
        "randomize=" + randomize + ", " +
        "isSingleChoice=" + isSingleChoice + ", " +
        "ctaEnabled=" + ctaEnabled + ", " +
        "ctaContainerColor=" + ctaContainerColor + ", " +
        "ctaBackgroundColor=" + ctaBackgroundColor + ", " +
        "ctaColor=" + ctaColor + ", " +
        "progress=" + progress + ", " +
        "choices=" + choices +
        "}";
  }

  /**
   * Boxed fields let null mean unset. The copying constructor starts complete; the empty one
   * leaves every field to be set before build.
   */
  public static final class GoalStepMultiChoiceStateBuilder extends Builder {
    public String key;
    public String title;
    public String subtitle;
    public String titleColor;
    public String subtitleColor;
    public String backgroundColor;
    public String backgroundImage;
    public Boolean hideCta;
    public Boolean randomize;
    public Boolean isSingleChoice;
    public Boolean ctaEnabled;
    public String ctaContainerColor;
    public String ctaBackgroundColor;
    public String ctaColor;
    /**
     * Boxed like the other primitives so that null marks progress as not yet set.
     */
    public Double progress;
    public List<GoalChoice> choices;

    /**
     * Empty builder: every field starts unset.
     */
    public GoalStepMultiChoiceStateBuilder() {
    }

    /**
     * Copies each value through the getters; choices is the same list object as the source's, so
     * the built state and the source share it. Primitives are boxed here and are therefore never
     * null after this constructor.
     */
    public GoalStepMultiChoiceStateBuilder(ThemeConfig source) {
      this.key = source.getKey();
      this.title = source.getTitle();
      this.subtitle = source.getSubtitle();
      this.titleColor = source.getTitleColor();
      this.subtitleColor = source.getSubtitleColor();
      this.backgroundColor = source.getBackgroundColor();
      this.backgroundImage = source.getBackgroundImage();
      this.hideCta = source.shouldHideCta();
      this.randomize = source.shouldRandomize();
      this.isSingleChoice = source.isSingleChoice();
      this.ctaEnabled = source.isCtaEnabled();
      this.ctaContainerColor = source.getCtaContainerColor();
      this.ctaBackgroundColor = source.getCtaBackgroundColor();
      this.ctaColor = source.getCtaColor();
      this.progress = source.getProgress();
      this.choices = source.getChoices();
    }

    /**
     * Every unset field is named, in declaration order: with key and choices unset the message is
     * "Missing required properties: key choices". The unboxing in the constructor call below is
     * reached only once all boxed fields are known to be non-null.
     */
    @Override
    public final GoalStepMultiChoiceState build() {
      String missing = "";
      if (key == null) {
        missing += " key";
      }
      if (title == null) {
        missing += " title";
      }
      if (subtitle == null) {
        missing += " subtitle";
      }
      if (titleColor == null) {
        missing += " titleColor";
      }
      if (subtitleColor == null) {
        missing += " subtitleColor";
      }
      if (backgroundColor == null) {
        missing += " backgroundColor";
      }
      if (backgroundImage == null) {
        missing += " backgroundImage";
      }
      if (hideCta == null) {
        missing += " hideCta";
      }
      if (randomize == null) {
        missing += " randomize";
      }
      if (isSingleChoice == null) {
        missing += " isSingleChoice";
      }
      if (ctaEnabled == null) {
        missing += " ctaEnabled";
      }
      if (ctaContainerColor == null) {
        missing += " ctaContainerColor";
      }
      if (ctaBackgroundColor == null) {
        missing += " ctaBackgroundColor";
      }
      if (ctaColor == null) {
        missing += " ctaColor";
      }
      if (progress == null) {
        missing += " progress";
      }
      if (choices == null) {
        missing += " choices";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new GoalStepMultiChoiceState(
          key,
          title,
          subtitle,
          titleColor,
          subtitleColor,
          backgroundColor,
          backgroundImage,
          hideCta,
          randomize,
          isSingleChoice,
          ctaEnabled,
          ctaContainerColor,
          ctaBackgroundColor,
          ctaColor,
          progress,
          choices);
    }

    /**
     * Rejects null at once, so the caller gets a NullPointerException at the call site instead of
     * an IllegalStateException later in build().
     */
    @Override
    public final GoalStepMultiChoiceStateBuilder setChoices(List<GoalChoice> choices) {
      if (choices == null) {
        throw new NullPointerException("Null choices");
      }
      this.choices = choices;
      return this;
    }

    /**
     * The string setters share this pattern: null throws at once, otherwise the field is set and
     * the builder returned for chaining.
     */
    @Override
    public final GoalStepMultiChoiceStateBuilder setSubtitle(String subtitle) {
      if (subtitle == null) {
        throw new NullPointerException("Null subtitle");
      }
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public final GoalStepMultiChoiceStateBuilder setSubtitleColor(String subtitleColor) {
      if (subtitleColor == null) {
        throw new NullPointerException("Null subtitleColor");
      }
      this.subtitleColor = subtitleColor;
      return this;
    }

    @Override
    public final GoalStepMultiChoiceStateBuilder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public final GoalStepMultiChoiceStateBuilder setTitleColor(String titleColor) {
      if (titleColor == null) {
        throw new NullPointerException("Null titleColor");
      }
      this.titleColor = titleColor;
      return this;
    }

    /**
     * Primitive boolean parameters are autoboxed, so these setters can never store null and need
     * no check.
     */
    @Override
    public final GoalStepMultiChoiceStateBuilder setSingleChoice(boolean isSingleChoice) {
      this.isSingleChoice = isSingleChoice;
      return this;
    }

    @Override
    public final GoalStepMultiChoiceStateBuilder setHideCta(boolean hideCta) {
      this.hideCta = hideCta;
      return this;
    }

    /**
     * Fields without a setter here, such as key, progress or the cta colors, can be set through
     * the public fields.
     */
    @Override
    public final GoalStepMultiChoiceStateBuilder setCtaEnabled(boolean ctaEnabled) {
      this.ctaEnabled = ctaEnabled;
      return this;
    }
  }
}
