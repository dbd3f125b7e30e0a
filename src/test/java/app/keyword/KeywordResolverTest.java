/*
 * Exercises KeywordResolver chains built on a root resolver that replaces nothing and skips
 * nothing. Layers added with withKeyword resolve newest first. Values are URL-encoded only when
 * the charset chosen from the template calls for it. Unknown keywords stay in the text as written,
 * and null text becomes an empty string.
 */
package app.keyword;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeywordResolverTest {

    /** The root of the chain, as the app's root resolver: it knows no keyword and skips none. */
    private static KeywordResolver root() {
        return new KeywordResolver() {
            @Override
            public String replaceKeyword(String text, String keyword, String charset) {
                return text;
            }

            @Override
            public boolean isSkipped(String keyword) {
                return false;
            }

            @Override
            public MapKeywordResolver withKeyword(String keyword, String value) {
                // Each with* method passes this root into a new MapKeywordResolver, so every chain
                // in these tests starts from it.
                return new MapKeywordResolver(this, keyword, value);
            }

            @Override
            public MapKeywordResolver withKeywords(HashMap<String, String> keywords) {
                return new MapKeywordResolver(this, keywords);
            }

            @Override
            public MapKeywordResolver withStartDate() {
                return new MapKeywordResolver(this);
            }
        };
    }

    @Test
    public void keywordsAreReplacedNewestLayerFirst() {
        KeywordResolver resolver = root().withKeyword("{{NAME}}", "Ann").withKeyword("{{NAME}}", "Bob")
                .withKeyword("{{DAY}}", "3");
        // "Bob" is added after "Ann" and wins for {{NAME}}, and both occurrences of {{DAY}} become
        // 3.
        assertEquals("Hi Bob, day 3 of 3", resolver.resolve("Hi {{NAME}}, day {{DAY}} of {{DAY}}"));
    }

    @Test
    public void valuesAreUrlEncodedOnlyForWebTemplates() {
        String web = "https://share.example/?n={{NAME}}";
        String text = "Hello {{NAME}}";
        // withCharset is given the template itself. For the URL template the space in "Ann Lee"
        // becomes "+", as form URL encoding writes it. The plain-text template keeps the space.
        assertEquals("https://share.example/?n=Ann+Lee",
                root().withKeyword("{{NAME}}", "Ann Lee").withCharset(web).resolve(web));
        assertEquals("Hello Ann Lee", root().withKeyword("{{NAME}}", "Ann Lee").withCharset(text).resolve(text));
    }

    @Test
    public void unknownKeywordsStayAndNullTextIsEmpty() {
        KeywordResolver resolver = root().withStartDate();
        // The layer from withStartDate is expected to leave {{START_DATE}} as written here, and
        // the unknown {{END}} stays too.
        assertEquals("from {{START_DATE}} to {{END}}", resolver.resolve("from {{START_DATE}} to {{END}}"));
        // Null input resolves to an empty string, not null.
        assertEquals("", resolver.resolve(null));
    }
}
