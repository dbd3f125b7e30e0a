/*
 * Declares the six operations a super power list screen calls on its presenter, bound through
 * BasePresenter to a SuperPowerListView; SuperPowerListPresenter implements them.
 */
package app.superpower2;

import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;

import java.util.Optional;

import mvp.BasePresenter;

public abstract class SuperPowerListPresenterBase extends BasePresenter<SuperPowerListView> {

    public abstract void openDeeplink(String path, AndroidDeeplinkLaunchData launchData);

    public abstract void trackSuperPowerOpened(String superPowerId);

    public abstract void validateSuperPower(String superPowerId);

    public abstract void onSelectionComplete();

    public abstract void loadChallenge(String challengeId, Optional<String> deeplinkParam);

    public abstract void deleteSuperPowers(String challengeId);
}
