/*
 * Holds a keyword resolver, a time source provider and lazy utilities in public final fields, each
 * set once by the constructor with no null checks.
 */
package app.interstitial3;

import app.keyword.KeywordResolver;

import logging.LazyUtils;
import models.TimeSourceProvider;

public final class DependencyBundle {

    public final KeywordResolver keywordResolver;

    public final TimeSourceProvider screenSource;

    public final LazyUtils lazyUtils;

    public DependencyBundle(KeywordResolver keywordResolver, TimeSourceProvider screenSource, LazyUtils lazyUtils) {
        this.keywordResolver = keywordResolver;
        this.screenSource = screenSource;
        this.lazyUtils = lazyUtils;
    }
}
