/*
 * Holds the request values for one fetch as final fields and exposes them through the getters of
 * DravoVioFetchParamsBase, giving them value semantics. equals compares against any
 * DravoVioFetchParamsBase by calling its getters, and hashCode mixes the same eleven fields, so
 * equal instances hash alike. toString prints every field by name.
 */
package app.sync.remote;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable parameters for one skill track fetch. dravoVioId and lang are required. The other
 * reference fields may be null, except that equals and hashCode dereference userProperties.
 */
public final class DravoVioFetchParams extends DravoVioFetchParamsBase {
  public final String dravoVioId;

  public final String contentExperimentName;

  /**
   * major and minor are plain ints with no range check. They are compared with == and folded into
   * the hash as their raw values.
   */
  public final int major;

  public final int minor;

  public final String lang;

  /**
   * Boxed, so null is allowed. A null and an Integer of 0 are different values to equals, though
   * both contribute 0 to hashCode.
   */
  public final Integer numberOfSkillsRequested;

  public final boolean limitSkillLevelsToFirstGoal;

  public final boolean limitSkillLevelsToFirstSkill;

  /**
   * Declared as Map although the constructor only accepts a HashMap. The reference is stored as
   * given, so later changes through the caller's map or through getUserProperties show up in
   * equals, hashCode and toString.
   */
  public final Map<String, String> userProperties;

  public final String skillIdInProgress;

  public final String blueprintId;

  public DravoVioFetchParams(
      String dravoVioId,
      String contentExperimentName,
      int major,
      int minor,
      String lang,
      Integer numberOfSkillsRequested,
      boolean limitSkillLevelsToFirstGoal,
      boolean limitSkillLevelsToFirstSkill,
      HashMap<String, String> userProperties,
      String skillIdInProgress,
      String blueprintId) {
    // The null checks throw before the constructor returns, so no instance ever exists with a null
    // dravoVioId or lang.
    if (dravoVioId == null) {
      throw new NullPointerException("Null dravoVioId");
    }
    this.dravoVioId = dravoVioId;
    this.contentExperimentName = contentExperimentName;
    this.major = major;
    this.minor = minor;
    if (lang == null) {
      throw new NullPointerException("Null lang");
    }
    this.lang = lang;
    this.numberOfSkillsRequested = numberOfSkillsRequested;
    this.limitSkillLevelsToFirstGoal = limitSkillLevelsToFirstGoal;
    this.limitSkillLevelsToFirstSkill = limitSkillLevelsToFirstSkill;
    this.userProperties = userProperties;
    this.skillIdInProgress = skillIdInProgress;
    this.blueprintId = blueprintId;
  }

  @Override
  public final String getDravoVioId() {
    return dravoVioId;
  }

  @Override
  public final String getContentExperimentName() {
    return contentExperimentName;
  }

  @Override
  public final int getMajor() {
    return major;
  }

  @Override
  public final int getMinor() {
    return minor;
  }

  @Override
  public final String getLang() {
    return lang;
  }

  @Override
  public final Integer getNumberOfSkillsRequested() {
    return numberOfSkillsRequested;
  }

  @Override
  public final boolean getLimitSkillLevelsToFirstGoal() {
    return limitSkillLevelsToFirstGoal;
  }

  @Override
  public final boolean getLimitSkillLevelsToFirstSkill() {
    return limitSkillLevelsToFirstSkill;
  }

  @Override
  public final Map<String, String> getUserProperties() {
    return userProperties;
  }

  @Override
  public final String getSkillIdInProgress() {
    return skillIdInProgress;
  }

  @Override
  public final String getBlueprintId() {
    return blueprintId;
  }

  /**
   * Null fields print as the text null, so a missing blueprintId shows as blueprintId=null.
   */
  @Override
  public final String toString() {
    return "DravoVioFetchParams{"
        + "dravoVioId=" + dravoVioId
        + ", contentExperimentName=" + contentExperimentName
        + ", major=" + major
        + ", minor=" + minor
        + ", lang=" + lang
        + ", numberOfSkillsRequested=" + numberOfSkillsRequested
        + ", limitSkillLevelsToFirstGoal=" + limitSkillLevelsToFirstGoal
        + ", limitSkillLevelsToFirstSkill=" + limitSkillLevelsToFirstSkill
        + ", userProperties=" + userProperties
        + ", skillIdInProgress=" + skillIdInProgress
        + ", blueprintId=" + blueprintId
        + "}";
  }

  /**
   * Accepts any DravoVioFetchParamsBase and reads the other side only through its getters.
   * Nullable fields count as equal when both sides are null.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null argument fails instanceof, so equals(null) returns false without touching any field.
    if (o instanceof DravoVioFetchParamsBase) {
      DravoVioFetchParamsBase that = (DravoVioFetchParamsBase) o;
      // Fields are compared in declaration order, and && stops at the first mismatch. If the other
      // side's getters for dravoVioId, lang or userProperties return null, the result is simply
      // false.
      return (this.dravoVioId.equals(that.getDravoVioId()))
          && ((this.contentExperimentName == null) ? (that.getContentExperimentName() == null) : this.contentExperimentName.equals(that.getContentExperimentName()))
          && (this.major == that.getMajor())
          && (this.minor == that.getMinor())
          && (this.lang.equals(that.getLang()))
          && ((this.numberOfSkillsRequested == null) ? (that.getNumberOfSkillsRequested() == null) : this.numberOfSkillsRequested.equals(that.getNumberOfSkillsRequested()))
          && (this.limitSkillLevelsToFirstGoal == that.getLimitSkillLevelsToFirstGoal())
          && (this.limitSkillLevelsToFirstSkill == that.getLimitSkillLevelsToFirstSkill())
          && (this.userProperties.equals(that.getUserProperties()))
          && ((this.skillIdInProgress == null) ? (that.getSkillIdInProgress() == null) : this.skillIdInProgress.equals(that.getSkillIdInProgress()))
          && ((this.blueprintId == null) ? (that.getBlueprintId() == null) : this.blueprintId.equals(that.getBlueprintId()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in the same way: multiply by 1000003, then XOR in the field's hash,
    // with null as 0. After two steps h is 1000003 ^ dravoVioId.hashCode(). The field order
    // changes the hash value, but it must cover the same fields that equals compares.
    int h$ = 1;
    // Java int multiplication wraps on overflow, so no step throws, and large products just lose
    // their high bits.
    h$ *= 1000003;
    h$ ^= dravoVioId.hashCode();
    h$ *= 1000003;
    h$ ^= (contentExperimentName == null) ? 0 : contentExperimentName.hashCode();
    h$ *= 1000003;
    h$ ^= major;
    h$ *= 1000003;
    h$ ^= minor;
    h$ *= 1000003;
    h$ ^= lang.hashCode();
    h$ *= 1000003;
    h$ ^= (numberOfSkillsRequested == null) ? 0 : numberOfSkillsRequested.hashCode();
    h$ *= 1000003;
    // The booleans use 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
    h$ ^= limitSkillLevelsToFirstGoal ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= limitSkillLevelsToFirstSkill ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= userProperties.hashCode();
    h$ *= 1000003;
    h$ ^= (skillIdInProgress == null) ? 0 : skillIdInProgress.hashCode();
    h$ *= 1000003;
    h$ ^= (blueprintId == null) ? 0 : blueprintId.hashCode();
    return h$;
  }

}
