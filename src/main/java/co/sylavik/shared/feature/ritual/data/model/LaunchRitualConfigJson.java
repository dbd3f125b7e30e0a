/*
 * Holds the title, resource paths and theme colors for a ritual launch screen, and its validate
 * method checks the six color strings against the color pattern. Validation changes the object in
 * place: each color field is replaced by its nullToEmpty result before the check runs, so the
 * object keeps those values after validate returns.
 */
package co.sylavik.shared.feature.ritual.data.model;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

/**
 * Only the six color fields are normalized and checked; title and the two resource paths are never
 * touched by validate.
 */
public class LaunchRitualConfigJson implements Validatable{

    public String title;

    public String currentCellResourcePath;

    public String currentCellTextColor;

    public String ritualDetailsTextColor;

    public String currentCellButtonTopColor;

    public String currentCellButtonBottomColor;

    public String ritualDetailsButtonTopColor;

    public String ritualDetailsButtonBottomColor;

    public String ritualDetailsResourcePath;

    @Override
    public void validate() throws RuntimeException {
        // Normalize the theme colors before checking them against the color pattern
        currentCellTextColor = StringUtils.nullToEmpty(currentCellTextColor);
        ritualDetailsTextColor = StringUtils.nullToEmpty(ritualDetailsTextColor);
        currentCellButtonTopColor = StringUtils.nullToEmpty(currentCellButtonTopColor);
        ritualDetailsButtonTopColor = StringUtils.nullToEmpty(ritualDetailsButtonTopColor);
        currentCellButtonBottomColor = StringUtils.nullToEmpty(currentCellButtonBottomColor);
        ritualDetailsButtonBottomColor = StringUtils.nullToEmpty(ritualDetailsButtonBottomColor);

        // Each check gets the field name as its first argument, so a failure can report which of
        // the six colors broke the pattern.
        CommonUtils.checkColorPattern("currentCellTextColor", currentCellTextColor);
        CommonUtils.checkColorPattern("ritualDetailsTextColor", ritualDetailsTextColor);
        CommonUtils.checkColorPattern("currentCellButtonTopColor", currentCellButtonTopColor);
        CommonUtils.checkColorPattern("ritualDetailsButtonTopColor", ritualDetailsButtonTopColor);
        CommonUtils.checkColorPattern("currentCellButtonBottomColor", currentCellButtonBottomColor);
        CommonUtils.checkColorPattern("ritualDetailsButtonBottomColor", ritualDetailsButtonBottomColor);
    }
}
