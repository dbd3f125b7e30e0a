/*
 * Abstract contract for the ritual presenter over RitualView, which AlneVel implements. Besides
 * the abstract operations, it supplies onSignedIn, which ignores the token and calls
 * refreshScreen.
 */
package app.ritual6;

import tasks.Task;

import mvp.BasePresenter;

import auth.AuthProvider;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.RitualType;

import java.util.Optional;

public abstract class AlneVelBase extends BasePresenter<RitualView> {

    public abstract void openDravoVioOrChallenge(
            Optional dravoVioId,
            Optional challengeFeedId,
            Optional offer,
            boolean showDialog
    );

    public abstract void markDravoVioShown(String dravoVioId);

    public abstract void clearForceSignOut();

    public abstract Task<SkillLevel> fetchCurrentDravoVio();

    public abstract Task<Void> loadRitualData();

    public abstract void refreshScreen();

    public abstract void checkRitualAlarm();

    public abstract void syncRitualState();

    public abstract Task<Void> loadRitualHistory();

    public abstract Task<Void> prepareData();

    public abstract void changeRitualType(RitualType ritualType);

    public abstract void changeRitualTypeWithName(RitualType ritualType, String ritualName);

    public abstract void onForceSignOutAcknowledged();

    /** Removes the lifecycle card with this id from the stored cards. */
    public abstract void deleteLifecycleCard(String cardId);

    public void onSignedIn(AuthProvider.AuthToken authToken) {
        refreshScreen();
    }
}
