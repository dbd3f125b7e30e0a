/*
 * Looks up the first Card whose type column is "INVITE" and, if one is found, passes it to the
 * settings repository's markEnabled. When no such card is stored, nothing is written.
 */
package app.update;

import app.database.AppDatabase;
import app.repository.SettingsRepository;
import co.sylavik.shared.data.Card;
import com.yahoo.squidb.data.SquidDatabase;
import com.yahoo.squidb.sql.Query;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class InviteCleanupUpdate implements UpdateTask {
    public final Supplier2<AppDatabase> databaseProvider;
    public final Supplier2<SettingsRepository> settingsRepositoryProvider;

    public InviteCleanupUpdate(Supplier2<AppDatabase> databaseProvider,
                               Supplier2<SettingsRepository> settingsRepositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public final void execute() throws Exception {
        SquidDatabase database = databaseProvider.get();
        //Update Hint Card
        Query  sort = Query.select(Card.properties);
        sort.where(Card.typeColumn.eq("INVITE"));
        // Only the first matching row is used; with no ordering on the query, the row chosen among
        // several INVITE cards is not fixed.
        Card      friendsInviteHintCard = (Card) SquidDatabase.returnFetchResult(Card.class, database.fetchFirstItem(Card.class, sort));

        // A missing card comes back as null, and the settings repository is then never resolved.
        if (friendsInviteHintCard != null) {
            settingsRepositoryProvider.get()
                    .markEnabled(friendsInviteHintCard);
        }
    }
}
