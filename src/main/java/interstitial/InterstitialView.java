/*
 * Lists what a presenter can show on the interstitial screen: progress, a participant count,
 * texts, options, errors, reward and congratulation screens, and closing.
 */
package interstitial;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

import java.util.List;

import app.discussion.model.PostModel;
import mvp.View2;

public interface InterstitialView extends View2 {

    void showProgress();

    void showPledgedCount(int totalParticipants);

    void showSubtitle(String subtitle);

    void showTitle(String title);

    void showMessage(String message);

    void showOptions(List<String> options);

    void showError(String errorTitle, String errorMessage);

    /**
     * InterstitialListener passes the presenter's pending screen here.
     */
    void showRewardScreen(PostModel pendingScreen);

    void close();

    void showCongratScreen(Screen congrat);
}
