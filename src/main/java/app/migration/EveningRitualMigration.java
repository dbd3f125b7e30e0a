/*
 * Ensures an evening ritual exists, after first saving back any existing morning ritual through
 * the repository. A missing evening ritual is created with a fixed name and with the default alarm
 * file and image that OnboardingStrings supplies for the evening type. An existing evening ritual
 * is not touched, so repeated runs create at most one.
 */
package app.migration;

import app.repository.RitualRepository;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import onboarding4.OnboardingStrings;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class EveningRitualMigration implements UpdateTask {
    public final Supplier2<RitualRepository> ritualProvider;
    public final Supplier2<OnboardingStrings> clientProvider;

    public EveningRitualMigration(Supplier2<RitualRepository> ritualProvider, Supplier2<OnboardingStrings> clientProvider) {
        this.ritualProvider = ritualProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public void execute() throws Exception {
        RitualRepository ritualRepository = ritualProvider.get();
        OnboardingStrings onboardingStrings = clientProvider.get();
        // The morning ritual is written back without changes, and when none exists this step is
        // skipped.
        Ritual legacyMorning = ritualRepository.findByType(RitualType.MORNING);
        if (legacyMorning != null) {
            ritualRepository.save(legacyMorning);
        }
        RitualType eveningType = RitualType.EVENING;
        // The lookup runs after the morning save, and creation happens only when it returns null.
        if (ritualRepository.findByType(eveningType) == null) {
            Ritual evening = new Ritual();
            evening.set(Ritual.nameProperty, "Evening Ritual");
            evening.setType(eveningType);
            evening.set(Ritual.alarmFileNameProperty, onboardingStrings.getDefaultAlarmFile(eveningType));
            evening.set(Ritual.imageProperty, onboardingStrings.getDefaultImage(eveningType));
            ritualRepository.save(evening);
        }
    }
}
