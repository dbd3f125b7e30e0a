package superpowerlist;

import co.sylavik.app.ui.screen.alnotra.superpower.SuperPowerListFragment;

import viewmodels.SuperPowerViewModel;

/**
 * Hears taps on the super power tiles: a tapped power opens its in-app message in the fragment.
 */
public final class SuperPowerClickListener {
    public final SuperPowerListFragment fragment;

    public SuperPowerClickListener(SuperPowerListFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuperPowerClicked(SuperPowerViewModel superPower) {
        fragment.openSuperPower(superPower);
    }
}
