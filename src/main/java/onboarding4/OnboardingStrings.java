/*
 * Lookup of onboarding defaults keyed by ritual or reminder type: type labels, default times,
 * images, ringtones and alarm files. It also exposes a default reminder type, an enabled flag and
 * cache clearing.
 */
package onboarding4;

import co.sylavik.shared.config.onboarding.OnboardingType;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.enums.RitualType;
import schedule.RitualTime;

public interface OnboardingStrings {
    void clearCache();

    String getTypeLabel(OnboardingType onboardingType);

    RitualTime getDefaultValues(RitualType ritualType);

    String getDefaultImage(RitualType ritualType);

    String getRingtone(ReminderType reminderType, RitualType ritualType);

    String getDefaultAlarmFile(RitualType ritualType);

    ReminderType getDefaultType();

    Boolean isEnabled();

}
