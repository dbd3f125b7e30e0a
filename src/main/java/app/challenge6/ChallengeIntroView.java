/*
 * View contract for the challenge intro screen. It shows or hides the loading indicator and the
 * close, back and join controls, and it renders content pieces such as title, description, image,
 * CTA color and share text. It also switches among info, notice, error, empty, retry, success and
 * status displays.
 */
package app.challenge6;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import live.model.HostingUserDataValue;
import live.model.SolneZo;
import mvp.View2;

public interface ChallengeIntroView extends View2 {
    void close();

    void hideCloseButton();

    void hideJoinButton();

    void hideLoading();

    void setJoinEnabled(boolean enabled);

    void showBackButton();

    void showChallengeInfo(HostingUserDataValue hostingUserDataValue);

    void showChallengeStatus(ChallengeJoinMode challengeJoinMode, boolean enabled);

    void showChallengeType(ChallengeType challengeType);

    void showCloseButton();

    /**
     * showContent receives the whole ChallengeIntroContent at once, while showTitle,
     * showDescription, showImage and showCtaColor set single pieces.
     */
    void showContent(ChallengeIntroContent challengeIntroContent);

    void showCtaColor(String text, String color);

    void showDescription(String text);

    void showEmptyState();

    void showError(ChallengeButtonType challengeButtonType);

    void showFriendList(ChallengeState challengeState);

    void showGoalPicker();

    void showGoalState(String text, ChallengeJoinMode challengeJoinMode);

    void showImage(String imageUrl);

    void showInfoState(ChallengeInfoState challengeInfoState);

    void showInviteScreen();

    void showJoinButton();

    void showSolneZoStatus(SolneZo solneZo, SolneZoStatus solneZoStatus, int count);

    void showLoading();

    void showNotice(ChallengeNotice challengeNotice);

    void showRetry();

    void showShareText(String text);

    void showSuccess();

    void showTitle(String title);

    void showToolbarAction(ToolbarAction toolbarAction);
}
