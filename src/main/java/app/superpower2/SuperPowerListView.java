/*
 * Screen contract the presenter drives: the challenge name, the full and selected super power
 * lists, progress as a selection count, an empty state, and enabling the call to action.
 */
package app.superpower2;

import co.sylavik.shared.data.superpower.SuperPower;

import java.util.List;

import mvp.View2;

public interface SuperPowerListView extends View2 {

    void showChallengeName(String challengeTitle);

    void showSuperPowerList(List<SuperPower> superPowerList);

    void showSelectedSuperPowers(List<SuperPower> selectedSuperPowers);

    void showProgress(int numberOfSelectedSuperPowers);

    void showEmptyState();

    void onCtaEnabled();

}
