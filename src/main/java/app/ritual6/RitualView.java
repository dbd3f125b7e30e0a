/*
 * Screen operations called by the presenter's view actions. In this package, RitualModeConsumer
 * calls showRitualPrompt, closeDrawer, showLoading and showRitualUndefined, and
 * WeeklyChallengeConsumer calls showDialog2 and showChallengeDetails. Each action receives a View2
 * and casts it to RitualView, so the attached view must implement this interface.
 */
package app.ritual6;

import feed.FeedId;
import mvp.View2;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;

import java.util.Optional;

public interface RitualView extends View2 {

    void closeDrawer();

    void showEmptyState3();

    void showRitualUndefined();

    void showRitualDialog(
            String type,
            Optional challengename,
            boolean isForced
    );

    void showDravoVio(String dravoVioId);

    void showRitualConfirm(
            SkillLevel trackLevel,
            String challengeFeedId,
            String ritualName);

    void showChallengeList();

    void showOfflineMessage();

    void showRitualAlarm();

    void showWeeklyChallenge();

    void showRitualPrompt(String type, Optional dravoVio);

    void showDravoVioDetails(SkillLevel dravoVio);

    void showChallengeDetails(DravoVio dravoVio);

    void showRitualError(String errorTitle, String errorMessage);

    /**
     * WeeklyChallengeConsumer passes its extra value here, and on the openDravoVioOrChallenge path
     * it is always empty.
     */
    void showDialog2(String challengeUid, Optional<String> sessionId);

    void showRetry();

    void showLoading();

    void showDeepLinkCard(FeedId feedId, Optional groupId);

    void showLoading2();

    void hideLoading();

    void dismissDialog3();

}
