/*
 * Stops the timer and re-enables the latest sphere reminder card and sphere letter card where they
 * exist. It then marks all offer cards dismissed in a single database update.
 */
package app.subscription2;

import app.dailycheck.RitualTimer;
import app.repository.RepositoryProvider;
import app.repository.SettingsRepository;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.enums.CardType;
import com.yahoo.squidb.sql.Criterion;

public final class SphereNotificationReset {
    public final RitualTimer premiumReset;
    public final RepositoryProvider dataRepository;

    public SphereNotificationReset(
            RitualTimer premiumReset,
            RepositoryProvider dataRepository) {
        this.premiumReset = premiumReset;
        this.dataRepository = dataRepository;
    }

    public void clearSphereNotifications() {
        premiumReset.stop();

        SettingsRepository reminderRepository = dataRepository.getCourseRepository();
        Card lastSphereReminder = reminderRepository.findByType(CardType.SPHERE_REMINDER);
        // The null check skips re-enabling when no card of this type is found; the letter step
        // below runs either way.
        if (lastSphereReminder != null) {
            reminderRepository.markEnabled(lastSphereReminder);
        }
        SettingsRepository letterRepository = dataRepository.getCourseRepository();
        Card lastGarvoLix = letterRepository.findByType(CardType.SPHERE_LETTER);
        if (lastGarvoLix != null) {
            letterRepository.markEnabled(lastGarvoLix);
        }

        // Marks every offer card as deleted.
        SettingsRepository settingsRepository = dataRepository.getCourseRepository();
        // The blank Card carries only the dismissed column, so the update writes that value and
        // leaves the other columns of matching rows unchanged.
        Card instance = new Card();
        instance.set(Card.isDismissedColumn, true);
        // Matches every row whose offer flag is true, whatever its card type, including reminder
        // and letter rows if they are flagged as offers.
        Criterion condition = Card.isOfferColumn.eq(true);
        settingsRepository.database.update(condition, instance);
    }
}
