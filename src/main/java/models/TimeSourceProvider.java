package models;

import app.keyword.KeywordResolver;

import logging.LazyUtils;

/**
 * The interstitial screen's source: the keyword resolver that fills its texts, with the LazyUtils
 * it shares with the rest of the screen's dependencies.
 */
public final class TimeSourceProvider {
    public final KeywordResolver keywordResolver;
    public final LazyUtils lazyUtils;

    public TimeSourceProvider(KeywordResolver keywordResolver, LazyUtils lazyUtils) {
        this.keywordResolver = keywordResolver;
        this.lazyUtils = lazyUtils;
    }
}
