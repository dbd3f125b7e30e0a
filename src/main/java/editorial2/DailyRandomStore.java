/*
 * Persists, per user id, the image values of the last saved automated cards and when they were
 * generated, in the storage named editorial_random_daily.
 */
package editorial2;

import app.editorial.EditorialCardItem;
import app.storage2.BaseStorage;
import app.storage2.StorageFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class DailyRandomStore
{
    public final BaseStorage prefs;

    public DailyRandomStore(final StorageFactory storageFactory) {

        prefs = storageFactory.get("editorial_random_daily");
    }

    /**
     * Example: dailyKey("generated_at", "u1") gives random_daily_generated_at_u1.
     */
    public static String dailyKey(String field, String uid) {
        return dailyKeyPrefix(field) + uid;
    }

    public static String dailyKeyPrefix(String field) {
        return "random_daily_" + field + "_";
    }

    public void saveCards(String uid, List<EditorialCardItem> cards, DateTime generatedAt) {
        // Only each card's image value is kept, stored under the item_content_ids key.
        List<String> images = cards.stream().map(card -> card.image).collect(Collectors.toList());
        prefs.putStringList(dailyKey("item_content_ids", uid), images);
        prefs.putDateTime(dailyKey("generated_at", uid), generatedAt);
    }
}
