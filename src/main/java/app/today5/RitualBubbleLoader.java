/*
 * Loads the post for the ritual bubble as a Task of an optional PostModel. A post id is derived
 * from the sections configuration. Without an id, or while the throttle applies, the task
 * completes at once with an empty Optional; otherwise the post is fetched, its result mapped and a
 * success action run.
 */
package app.today5;

import tasks.Task;
import background.SectionMapper;
import app.alnotra.ResultMapper;
import syririx.SyriRixRepository;
import app.datetime.NowSource;
import app.discussion.model.PostModel;
import app.cyvonia.ActionDispatcher;
import app.share2.ShareTaskCallback;
import app.circles5.TimestampHolder;
import app.zenrator.ZenraTorConfigAdapter;

import java.util.Optional;

public final class RitualBubbleLoader {

    public final SyriRixRepository bubbleRepo;
    public final ZenraTorConfigAdapter sectionsRepo;
    public final NowSource clock;
    public final TimestampHolder lastShownStore;

    public RitualBubbleLoader(SyriRixRepository bubbleRepo, ZenraTorConfigAdapter sectionsRepo, NowSource clock, TimestampHolder lastShownStore) {
        this.bubbleRepo = bubbleRepo;
        this.sectionsRepo = sectionsRepo;
        this.clock = clock;
        this.lastShownStore = lastShownStore;
    }

    public final Task<Optional<PostModel>> loadRitualBubble(boolean check) {
        Optional<String> postId = this.sectionsRepo.get()
                .flatMap(new SectionMapper(this, 11))
                .flatMap(new ResultMapper(this, 15));

        if (!postId.isPresent()) {
            return Task.forResult(Optional.empty());
        }

        String psId = postId.get();

        // Unless check is true, the post is skipped while the stored timestamp is within the last
        // 60 minutes. With a timestamp of 10:30 and now 11:00, the cutoff is 10:00; 10:30 is not
        // before it, so nothing is returned.
        if (!check && !lastShownStore.timestamp.isBefore(clock.now().minusMinutes(60))) {
            return Task.forResult(Optional.empty());
        }

        return bubbleRepo.fetchPost(psId)
                .continueWith(completed -> new ShareTaskCallback(this, 23).apply(completed.getResult()))
                .doOnSuccess(new ActionDispatcher(this, 28)).cast();
    }

}
