/*
 * Reads TodayPlanCompletedCard rows: either one card by its CARD_ID, or the name of every stored
 * card.
 */
package app.repository;

import app.todaycard.TodayPlanCompletedCard;
import app.database.AppDatabase;

import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

public final class NameRepository {
    public final AppDatabase database;

    public NameRepository(AppDatabase database) {
        this.database = database;
    }

    public final TodayPlanCompletedCard findByKey(String key) {
        Criterion criterion = TodayPlanCompletedCard.CARD_ID.eq(key);
        // Fetches only a row whose CARD_ID equals key exactly.
        TodayPlanCompletedCard tip = database.fetchByCriterion(TodayPlanCompletedCard.class, criterion, TodayPlanCompletedCard.PROPERTIES);
        return tip;
    }

    public final List<String> getAllNames() {
        // There is no where clause or ordering, so every row is read in whatever order the
        // database returns them, and duplicate names are kept.
        Query sort = Query.select(TodayPlanCompletedCard.PROPERTIES);
        List<TodayPlanCompletedCard> cards = new ArrayList<>();
        SquidCursor cur = database.query(TodayPlanCompletedCard.class, sort);
        try {
            while (cur.moveToNext()) {
                TodayPlanCompletedCard card = new TodayPlanCompletedCard();
                card.readPropertiesFromCursor(cur);
                cards.add(card);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cur.close();
        }

        return cards.stream().map(TodayPlanCompletedCard::getName)
                .collect(Collectors.toList());
    }
}
