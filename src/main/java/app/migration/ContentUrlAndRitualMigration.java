/*
 * Runs one of two unrelated data updates, chosen by the mode given at construction, and the three
 * suppliers yield different types in each branch. Mode 0 loads every card from the Squidb database
 * in id order, rewrites four known content link patterns inside each card's data, persists the
 * changed cards, and starts and then stops the ritual timer for premium users. Any other mode
 * reschedules all reminders and creates an afternoon ritual with the default alarm sound and image
 * if none exists. Suppliers of the wrong type for the chosen mode fail with a ClassCastException
 * at the cast.
 */
package app.migration;

import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;
import java.util.List;

import app.dailycheck.RitualTimer;
import app.repository.RitualRepository;
import app.repository.SettingsRepository;
import app.storage2.UserStorage;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import app.dailycheck.ReminderManager;
import onboarding4.OnboardingStrings;
import updates.UpdateTask;
import util.supplier.Supplier2;
import com.yahoo.squidb.sql.Query;

/**
 * Replaces legacy card URLs (mode 0), or adds a missing afternoon ritual (other modes).
 */
public final class ContentUrlAndRitualMigration implements UpdateTask {
    /**
     * Untyped because the result type depends on mode: a SettingsRepository in mode 0 and a
     * RitualRepository otherwise; the two fields below likewise change type with the mode.
     */
    public final Supplier2 clientProvider;
    public final Supplier2 userProvider;
    public final Supplier2 ritualProvider;

    /**
     * 0 selects the card link rewrite, and every other value selects the afternoon ritual branch.
     */
    public final int mode;

    public ContentUrlAndRitualMigration(Supplier2 clientProvider, Supplier2 userProvider, Supplier2 ritualProvider, int mode) {
        this.mode = mode;
        this.clientProvider = clientProvider;
        this.userProvider = userProvider;
        this.ritualProvider = ritualProvider;
    }

    @Override
    public void execute() {
        switch (mode) {
            case 0: {
                SettingsRepository cardRepository = (SettingsRepository) clientProvider.get();
                UserStorage user = (UserStorage) userProvider.get();
                RitualTimer ritualTimer = (RitualTimer) ritualProvider.get();
                // load all cards in sort order
                List<Card> cards = new ArrayList<>();
                // All cards are read into memory first, and the cursor is closed in the finally
                // block. As a result the persist calls below run with no cursor open, and the
                // cursor is released even if reading throws.
                Query query = Query.select(Card.properties);
                query.orderBy(Card.idColumn.asc());
                SquidDatabase database = cardRepository.database;
                SquidCursor<Card> cursor = database.query(Card.class, query);
                try {
                    while (cursor.moveToNext()) {
                        Card loaded = new Card();
                        loaded.readPropertiesFromCursor(cursor);
                        cards.add(loaded);
                    }
                } finally {
                    cursor.close();
                }
                // The checks are chained on the same data string, so each replacement updates data
                // before the next contains test. A card matching several patterns is persisted
                // once per match. The ampersand and question-mark variants of each old link both
                // map to the same new link.
                for (Card card : cards) {
                    String data = card.getData();
                    if (data.contains("https://files.example/Lifecycle/lifecycle-2/come-back.html&module=come_back")) {
                        data = data.replace("https://files.example/Lifecycle/lifecycle-2/come-back.html&module=come_back", "https://content.example/sphere/lifecycle/come-back-new.html?module=come_back");
                        card.setData(data);
                        database.persist(card);
                    }
                    if (data.contains("https://files.example/Lifecycle/lifecycle-2/come-back.html?module=come_back")) {
                        data = data.replace("https://files.example/Lifecycle/lifecycle-2/come-back.html?module=come_back", "https://content.example/sphere/lifecycle/come-back-new.html?module=come_back");
                        card.setData(data);
                        database.persist(card);
                    }
                    if (data.contains("https://files.example/Lifecycle/lifecycle-2/upgrade-to-annual.html&module=upgrade_annual")) {
                        data = data.replace("https://files.example/Lifecycle/lifecycle-2/upgrade-to-annual.html&module=upgrade_annual", "https://content.example/sphere/lifecycle/upgrade-annual-new.html?module=upgrade_annual");
                        card.setData(data);
                        database.persist(card);
                    }
                    if (data.contains("https://files.example/Lifecycle/lifecycle-2/upgrade-to-annual.html?module=upgrade_annual")) {
                        data = data.replace("https://files.example/Lifecycle/lifecycle-2/upgrade-to-annual.html?module=upgrade_annual", "https://content.example/sphere/lifecycle/upgrade-annual-new.html?module=upgrade_annual");
                        card.setData(data);
                        database.persist(card);
                    }
                }

                // Only premium users have the timer started and immediately stopped; for other
                // users this branch leaves the timer alone.
                if (user.isPremium()) {
                    ritualTimer.start();
                    ritualTimer.stop();
                }
                break;
            }
            default: {
                RitualRepository ritualRepository = (RitualRepository) clientProvider.get();
                ReminderManager reminderManager = (ReminderManager) userProvider.get();
                OnboardingStrings onboardingStrings = (OnboardingStrings) ritualProvider.get();
                // Reminders are rescheduled before the ritual check, so an afternoon ritual
                // created below does not exist yet at the time of this call.
                reminderManager.rescheduleAll();

                RitualType afternoonType = RitualType.AFTERNOON;
                // A ritual is created only when no afternoon ritual exists. An existing one is
                // left unchanged, so repeated runs add at most one.
                if (ritualRepository.findByType(afternoonType) == null) {
                    Ritual afternoon = new Ritual();
                    afternoon.set(Ritual.nameProperty, "Afternoon Ritual");
                    afternoon.setType(afternoonType);
                    // The alarm file and image defaults come from OnboardingStrings for the
                    // afternoon type, while the name is a fixed English string.
                    afternoon.set(Ritual.alarmFileNameProperty, onboardingStrings.getDefaultAlarmFile(afternoonType));
                    afternoon.set(Ritual.imageProperty, onboardingStrings.getDefaultImage(afternoonType));
                    ritualRepository.save(afternoon);
                }
                break;
            }
        }
    }
}
