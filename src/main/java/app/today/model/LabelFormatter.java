/*
 * Turns a skill level type into a display label.
 */
package app.today.model;

import co.sylavik.shared.data.enums.SkillLevelType;

public interface LabelFormatter {

    String formatLabel(SkillLevelType cardType);
}
