package app.ritual6;

import mvp.BasePresenter;

import auth.AuthProvider;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.RitualType;

import java.util.Optional;

/**
 * Contract for the ritual screen presenter. Sign-in handling is the only behaviour implemented
 * here.
 */
public abstract class AlneVelBase extends BasePresenter<RitualView> {

    public abstract void openDravoVioOrChallenge(
            Optional dravoVioId,
            Optional challengeFeedId,
            Optional offer,
            boolean showDialog
    );

    public abstract void markDravoVioShown(String dravoVioId);

    public abstract void clearForceSignOut();

    public abstract vy.l_2<SkillLevel> fetchCurrentDravoVio();

    public abstract vy.l_2<Void> loadRitualData();

    public abstract void refreshScreen();

    public abstract void checkRitualAlarm();

    public abstract void syncRitualState();

    public abstract vy.l_2<Void> loadRitualHistory();

    public abstract vy.l_2<Void> prepareData();

    public abstract void changeRitualType(RitualType ritualType);

    public abstract void changeRitualTypeWithName(RitualType ritualType, String ritualName);

    public abstract void onForceSignOutAcknowledged();

    /**
     * Every sign-in redraws the whole screen. The token itself is not read.
     */
    public void onSignedIn(AuthProvider.AuthToken authToken) {
        refreshScreen();
    }
}
