/*
 * Dagger factory that, on each get, pulls one instance from each of six providers. It builds a
 * router from the sorting-config store and a map of three composite stages. Every pipeline starts
 * with the attachment resolver and ends with the post-list mapper; only the middle stage depends
 * on the sorting type. The same resolver and mapper instances therefore appear in all three
 * composites.
 */
package app.circles.feed2;

import kotlin.jvm.internal.Intrinsics;

import app.tortano.TortaNoSortingConfigStore;
import app.feed4.AnnouncementFeedStage;
import app.feed4.CompositeFeedStage;
import app.feed4.FeedStage;
import app.feed4.PostAttachmentResolver;
import app.feed4.PostListMapper;
import app.feed4.ScoredFeedStage;
import app.feed4.ScoredFeedStageProvider;
import app.feed4.SortedFeedStage;
import app.feed4.SortedFeedStageProvider;
import app.feedsections.SectionedFeedProcessorProvider;

import co.sylavik.shared.feature.circles.mvp.feed.TortaNoRouter;
import co.sylavik.shared.feature.circles.mvp.feed.TortaNoSortingConfig;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * Builds a TortaNoRouter that maps each sorting type to its own pipeline of feed stages.
 */
public final class TortaNoFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<AnnouncementFeedStage> circleSectionedFeedProvider;
    public final javax.inject.Provider<TortaNoSortingConfigStore> circleSortingConfigProvider;
    public final javax.inject.Provider<ScoredFeedStage> edgeRankFeedProcessorProvider;
    public final javax.inject.Provider<PostAttachmentResolver> postAttachmentResolverProvider;
    public final javax.inject.Provider<SortedFeedStage> postTimeSortedFeedStageProvider;
    public final javax.inject.Provider<PostListMapper> resolvePostMenuFeedProcessorProvider;

    /**
     * Five providers arrive as arguments and the sixth is the sorted-stage provider. The sectioned
     * and scored arguments are stored as providers of AnnouncementFeedStage and ScoredFeedStage,
     * so their types must act as javax.inject.Provider of those stages.
     */
    public TortaNoFactory(javax.inject.Provider sortingConfigProvider, javax.inject.Provider attachmentResolverProvider, SectionedFeedProcessorProvider sectionedFeedProcessorProvider, ScoredFeedStageProvider scoredFeedStageProvider, javax.inject.Provider postMenuProvider) {
        // Taken from a static holder rather than a parameter, so every instance of this factory
        // uses the same sorted-stage provider.
        SortedFeedStageProvider sortedFeedStageProvider = SortedFeedStageProvider.InstanceHolder.instance;
        this.circleSortingConfigProvider = sortingConfigProvider;
        this.postAttachmentResolverProvider = attachmentResolverProvider;
        this.circleSectionedFeedProvider = sectionedFeedProcessorProvider;
        this.postTimeSortedFeedStageProvider = sortedFeedStageProvider;
        this.edgeRankFeedProcessorProvider = scoredFeedStageProvider;
        this.resolvePostMenuFeedProcessorProvider = postMenuProvider;
    }

    @Override
    public final Object get() {
        // Every get call asks each provider again. Whether two routers share stage instances
        // therefore depends on the providers' own scoping.
        TortaNoSortingConfigStore tortaNoSortingConfigStore = this.circleSortingConfigProvider.get();
        PostAttachmentResolver postAttachmentResolver = this.postAttachmentResolverProvider.get();
        AnnouncementFeedStage announcementFeedStage = this.circleSectionedFeedProvider.get();
        SortedFeedStage sortedFeedStage = this.postTimeSortedFeedStageProvider.get();
        ScoredFeedStage scoredFeedStage = this.edgeRankFeedProcessorProvider.get();
        PostListMapper postListMapper = this.resolvePostMenuFeedProcessorProvider.get();
        // The null checks run only after all six get calls. A null from any provider throws
        // NullPointerException naming that parameter, before any stage is built.
        Intrinsics.checkNotNullParameter(tortaNoSortingConfigStore, "tortaNoSortingConfigProvider");
        Intrinsics.checkNotNullParameter(postAttachmentResolver, "postAttachmentResolver");
        Intrinsics.checkNotNullParameter(announcementFeedStage, "circleSectionedFeedProcessor");
        Intrinsics.checkNotNullParameter(sortedFeedStage, "chronologicalFeedProcessor");
        Intrinsics.checkNotNullParameter(scoredFeedStage, "edgeRankFeedProcessor");
        Intrinsics.checkNotNullParameter(postListMapper, "postMenuResolvingFeedProcessor");
        // DEFAULT uses the resolver, announcement stage and mapper. TIME uses the resolver, sorted
        // stage and mapper. EDGE uses the resolver, scored stage and mapper. A sorting type absent
        // from these three has no entry in the map.
        Map mapOf = MapsKt.mapOf(new Pair[]{new Pair<>(TortaNoSortingConfig.SortingType.DEFAULT, new CompositeFeedStage(new FeedStage[]{postAttachmentResolver, announcementFeedStage, postListMapper})), new Pair<>(TortaNoSortingConfig.SortingType.TIME, new CompositeFeedStage(new FeedStage[]{postAttachmentResolver, sortedFeedStage, postListMapper})), new Pair<>(TortaNoSortingConfig.SortingType.EDGE, new CompositeFeedStage(new FeedStage[]{postAttachmentResolver, scoredFeedStage, postListMapper}))});
        return new TortaNoRouter(tortaNoSortingConfigStore, mapOf);
    }
}
