package app.interstitial3;

import app.keyword.KeywordResolver;

import logging.LazyUtils;

/**
 * Groups the keyword resolver, screen source and LazyUtils into one object whose references never
 * change after construction.
 */
public final class DependencyBundle {

    public final KeywordResolver keywordResolver;

    public final InterstitialScreenSource screenSource;

    public final LazyUtils lazyUtils;

    public DependencyBundle(KeywordResolver keywordResolver, InterstitialScreenSource screenSource, LazyUtils lazyUtils) {
        this.keywordResolver = keywordResolver;
        this.screenSource = screenSource;
        this.lazyUtils = lazyUtils;
    }
}
