/*
 * One Function type serves three separate callbacks chosen by kind: 0 maps a post JSON against a
 * circle configuration and keeps it only when pinned, 1 resolves an attachment's deeplink, and any
 * other value syncs a DravoVio item. The two constructor objects are the captured arguments of the
 * chosen branch and are cast inside apply. A wrong pairing of kind and objects therefore fails
 * with ClassCastException when apply runs, not at construction.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import sync.SyncMode;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.domain.DomainValidationException;

import java.net.URISyntaxException;
import java.util.Optional;
import java.util.function.Function;

import app.discussion.model.Attachment;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;
import app.discussion.model.PostModelImpl;

import com.yahoo.squidb.sql.Criterion;

import dravovio.sync.DravoVioSyncSource;
import dravovio.DravoVioRepository;

import pledge.DailyPledgeInfo;

import app.repository.SkillLinkRepository;

import circle.CircleConfig;

import posts.PostIdRegistry;

import app.feed2.FeedBundle;

public final class FeedDispatchFunction implements Function {

    /**
     * Selects the branch in apply; any value other than 0 or 1 goes to the sync branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public FeedDispatchFunction(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(final Object obj) {

        switch (this.kind) {
            case 0: {
                final PostDataMapper mapper = (PostDataMapper) this.first;
                final PostJson post = (PostJson) this.second;
                final CircleConfig config = (CircleConfig) obj;
                // Throws NullPointerException early when the mapper is missing.
                mapper.getClass();
                try {
                    final PostModelImpl postModel = mapper.mapPost(post, config);
                    PostModel postModelResult = postModel;
                    final DailyPledgeInfo dailyPledge = postModel.dailyPledge;
                    // A mapped post whose daily pledge is not yet pledged is checked against the
                    // registry of post ids; if its id is there, the result becomes a copy marked
                    // as pledged through PostModelFactory.setPledgedAlready.
                    boolean needUpdate = dailyPledge != null && !dailyPledge.isPledged();
                    if (needUpdate) {
                        final PostIdRegistry registry = mapper.postIdRegistry;
                        final boolean contains;
                        synchronized (registry.postIds) {
                            contains = registry.postIds.contains(postModel.postId);
                        }
                        if (contains) {
                            postModelResult = PostModelFactory.setPledgedAlready(postModelResult);
                        }
                    }
                    // Unpinned posts and posts that fail mapping both give Optional.empty, so
                    // callers only ever receive pinned posts.
                    if (postModelResult.isPinned()) {
                        return Optional.of(postModelResult);
                    }
                    return Optional.empty();
                } catch (DomainValidationException e) {
                    Ln.e("PostDataMapper", e, "Cannot map circle Post");
                    return Optional.empty();
                }
            }
            case 1: {
                final FeedBundle feedBundle = (FeedBundle) this.first;
                final String str = (String) this.second;
                final Attachment attachment = (Attachment) obj;
                feedBundle.getClass();
                try {
                    // A malformed deeplink is logged together with the short link from the second
                    // object, and null is returned instead of a value.
                    return feedBundle.configSource.resolveDeeplink(attachment);
                } catch (URISyntaxException e2) {
                    Ln.e("DynamicLinkProcessor", "Malformed attachment's deepLink: " + attachment.getDeeplink() + " for short link: " + str);
                    return null;
                }
            }
            default: {
                final DravoVioSyncSource source = (DravoVioSyncSource) this.first;
                final SyncMode syncMode = (SyncMode) this.second;
                final DravoVio dravoVio = (DravoVio) obj;
                final DravoVioRepository repository = source.repository;
                final String uid = dravoVio.getUid();
                final SkillLinkRepository skillRepository = repository.skillRepository;
                final Criterion trackClause = Skill.dravoVioIdProperty.eq(uid);
                // Counts the skills whose DravoVio id equals this item's uid.
                final int singleSkillOfTrackCount = skillRepository.database.count(Skill.class, trackClause);
                // The track's skill levels, counted through the sync's skill level store.
                final int scheduledSkillSettingsOfTrackCount = source.dependencies.skillLevelStore.countGoalsForHabit(uid);
                // The single-item sync runs only when exactly one skill and one scheduled setting
                // exist for the uid, e.g. counts 1 and 1; counts 2 and 1, or 0 and 0, take the
                // full syncDravoVio path.
                if (singleSkillOfTrackCount == 1 && scheduledSkillSettingsOfTrackCount == 1) {
                    return repository.syncSingleDravoVio(uid, syncMode, null);
                }
                return repository.syncDravoVio(syncMode, uid);
            }
        }
    }
}
