/*
 * Chains a PostAttachmentResolver, SortedFeedStage, ModeratorPostPinner and PostListMapper into
 * one CompositeFeedStage, passed in that array order. Three of these come from the constructor's
 * providers. The SortedFeedStage provider is always the shared SortedFeedStageProvider instance,
 * whatever arguments are given. Each get() builds a new composite around whatever the providers
 * return.
 */
package app.backend;

import app.feed4.CompositeFeedStage;
import app.feed4.FeedStage;
import app.feed4.ModeratorPostPinner;
import app.feed4.PostAttachmentResolver;
import app.feed4.PostListMapper;
import app.feed4.SortedFeedStage;
import app.feed4.SortedFeedStageProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class PostFeedProcessorFactory implements Factory {
    /**
     * Parameters are raw Providers assigned to typed fields, so a mismatched provider is caught
     * only by a ClassCastException in get().
     */
    public PostFeedProcessorFactory(Provider supplier1,
                                    Provider supplier3,
                                    Provider supplier4) {
        // Not injected: the static instance is used for every factory, so the sorting stage cannot
        // be replaced through the constructor.
        SortedFeedStageProvider sortedFeedStageProvider = SortedFeedStageProvider.InstanceHolder.instance;
        this.postAttachmentResolverProvider = supplier1;
        this.chronologicalFeedProcessorProvider = sortedFeedStageProvider;
        this.sectionedFeedProcessorProvider = supplier3;
        this.postMenuResolvingFeedProcessorProvider = supplier4;
    }

    public final Provider<PostAttachmentResolver> postAttachmentResolverProvider;
    public final Provider<SortedFeedStage> chronologicalFeedProcessorProvider;
    public final Provider<ModeratorPostPinner> sectionedFeedProcessorProvider;
    public final Provider<PostListMapper> postMenuResolvingFeedProcessorProvider;

    @Override
    public final Object get() {
        PostAttachmentResolver postAttachmentResolver = this.postAttachmentResolverProvider.get();
        SortedFeedStage sortedFeedStage = this.chronologicalFeedProcessorProvider.get();
        ModeratorPostPinner moderatorPostPinner = this.sectionedFeedProcessorProvider.get();
        PostListMapper postListMapper = this.postMenuResolvingFeedProcessorProvider.get();
        Intrinsics.checkNotNullParameter(postAttachmentResolver, "postAttachmentResolver");
        Intrinsics.checkNotNullParameter(sortedFeedStage, "chronologicalFeedProcessor");
        Intrinsics.checkNotNullParameter(moderatorPostPinner, "sectionedFeedProcessor");
        Intrinsics.checkNotNullParameter(postListMapper, "postMenuResolvingFeedProcessor");
        // Array position is the only thing that orders the stages given to CompositeFeedStage;
        // moving an element, such as the pinner ahead of the sorted stage, changes which stage
        // sits at each index.
        return new CompositeFeedStage(new FeedStage[]{postAttachmentResolver, sortedFeedStage, moderatorPostPinner, postListMapper});

    }
}
