package app.challenge6;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

import java.util.AbstractMap;
import java.util.Optional;

import app.callbacks4.MultiActionHandler;
import live.model.SolneZoModel;
import live.model.SolneZoSnapshot;
import app.sync.model.SyncSnapshot;
import tasks.Continuation;
import tasks.Task;

/**
 * The mode selects which continuation step this instance performs. Mode 4, and any mode not
 * listed, maps the challenge lookup result to a view state.
 */
public final class ChallengeStateMapper implements Continuation {
    public final int mode;
    public final SolneZoIntroPresenter owner;

    public ChallengeStateMapper(SolneZoIntroPresenter solneZoIntroPresenter, int mode) {
        this.mode = mode;
        this.owner = solneZoIntroPresenter;
    }

    @Override
    public final Object then(Task task) {
        int mode = this.mode;
        SolneZoIntroPresenter solneZoIntroPresenter = this.owner;
        switch (mode) {
            case 0: {
                solneZoIntroPresenter.withView(new MultiActionHandler(solneZoIntroPresenter, 14));
                return null;
            }
            case 3: {
                // Without a feed id, the mapping step receives an empty Optional and yields
                // DefaultJoinState, unless the presenter came from a deeplink.
                Task challengeTask = solneZoIntroPresenter.feedId != null ? solneZoIntroPresenter.challengeRepository.findChallenge(solneZoIntroPresenter.feedId) : Task.forResult(Optional.empty());
                return challengeTask.continueWith(new ChallengeStateMapper(solneZoIntroPresenter, 4), Task.UI_THREAD_EXECUTOR);
            }
            case 2: {
                SyncSnapshot syncSnapshot = (SyncSnapshot)task.getResult();
                // Id and name both stay "N/A" when the snapshot equals EMPTY.
                String userId = "N/A";
                String userName = userId;
                if (!syncSnapshot.equals(SyncSnapshot.BLANK)) {
                    userId = syncSnapshot.getUser().getUid();
                    userName = syncSnapshot.getUser().getName();
                }
                // This writes into the presenter's shared analytics map, which the join-click
                // event sends later. The snapshot passes through unchanged.
                AbstractMap<String, Object> analyticsParams = solneZoIntroPresenter.analyticsParams;
                analyticsParams.put("Value", userId);
                analyticsParams.put("Name", userName);
                return syncSnapshot;
            }
            case 1: {
                return solneZoIntroPresenter.eventTracker.load(solneZoIntroPresenter.challengePictureUrl);
            }
            default:
        }
        Optional optional = (Optional)task.getResult();
        boolean isPartOfOnboarding = solneZoIntroPresenter.isPartOfOnboarding;
        // A deeplink yields the host state whatever the lookup returned.
        if (solneZoIntroPresenter.navigatedFromDeeplink) {
            return new ChallengeViewState.HostState();
        }
        if (!optional.isPresent()) {
            return new ChallengeViewState.DefaultJoinState(isPartOfOnboarding);
        }
        SolneZoSnapshot solneZoSnapshot = (SolneZoSnapshot)optional.get();
        String subtitle = ((SolneZoModel)solneZoSnapshot.challenge).dravoVioId;
        subtitle = solneZoIntroPresenter.dependencies.manager.getDravoVioInfo(subtitle).getSubtitle();
        // A status with no entry in this map lands in the default branch and throws.
        int[] statusMap = SolneZoStatusMap.$SwitchMap$co$sylavik$shared$manager$liveskilltrack$data$SolneZoStatus;
        SolneZoStatus solneZoStatus = solneZoSnapshot.status;
        switch (statusMap[solneZoStatus.ordinal()]) {
            default: {
                throw new IllegalStateException("Unhandled status=" + solneZoStatus.name());
            }
            case 5: {
                if (isPartOfOnboarding) {
                    return new ChallengeViewState.ClosedChallengeState(solneZoSnapshot, subtitle);
                }
                return new ChallengeViewState.ClosedGoalState(solneZoSnapshot, subtitle);
            }
            case 4: {
                if (isPartOfOnboarding) {
                    return new ChallengeViewState.OpeningSoonState(solneZoSnapshot, subtitle);
                }
                return new ChallengeViewState.InviteState(solneZoSnapshot);
            }
            case 3: {
                if (isPartOfOnboarding) {
                    return new ChallengeViewState.OpeningSoonState(solneZoSnapshot, subtitle);
                }
                return new ChallengeViewState.NotifyMeState(solneZoSnapshot, subtitle);
            }
            case 2: {
                if (isPartOfOnboarding) {
                    return new ChallengeViewState.JoinState(true, solneZoSnapshot, subtitle);
                }
                return new ChallengeViewState.JoinedState(solneZoSnapshot);
            }
            case 1: 
        }
        // Status case 1 falls through to here and uses the onboarding flag as is. Case 2 always
        // passes true during onboarding.
        return new ChallengeViewState.JoinState(isPartOfOnboarding, solneZoSnapshot, subtitle);
    }
}
