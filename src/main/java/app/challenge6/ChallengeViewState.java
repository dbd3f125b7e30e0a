/*
 * Turns each intro-screen situation into a fixed series of ChallengeIntroView calls: a caller
 * picks one ChallengeViewState and passes the view to apply. The two Fabulous states need no data
 * and end by showing retry and the empty state themselves. The other seven extend
 * BaseChallengeState, carry a SolneZoSnapshot and call applyDefaults after their fixed settings so
 * that status and host details come from the snapshot. Each of those seven then finishes with
 * either showJoinButton or showCloseButton. Every field in these states is final, so one instance
 * always produces the same sequence of calls for the same snapshot.
 */
package app.challenge6;

import live.model.SolneZoSnapshot;

public interface ChallengeViewState {

    /**
     * Implementations only issue calls on view and keep nothing from it; the screen's whole
     * configuration is set in this one pass.
     */
    void apply(ChallengeIntroView view);

    /**
     * Base for the live-challenge states; subclasses set their fixed options first and then call
     * applyDefaults to render the snapshot.
     */
    abstract class BaseChallengeState implements ChallengeViewState {
        /**
         * Read by applyDefaults without a null check, so a null snapshot passes the constructor
         * and fails only inside apply with a NullPointerException.
         */
        public final SolneZoSnapshot config;

        public BaseChallengeState(SolneZoSnapshot config, String source) {
            this.config = config;
        }

        /**
         * Final so that no state can change how snapshot status and host data are rendered.
         * Example: a snapshot whose hostingUserData is null gets showSolneZoStatus followed by
         * showEmptyState, and showChallengeInfo is not called.
         */
        public final void applyDefaults(ChallengeIntroView view) {
            SolneZoSnapshot config = this.config;
            view.showSolneZoStatus(config.challenge, config.status, config.position);
            // Host details and the empty state are mutually exclusive here: each call shows
            // exactly one of them.
            if (config.hostingUserData != null) {
                view.showChallengeInfo(config.hostingUserData);
            } else {
                view.showEmptyState();
            }
        }
    }

    /**
     * Fabulous-challenge join screen; it has no snapshot, so it calls showEmptyState directly
     * instead of applyDefaults.
     */
    final class FabulousJoinState implements ChallengeViewState {
        /**
         * When true, the join control is disabled.
         */
        public final boolean isClosed;

        public FabulousJoinState(boolean isClosed) {
            this.isClosed = isClosed;
        }

        @Override
        public final void apply(ChallengeIntroView view) {
            // The flag is inverted: isClosed true gives setJoinEnabled(false), false gives true.
            view.setJoinEnabled(!this.isClosed);
            view.showChallengeType(ChallengeType.FABULOUS_CHALLENGE);
            view.showInfoState(ChallengeInfoState.GOAL);
            view.showNotice(ChallengeNotice.GOAL_DESCRIPTION);
            view.showToolbarAction(ToolbarAction.HELP);
            // The bottom button is configured through showError by passing a ChallengeButtonType,
            // here JOIN.
            view.showError(ChallengeButtonType.JOIN);
            view.showCloseButton();
            view.showFriendList(ChallengeState.HIDDEN);
            view.showRetry();
            view.showEmptyState();
        }
    }

    /**
     * Same call sequence as FabulousJoinState, except join is always enabled and the bottom button
     * type is HOST.
     */
    final class FabulousHostState implements ChallengeViewState {
        @Override
        public final void apply(ChallengeIntroView view) {
            view.setJoinEnabled(true);
            view.showChallengeType(ChallengeType.FABULOUS_CHALLENGE);
            view.showInfoState(ChallengeInfoState.GOAL);
            view.showNotice(ChallengeNotice.GOAL_DESCRIPTION);
            view.showToolbarAction(ToolbarAction.HELP);
            view.showError(ChallengeButtonType.HOST);
            view.showCloseButton();
            view.showFriendList(ChallengeState.HIDDEN);
            view.showRetry();
            view.showEmptyState();
        }
    }

    /**
     * Live challenge open to join; the only snapshot-based state whose join-enabled value comes
     * from a field.
     */
    final class JoinState extends BaseChallengeState {
        public final boolean isHidden;

        public JoinState(boolean isHidden, SolneZoSnapshot config, String source) {
            super(config, source);
            this.isHidden = isHidden;
        }

        @Override
        public final void apply(ChallengeIntroView view) {
            // isHidden true disables joining; false enables it.
            view.setJoinEnabled(!this.isHidden);
            view.showChallengeType(ChallengeType.LIVE_CHALLENGE);
            view.showInfoState(ChallengeInfoState.GOAL);
            view.showNotice(ChallengeNotice.GOAL_DESCRIPTION);
            view.showToolbarAction(ToolbarAction.HELP);
            view.showError(ChallengeButtonType.JOIN);
            view.showFriendList(ChallengeState.HIDDEN);
            // Snapshot status and host details are applied after the fixed settings and before the
            // final showJoinButton call.
            applyDefaults(view);
            view.showJoinButton();
        }
    }

    /**
     * Live challenge the user is in: invite action in the toolbar, no bottom button, friend list
     * in CHALLENGE_JOINED mode, ending with the close button; it passes a null source.
     */
    final class JoinedState extends BaseChallengeState {
        public JoinedState(SolneZoSnapshot config) {
            super(config, null);
        }

        @Override
        public final void apply(ChallengeIntroView view) {
            view.setJoinEnabled(true);
            view.showChallengeType(ChallengeType.LIVE_CHALLENGE);
            view.showInfoState(ChallengeInfoState.GOAL);
            view.showNotice(ChallengeNotice.GOAL_DESCRIPTION);
            view.showToolbarAction(ToolbarAction.INVITE);
            view.showError(ChallengeButtonType.HIDDEN_BOTTOM_BUTTON);
            view.showFriendList(ChallengeState.CHALLENGE_JOINED);
            applyDefaults(view);
            view.showCloseButton();
        }
    }

    /**
     * Differs from JoinState only in that join is always enabled and the bottom button type is
     * NOTIFY_ME.
     */
    final class NotifyMeState extends BaseChallengeState {

        public NotifyMeState(SolneZoSnapshot config, String source) {
            super(config, source);
        }

        @Override
        public final void apply(ChallengeIntroView view) {
            view.setJoinEnabled(true);
            view.showChallengeType(ChallengeType.LIVE_CHALLENGE);
            view.showInfoState(ChallengeInfoState.GOAL);
            view.showNotice(ChallengeNotice.GOAL_DESCRIPTION);
            view.showToolbarAction(ToolbarAction.HELP);
            view.showError(ChallengeButtonType.NOTIFY_ME);
            view.showFriendList(ChallengeState.HIDDEN);
            applyDefaults(view);
            view.showJoinButton();
        }
    }

    /**
     * Goal screen for a closed challenge: join stays enabled, the bottom button is hidden and the
     * friend list uses CHALLENGE_CLOSED mode.
     */
    final class ClosedGoalState extends BaseChallengeState {

        public ClosedGoalState(SolneZoSnapshot config, String source) {
            super(config, source);
        }

        @Override
        public final void apply(ChallengeIntroView view) {
            view.setJoinEnabled(true);
            view.showChallengeType(ChallengeType.LIVE_CHALLENGE);
            view.showInfoState(ChallengeInfoState.GOAL);
            view.showNotice(ChallengeNotice.GOAL_DESCRIPTION);
            view.showToolbarAction(ToolbarAction.HELP);
            view.showError(ChallengeButtonType.HIDDEN_BOTTOM_BUTTON);
            view.showFriendList(ChallengeState.CHALLENGE_CLOSED);
            applyDefaults(view);
            view.showJoinButton();
        }
    }

    /**
     * Same sequence as JoinedState except the friend list uses NOTIFY_CONFIRMATION mode.
     */
    final class InviteState extends BaseChallengeState {

        public InviteState(SolneZoSnapshot config) {
            super(config, null);
        }

        @Override
        public final void apply(ChallengeIntroView view) {
            view.setJoinEnabled(true);
            view.showChallengeType(ChallengeType.LIVE_CHALLENGE);
            view.showInfoState(ChallengeInfoState.GOAL);
            view.showNotice(ChallengeNotice.GOAL_DESCRIPTION);
            view.showToolbarAction(ToolbarAction.INVITE);
            view.showError(ChallengeButtonType.HIDDEN_BOTTOM_BUTTON);
            view.showFriendList(ChallengeState.NOTIFY_CONFIRMATION);
            applyDefaults(view);
            view.showCloseButton();
        }
    }

    /**
     * Unlike ClosedGoalState, this disables joining, hides the toolbar action and switches the
     * info and notice to the closed texts, with an OK_LETS_GO bottom button.
     */
    final class ClosedChallengeState extends BaseChallengeState {

        public ClosedChallengeState(SolneZoSnapshot config, String source) {
            super(config, source);
        }

        @Override
        public final void apply(ChallengeIntroView view) {
            view.setJoinEnabled(false);
            view.showChallengeType(ChallengeType.LIVE_CHALLENGE);
            view.showInfoState(ChallengeInfoState.CHALLENGE_IS_CLOSED);
            view.showNotice(ChallengeNotice.CHALLENGE_ALREADY_CLOSED);
            view.showToolbarAction(ToolbarAction.HIDDEN_TOP_BUTTON);
            view.showError(ChallengeButtonType.OK_LETS_GO);
            view.showFriendList(ChallengeState.HIDDEN);
            applyDefaults(view);
            view.showJoinButton();
        }
    }

    /**
     * Parallels ClosedChallengeState, with join disabled and the toolbar action hidden, but uses
     * the opening-soon info, the will-open notice and a LETS_DO_IT button.
     */
    final class OpeningSoonState extends BaseChallengeState {

        public OpeningSoonState(SolneZoSnapshot config, String source) {
            super(config, source);
        }

        @Override
        public final void apply(ChallengeIntroView view) {
            view.setJoinEnabled(false);
            view.showChallengeType(ChallengeType.LIVE_CHALLENGE);
            view.showInfoState(ChallengeInfoState.CHALLENGE_OPENING_SOON);
            view.showNotice(ChallengeNotice.CHALLENGE_WILL_OPEN);
            view.showToolbarAction(ToolbarAction.HIDDEN_TOP_BUTTON);
            view.showError(ChallengeButtonType.LETS_DO_IT);
            view.showFriendList(ChallengeState.HIDDEN);
            applyDefaults(view);
            view.showJoinButton();
        }
    }
}
