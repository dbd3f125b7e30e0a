/*
 * Tells onboarding screens apart from interstitial screens; it has exactly two constants.
 */
package app.screens;

public enum ScreenType {
  ONBOARDING_SCREEN, INTERSTITIAL_SCREEN
}
