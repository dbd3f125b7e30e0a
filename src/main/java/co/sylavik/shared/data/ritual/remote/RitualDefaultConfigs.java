/*
 * Groups the optional morning, afternoon and evening default rituals. validate requires at least
 * one of them to be present and then delegates to the validate of each one that is present.
 */
package co.sylavik.shared.data.ritual.remote;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class RitualDefaultConfigs implements Validatable {

    /**
     * Package-private and individually nullable; newInstance stores the arguments as given,
     * without checks.
     */
    RitualDefaultConfig morningRitual;
    RitualDefaultConfig afternoonRitual;
    RitualDefaultConfig eveningRitual;

    public static RitualDefaultConfigs newInstance(RitualDefaultConfig morningRitual, RitualDefaultConfig afternoonRitual, RitualDefaultConfig eveningRitual) {
        RitualDefaultConfigs self = new RitualDefaultConfigs();

        self.morningRitual = morningRitual;
        self.afternoonRitual = afternoonRitual;
        self.eveningRitual = eveningRitual;

        return self;
    }

    public RitualDefaultConfig getAfternoonRitual() {
        return afternoonRitual;
    }

    public RitualDefaultConfig getEveningRitual() {
        return eveningRitual;
    }

    public RitualDefaultConfig getMorningRitual() {
        return morningRitual;
    }

    @Override
    public void validate() {
        // All three null fails here; with only eveningRitual set, the check passes and only that
        // config is validated below.
        CommonUtils.checkArgument(morningRitual != null || afternoonRitual != null || eveningRitual != null);
        // Null entries are skipped, so an absent ritual is never validated.
        if (morningRitual != null) morningRitual.validate();
        if (afternoonRitual != null) afternoonRitual.validate();
        if (eveningRitual != null) eveningRitual.validate();
    }
}
