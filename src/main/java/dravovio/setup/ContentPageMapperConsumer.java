/*
 * Runs one Consumer over two unrelated jobs, chosen by type. Type 0 forwards each accepted Ritual
 * to UserHabitInitializer.initializeHabits with a fixed day and goal level. Any other type maps
 * content page JSON into cards and appends them to a list. The three constructor values are
 * untyped and are cast on each accept, so a wrong pairing of type and arguments fails with a
 * ClassCastException at that point.
 */
package dravovio.setup;

import app.dravovio.pagemappers.ContentPageMapper;
import app.dravovio.pagemappers.ContentPageMappers;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.UnsupportedContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.feedback.ContentPageFeedbackJson;

import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;

import org.joda.time.DateTime;

public final class ContentPageMapperConsumer implements Consumer {
    public final int type;
    public final Object extra;
    public final Object owner;
    public final Object plugin;

    public ContentPageMapperConsumer(int type, Object owner, Serializable plugin, Object extra) {
        this.type = type;
        this.owner = owner;
        this.plugin = plugin;
        this.extra = extra;
    }

    @Override
    public final void accept(final Object object) {
        switch (type) {
            case 0:
                ((UserHabitInitializer) owner).initializeHabits((DateTime) plugin, (SkillLevel) extra, (Ritual) object);
                return;
            default:
                {
                    // In this branch owner holds the mapper table, plugin holds the card list that
                    // receives new cards, and extra holds the assets folder.
                    final ContentPageMappers owner = (ContentPageMappers) this.owner;
                    List cards = (List) this.plugin;
                    String assetsFolder = (String) this.extra;
                    final ContentPageJson cardJson = (ContentPageJson) object;
                    final ContentPageMapper mapper = (ContentPageMapper) owner.mappers.get(cardJson.type);
                    // Pages of the unsupported kind, or with no mapper registered for their type,
                    // are dropped and the list is left unchanged.
                    if (cardJson instanceof UnsupportedContentPageJson || (mapper == null)) {
                        Ln.e("ZenteTorMapper", "Unhandled page type - %s, skipping", cardJson.type);
                    } else if (cards.isEmpty() && cardJson instanceof ContentPageFeedbackJson) {
                        Ln.e("ZenteTorMapper", "Feedback shouldn't be first element, skipping", cardJson.type);
                    } else {
                        // Ok, map and add.
                        cards.add(mapper.map(cardJson, assetsFolder));
                    }
                    return;
                }
        }
    }
}
