/*
 * View for congrat screens: beyond post actions, shows a rule-engine Screen, a text message or a
 * featured post.
 */
package congrat;

import app.discussion.model.PostModel;
import app.postaction.PostActionView;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

public interface CongratView extends PostActionView {
    void showScreen(Screen screen);

    void showMessage(String message);

    void showFeature(PostModel post);
}
