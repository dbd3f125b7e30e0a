/*
 * Continuation with behaviour picked by type, and the boolean's meaning depends on the type. Type
 * 0 is the last stage of UserAuthManager.signOutUser, runs on the UI thread, and wipes the local
 * identity. Type 1 refreshes every stored training and completes when all refreshes have
 * completed. Other types close the intro screen when the flag is set and the loaded state is a
 * notify-me state.
 */
package auth;

import app.challenge6.ChallengeViewState;
import app.storage2.UserStorage;
import app.galdalia.RefreshTrainingsFunction;
import app.galdalia.GaldaLiaStrategy;
import app.challenge6.SolneZoIntroPresenter;
import events.NotificationEvent;
import tasks.Continuation;
import tasks.Task;

import java.util.List;
import java.util.stream.Collectors;

public final class SignOutStep implements Continuation {
    public final boolean keepWasSignedOut;
    public final Object target;
    public final int type;

    public SignOutStep(int i4, Object obj, boolean z) {
        this.type = i4;
        this.target = obj;
        this.keepWasSignedOut = z;
    }

    @Override
    public final Object then(Task task2) {
        switch (this.type) {
            case 0: {
                UserAuthManager userAuthManager = (UserAuthManager) this.target;
                UserStorage userStorage = userAuthManager.userStore;
                // Set only for forced sign-outs, and written before anything is cleared.
                if (this.keepWasSignedOut) {
                    userStorage.preferences.putBoolean("wasUserForceSignedOut", true);
                }
                // With no stored auth uid, AuthStep type 0 later signs in anonymously rather than
                // forcing another sign-out.
                userStorage.preferences.putString("auth_Uid", null);
                userAuthManager.clearSession();
                userStorage.setUserId(null);
                userStorage.preferences.putString("profilePictureUrl", null);
                userAuthManager.profilePicture.deletePicture();
                userAuthManager.remote.clearSession();
                return NotificationEvent.INSTANCE;
            }
            case 1: {
                GaldaLiaStrategy galdaLiaStrategy = (GaldaLiaStrategy) this.target;
                // The flag is handed to each RefreshTrainingsFunction.
                return Task.whenAll((List) galdaLiaStrategy.trainingStore.getAllTrainings().stream().map(new RefreshTrainingsFunction(galdaLiaStrategy, this.keepWasSignedOut)).collect(Collectors.toList()));
            }
            default: {
                SolneZoIntroPresenter solneZoIntroPresenter = (SolneZoIntroPresenter) this.target;
                solneZoIntroPresenter.getClass();
                ChallengeViewState challengeViewState = (ChallengeViewState) task2.getResult();
                if (this.keepWasSignedOut && (challengeViewState instanceof ChallengeViewState.NotifyMeState)) {
                    solneZoIntroPresenter.onCloseClicked();
                }
                return null;
            }
        }
    }
}
