/*
 * Base for mappers that turn one synced content page JSON object into a page model. Every subclass
 * shares the keyword resolver held here for its text fields.
 */
package app.dravovio.pagemappers;

import app.contentpage.AutoValueBase;
import app.keyword.KeywordResolver;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;

public abstract class ContentPageMapper<V extends AutoValueBase, T extends ContentPageJson> {
    public final KeywordResolver textFormatter;

    public ContentPageMapper(KeywordResolver keywordResolver) {
        this.textFormatter = keywordResolver;
    }

    /**
     * Each subclass casts contentPageJson to its own JSON type, so a page of another type throws
     * ClassCastException.
     */
    public abstract V map(T contentPageJson, String str);
}
