package app.keyword;

import java.util.HashMap;

import app.language.LanguageManager;
import app.localization.LocalizedStrings;

/**
 * Resolves {{LANGUAGE}} to the app's language tag and any other keyword to the localized string of
 * its name (the text between the braces), leaving a keyword without a string as it is.
 */
public final class LocalizedKeywordResolver extends KeywordResolver {
    public final LanguageManager languageManager;
    public final LocalizedStrings localizedStrings;

    public LocalizedKeywordResolver(LanguageManager languageManager, LocalizedStrings localizedStrings) {
        this.languageManager = languageManager;
        this.localizedStrings = localizedStrings;
    }

    @Override
    public boolean isSkipped(String keyword) {
        return false;
    }

    @Override
    public String replaceKeyword(String text, String keyword, String charset) {
        if (keyword.equals("{{LANGUAGE}}")) {
            return text.replace(keyword, languageManager.getLanguageTag());
        }
        String value = localizedStrings.getString(keyword.substring(2, keyword.length() - 2));
        return value == null ? text : text.replace(keyword, urlEncodeIfNeeded(value, charset));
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
