/*
 * Manages Card rows keyed by CardType. It finds one card by type or by type plus data key, lists
 * the cards not yet dismissed, marks one dismissed, and creates or resets the card for a type so
 * it shows as pending again.
 */
package app.repository;

import app.database.AppDatabase;
import app.datetime.DateTimes;

import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.enums.CardType;

import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;

import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Query;

public final class SettingsRepository {

    public final AppDatabase database;

    public SettingsRepository(AppDatabase database) {
        this.database = database;
    }

    public final Card findByType(CardType type) {
        // No ordering is set, so if several cards share a type, the one returned depends on the
        // database.
        Query sort = Query.select(Card.properties);
        sort.where(Card.typeColumn.eq(type));
        SquidCursor cursor = database.fetchFirstItem(Card.class, sort);
        return (Card) SquidDatabase.returnFetchResult(Card.class, cursor);
    }

    public final Card findByTypeAndKey(CardType type, String key) {
        Query sort = Query.select(Card.properties);
        sort.where(Card.typeColumn.eq(type)
                .and(Card.dataColumn.eq(key)));
        SquidCursor cursor = database.fetchFirstItem(Card.class, sort);
        return (Card) SquidDatabase.returnFetchResult(Card.class, cursor);
    }


    public final boolean markEnabled(Card card) {
        // Sets the dismissed flag, which removes the card from getPendingSettings, and returns
        // whether persist succeeded.
        card.set(Card.isDismissedColumn, true);
        return database.persist(card);
    }

    public final ArrayList<Card> getPendingSettings() {
        ArrayList<Card> cards = new ArrayList<>();
        Query sort = Query.select(Card.properties);
        // Only cards whose dismissed flag is false are returned, and the cursor is closed in
        // finally even if reading fails.
        sort.where(Card.isDismissedColumn.eq(false));
        SquidCursor cur = database.query(Card.class, sort);
        try {
            while (cur.moveToNext()) {
                Card card = new Card();
                card.readPropertiesFromCursor(cur);
                cards.add(card);
            }
        } finally {
            cur.close();
        }
        return cards;
    }

    public final void upsertSetting(CardType type) {
        // Reusing the card that findByType returns means repeated calls update that row instead of
        // adding new ones.
        Card card = findByType(type);
        // The time comes from DateTimes.now(), and createdAt and updatedAt get the same instant.
        DateTime now = DateTimes.now();
        if (card != null) {
            card.set(Card.isCompletedColumn, false);
            card.set(Card.isDismissedColumn, false);
            card.setCreatedAt(now);
            card.setUpdatedAt(now);
            card.set(Card.canDismissColumn, true);
        } else {
            card = new Card();
            card.setCreatedAt(now);
            card.setUpdatedAt(now);
            card.setType(type);
            card.set(Card.canDismissColumn, true);
        }
        // The result of persist is ignored, so a failed write goes unreported.
        database.persist(card);
    }
}
