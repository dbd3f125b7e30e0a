/*
 * View that can show a generic overlay step, a banner, a full-screen dialog or a screen;
 * executeStep picks banner or dialog by display type.
 */
package app.tutorial.shape;

import co.sylavik.shared.ruleengine.data.congrat.Screen;
import message.BubbleMessage;
import message.FullScreenMessage;
import message.OverlayMessage;

public interface TutorialStepListener extends TutorialView {
    void showStep(OverlayMessage overlay, boolean onTop);

    void showBanner(BubbleMessage message);

    void showDialog(FullScreenMessage message);

    void showScreen(Screen screen);
}
