/*
 * Wraps a parent resolver and answers from its own keyword map before delegating to the parent, so
 * in a chain of with* calls the newest wrapper wins. isSkipped is true if this wrapper or any
 * ancestor skips the keyword. Map keys must include the braces, as in "{{CODE}}".
 */
package app.keyword;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapKeywordResolver extends KeywordResolver {

    public final KeywordResolver parent;
    public final Map<String, String> keywordReplacements;
    public final String skippedKeyword;

    public MapKeywordResolver(KeywordResolver parent, String keyword, String value) {
        this.parent = parent;
        this.keywordReplacements = java.util.Collections.singletonMap(keyword, value);
        this.skippedKeyword = null;
    }

    public MapKeywordResolver(KeywordResolver parent, HashMap<String, String> keywordReplacements) {
        this.parent = parent;
        // The map is kept as given rather than copied, so later changes by the caller affect
        // resolution.
        this.keywordReplacements = keywordReplacements;
        this.skippedKeyword = null;
    }

    public MapKeywordResolver(KeywordResolver parent) {
        this.parent = parent;
        this.keywordReplacements = Collections.emptyMap();
        // {{START_DATE}} stays in the text but is not reported as unresolved.
        this.skippedKeyword = "{{START_DATE}}";
    }

    @Override
    public String replaceKeyword(String text, String keyword, String charset) {
        String value = keywordReplacements.get(keyword);
        // A null value in the map falls through to the parent, the same as an absent key.
        if (value != null) {
            return text.replace(keyword, urlEncodeIfNeeded(value, charset));
        }
        return parent.replaceKeyword(text, keyword, charset);
    }

    @Override
    public boolean isSkipped(String keyword) {
        return keyword.equals(skippedKeyword) || parent.isSkipped(keyword);
    }

    @Override
    public MapKeywordResolver withKeyword(String key, String value) {
        return new MapKeywordResolver(this, key, value);
    }

    @Override
    public MapKeywordResolver withKeywords(HashMap<String, String> keywords) {
        return new MapKeywordResolver(this, keywords);
    }

    @Override
    public MapKeywordResolver withStartDate() {
        return new MapKeywordResolver(this);
    }
}
