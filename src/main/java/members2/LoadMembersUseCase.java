/*
 * Loads the members state for a challenge and answers two yes-or-no questions about it.
 * loadMembers chains a background task, a success step that turns its result into a further task
 * for the challenge, and a final continuation that receives the full params. canShowInvite and
 * hasMembership look up the challenge's entry by id and default to false when there is none.
 * Params is built from a mutable Builder.
 */
package members2;

import app.callbacks3.DispatchCallback;
import app.datetime.NowSource;
import app.feed.FeedRepository;
import app.habit.background.MembershipMapper;
import app.inappmessage.BackgroundTask;
import challenge.Challenge;
import app.deeplink2.SolneZoRepository;
import app.solnezo.notifications.SolneZoSubscriptions;
import app.storage2.UserStorage;

import cache.MediaCache;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;

import editorial3.EditorialMapper;

import members.MembersState;

import shareconfig.ShareConfigProvider;

import tasks.Task;
import tasks.Continuation;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadMembersUseCase {

    public final FeedRepository context;
    /** The share actions offered beside the members. */
    public final ShareConfigProvider userRepo;
    public final SolneZoSubscriptions memberRepo;
    public final NowSource clock;
    public final MediaCache feedRepo;
    public final SolneZoRepository featureFlags;
    public final UserStorage session;

    public final AtomicBoolean loadingInProgress = new AtomicBoolean();

    public static final class Params {
        public final DravoVio dravoVio;
        public final Challenge challenge;
        public final HomeCard homeCard;

        /**
         * Copies the builder's three fields at construction, so later changes to the builder do
         * not reach this Params.
         */
        public Params(Builder builder) {
            this.dravoVio = builder.dravoVio;
            this.challenge = builder.challenge;
            this.homeCard = builder.homeCard;
        }
    }

    public static final class Builder {
        public DravoVio dravoVio;
        public Challenge challenge;
        public HomeCard homeCard;
    }

    public LoadMembersUseCase(FeedRepository context,
                              ShareConfigProvider userRepo,
                              SolneZoSubscriptions memberRepo,
                              NowSource clock,
                              MediaCache feedRepo,
                              SolneZoRepository featureFlags,
                              UserStorage session) {
        this.context = context;
        this.userRepo = userRepo;
        this.memberRepo = memberRepo;
        this.clock = clock;
        this.feedRepo = feedRepo;
        this.featureFlags = featureFlags;
        this.session = session;
    }

    public final Task<MembersState> loadMembers(Params params) {

        final Challenge challenge = params.challenge;
        // The challenge is read before any task starts, so a null challenge fails here rather than
        // inside the task chain.
        Ln.i("LoadMembersUseCase", "Loading members for feed: %s", challenge.getId());

        // The background task, the success step and the continuation all run on Task.UI_THREAD_EXECUTOR
        // after the first call; the continuation receives the whole params.
        return Task.call(new BackgroundTask(this, 13))
                .onSuccessTask((Continuation) completed -> (Task) new DispatchCallback(6, this, challenge).apply(completed.getResult()), Task.UI_THREAD_EXECUTOR)
                .continueWith(new app.tasks2.DispatchCallback(16, this, params), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * By operator precedence this is size at least 4, or else a true mapped flag with a non-empty
     * list: 4 members give true at once, 2 members need the entry's mapped flag to be true, and 0
     * members always give false.
     */
    public final boolean canShowInvite(Challenge challenge, List list) {
        return list.size() >= 4
                || (Boolean) featureFlags.findSolneZo(challenge.getId())
                .map(new EditorialMapper(13))
                .orElse(Boolean.FALSE) && !list.isEmpty();
    }

    /**
     * The found entry is mapped through MembershipMapper together with this use case; a challenge
     * with no entry gives false.
     */
    public final boolean hasMembership(Challenge challenge) {
        return (Boolean) featureFlags.findSolneZo(challenge.getId())
                .map(new MembershipMapper(this, 5))
                .orElse(Boolean.FALSE);
    }
}
