/*
 * Supplies the defaults for the energy and live-challenge onboarding: reminder type, ringtones,
 * header images, ritual times, the type label and the silent-mode flag. Each value comes from one
 * injected helper: the alarm helper gives reminder modes and time-of-day ringtones, the resolver
 * gives ritual times, the value source gives labels, and remote config gives the flag. The
 * provider keeps no cache of its own.
 */
package app.onboarding2;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.onboarding.OnboardingType;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.enums.RitualType;

import app.alarm.ringtone.AlarmScreenHelper;
import schedule.RitualTime;
import app.config4.RemoteConfigStore;
import app.config4.ValueSource;
import ritual.defaults.DefaultRitualTimeResolver;
import onboarding4.OnboardingStrings;

import java.util.Arrays;
import java.util.List;

public final class EnergyOnboardingValuesProvider implements OnboardingStrings {

    /**
     * Only these two types get their own label; getTypeLabel maps any other type to ENERGY.
     */
    public static final List<OnboardingType> SUPPORTED_TYPES = Arrays.asList(OnboardingType.ENERGY, OnboardingType.LIVE_CHALLENGE);

    public final RemoteConfigStore remoteConfigStore;

    public final DefaultRitualTimeResolver ritualTimeResolver;

    public final AlarmScreenHelper alarmScreenHelper;

    public final ValueSource valueSource;

    public EnergyOnboardingValuesProvider(RemoteConfigStore remoteConfigStore, DefaultRitualTimeResolver ritualTimeResolver, AlarmScreenHelper alarmScreenHelper, ValueSource valueSource) {
        this.remoteConfigStore = remoteConfigStore;
        this.ritualTimeResolver = ritualTimeResolver;
        this.alarmScreenHelper = alarmScreenHelper;
        this.valueSource = valueSource;
    }

    @Override
    public final void clearCache() {
    }

    @Override
    public final ReminderType getDefaultType() {
        return this.alarmScreenHelper.screenMode();
    }

    @Override
    public final String getRingtone(ReminderType reminderType, RitualType ritualType) {
        String ringtone;
        // FULL_SCREEN always gets a fixed ringtone, HALF_SCREEN and SIMPLE get the time-of-day
        // ringtone for the ritual, and any other type throws IllegalArgumentException; a null type
        // throws NullPointerException from the switch.
        switch (reminderType) {
            case FULL_SCREEN:
                ringtone = "ringtone_evolve";
                break;
            case HALF_SCREEN:
            case SIMPLE:
                ringtone = AlarmScreenHelper.ringtoneForTimeOfDay(ritualType);
                break;
            default:
                throw new IllegalArgumentException(String.format("unexpected alarmType value %s", reminderType));
        }
        return ringtone;
    }

    @Override
    public final String getTypeLabel(OnboardingType onboardingType) {
        if (!SUPPORTED_TYPES.contains(onboardingType)) {
            // An unsupported type is logged through wtf and replaced with ENERGY, so the lookup
            // still returns the energy label.
            Ln.wtf("EnergyOnboardingValuesProvider", "Android does not support this onboarding type: %s", onboardingType.label);
            onboardingType = OnboardingType.ENERGY;
        }
        // The lookup key is "onboarding_" followed by the type's label.
        String key = "onboarding_" + onboardingType.label;
        return this.valueSource.lookupValue(key);
    }

    @Override
    public final String getDefaultImage(RitualType ritualType) {
        String header;
        // AFTERNOON and EVENING get their own headers; every other ritual type, morning included,
        // gets the morning header.
        switch (ritualType) {
            case AFTERNOON:
                header = "ritualHeader://afternoon";
                break;
            case EVENING:
                header = "ritualHeader://evening";
                break;
            default:
                header = "ritualHeader://morning";
                break;
        }
        return header;
    }

    @Override
    public final String getDefaultAlarmFile(RitualType ritualType) {
        return AlarmScreenHelper.ringtoneForTimeOfDay(ritualType);
    }

    @Override
    public final RitualTime getDefaultValues(RitualType ritualType) {
        return this.ritualTimeResolver.resolveRitualTime(ritualType);
    }

    @Override
    public final Boolean isEnabled() {
        Boolean bool = Boolean.FALSE;
        // FALSE is passed as the fallback when remote config is asked for the silent-mode flag.
        return this.remoteConfigStore.getBooleanValue("config_ring_silent_mode_value", bool);
    }
}
