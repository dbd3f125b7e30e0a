/*
 * Tooltip outcomes; TabsPresenter.handleTooltipResult branches on their ordinals, so their order
 * matters.
 */
package app.tabs.navigation;

public enum TooltipStatus {
    SUCCESS,
    ALREADY_SELECTED,
    PRESENTING_ANOTHER_TOOLTIP,
    TAB_MISSING
}
