/*
 * Defines the action types JournalPictureHost is parameterised with: a fixed enum of choices
 * without data, plus abstract actions that carry text or a screen.
 */
package app.callbacks4;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

public interface PictureDialogAction {

  abstract class TextAction implements PictureDialogAction {
    public abstract String getText();
  }

  enum Choice implements PictureDialogAction {
    DISMISS,
    OPEN_SETTINGS,
    SHOW_PHOTO_LIBRARY,
    CONTACT_SUPPORT,
    REQUEST_CAMERA_ACCESS,
    SELECT_MAIN_PICTURE,
    SELECT_MERGED_MAIN_AND_SELFIE_PICTURE
  }

  abstract class ScreenAction implements PictureDialogAction {
    public abstract Screen getScreen();
  }
}
