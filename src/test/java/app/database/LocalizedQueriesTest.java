/*
 * Checks how LocalizedQueries picks SQL for a language tag, once with the real content queries and
 * once with an anonymous subclass that overrides only the default and French sets. The default
 * queries are expected first and the language's own after them.
 */
package app.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import co.sylavik.shared.data.source.local.content.elixir.ElixirPopulateQuery;

import org.junit.Test;

public class LocalizedQueriesTest {

    @Test
    public void contentQueriesAreChosenByLanguage() {
        ElixirPopulateQuery queries = new ElixirPopulateQuery();
        String[] english = queries.getSql("en");
        assertTrue(english.length > 0);
        assertTrue(english[0].startsWith("INSERT OR IGNORE INTO backgroundmusic"));
        // The English result holds both sets, so its length must equal the default count plus the
        // English count.
        assertEquals(queries.getEnglishQueries().length + queries.getDefaultQueries().length, english.length);
        // Italian has no set here and is expected to throw a RuntimeException rather than fall
        // back to English.
        assertThrows(RuntimeException.class, () -> queries.getSql("it"));
    }

    @Test
    public void defaultQueriesComeBeforeTheLanguageOnes() {
        LocalizedQueries queries = new LocalizedQueries() {
            @Override
            public String[] getDefaultQueries() {
                return new String[]{"d1", "d2"};
            }

            @Override
            public String[] getFrenchQueries() {
                return new String[]{"f1"};
            }
        };
        // For "fr" the two defaults come first and then "f1".
        assertArrayEquals(new String[]{"d1", "d2", "f1"}, queries.getSql("fr"));
        // German is not overridden in this subclass, so only the two default queries come back, in
        // order.
        assertArrayEquals(new String[]{"d1", "d2"}, queries.getSql("de"));
    }
}
