package app.superpower;

import co.sylavik.shared.data.superpower.SuperPowerConfigItem;

import java.util.Optional;

/**
 * Lookups return Optional, so missing config shows up as an empty result.
 */
public interface SuperPowerConfigProvider {

    Optional<SuperPowerConfigItem> getSuperPowerItem(String userTag);

    Optional<String> getFeedbackDeepLink2();

    /** Drops the cached config, so the next lookup reads it again. */
    void refresh();
}
