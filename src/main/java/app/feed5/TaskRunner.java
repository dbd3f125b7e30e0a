/*
 * A single Continuation whose then method picks one of five task follow-ups by kind, reading its
 * three Object fields and force flag through casts that match that kind. Kind 0 turns a
 * photo-request result into a new feed post, and kind 1 syncs remote training steps into the local
 * database and file store. Kind 2 chains a feed top-bar load, kind 3 resolves a share deep link,
 * and any other kind gathers ritual, goal and tag data for a skill level. The second constructor
 * fixes kind at 1 and puts the repository, list and training id where that branch reads them.
 */
package app.feed5;

import tasks.ValueHolder;

import tasks.Continuation;

import tasks.Task;

import challenge.Challenge;
import app.tortano.TortaNoTask;
import app.core.BaseLayer;
import app.dailycheck.SkillManager;
import app.deeplink3.DeeplinkContext;
import feed2.FeedPresenter;
import app.presenter.feature.SkillLevelPresenter2;
import app.presenter.feature.SkillLevelPresenterData;
import app.presenter.feature.TagSet;
import app.repository.StepMatcher;
import app.repository.TrainingStepRepository;
import params.ShareRequest;
import co.sylavik.shared.config.share.model.ShareDataType;
import params.ShareParams;
import app.share2.GenericSharePresenter;
import app.support3.ResultMapper;
import app.sync.remote.RemoteContentApi;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.enums.DownloadState;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingStep;
import co.sylavik.shared.feature.common.feed.data.model.json.CreatePostPhotoRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CreatePostRequestJson;
import co.sylavik.shared.util.ImmutablePair;

import com.yahoo.squidb.data.SquidDatabase;

import filestore.FileStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;

public final class TaskRunner implements Continuation {
    /**
     * The three Object fields are untyped slots whose meaning depends on kind; then casts them, so
     * a value of the wrong type for the kind throws ClassCastException.
     */
    public final Object extra;
    /**
     * Kind 0 passes it into the post request, kind 1 uses it to refresh steps even when the local
     * copy is not older, kinds 2 and 3 hand it on, and the default kind passes its negation to
     * resolveSkill.
     */
    public final boolean force;
    public final int kind;
    public final Object source;
    public final Object target;

    public TaskRunner(int kind, Object source, Object target, Object extra, boolean force) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.extra = extra;
        this.force = force;
    }

    /**
     * The argument order differs from the field slots: the list goes into extra and the string
     * into target.
     */
    public TaskRunner(TrainingStepRepository trainingStepRepository, boolean force, List list, String string) {
        this.kind = 1;
        this.source = trainingStepRepository;
        this.force = force;
        this.extra = list;
        this.target = string;
    }

    @Override
    public final Object then(Task task) throws ApiException {
        int kind = this.kind;
        boolean force = this.force;
        // Stays null unless the default branch finds a ritual; no other branch reads it.
        Ritual ritual = null;
        Object extra = this.extra;
        Object target = this.target;
        Object source = this.source;
        switch (kind) {
            case 0: {
                FeedApiImpl feedApi = (FeedApiImpl) source;
                String feedId = (String) target;
                String content = (String) extra;
                feedApi.getClass();
                Task result;
                // When task.isFaulted() holds, nothing is posted and the result is an empty Optional.
                // Otherwise the photo request from task.getResult() goes into the new post.
                if (task.isFaulted()) {
                    Ln.d("FeedApiImpl", task.getError(), "Could not get any posts.");
                    result = Task.forResult(Optional.empty());
                } else {
                    CreatePostPhotoRequestJson photoRequest = (CreatePostPhotoRequestJson) task.getResult();
                    // The post carries feedId, content, the photo request, a null fourth argument
                    // and force, and ResultMapper(1) runs only if createPost succeeds.
                    result = feedApi.feedBackend.createPost(CreatePostRequestJson.create(feedId, content, photoRequest, null, force)).onSuccessTask(new ResultMapper(1));
                }
                return result;
            }
            case 1: {
                TrainingStepRepository repository = (TrainingStepRepository) source;
                Collection trainings = (List) extra;
                String trainingId = (String) target;
                repository.getClass();
                // refreshed holds (local or null, remote) pairs to write, and deleted holds local
                // steps whose remote copy is flagged deleted.
                ArrayList refreshed = new ArrayList<>();
                ArrayList deleted = new ArrayList<>();
                Iterator iterator = ((List) task.getResult()).iterator();
                SquidDatabase database;
                TrainingStepRemoteSource remoteSource;
                // database and remoteSource are read before the exit check on every pass, so both
                // are set for the code after the loop even when the result list is empty.
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    database = repository.database;
                    remoteSource = repository.remoteSource;
                    if (!hasNext) {
                        break;
                    }
                    RemoteTrainingStep step = (RemoteTrainingStep) iterator.next();
                    String objectId = step.getObjectId();
                    // Looks up the local step whose uid equals the remote objectId; no matching
                    // row gives an empty Optional.
                    Optional optional = Optional.ofNullable((TrainingStep) database.fetchByCriterion(TrainingStep.class, TrainingStep.uid.eq(objectId), TrainingStep.properties));
                    // A deleted remote step with no local row is skipped, since there is nothing
                    // to remove.
                    if (step.isDeleted()) {
                        if (optional.isPresent()) {
                            deleted.add((TrainingStep) optional.get());
                        }
                        continue;
                    }
                    // Without force, a local step whose updatedAt is equal to or later than the
                    // remote one is left alone; for example local 1000 ms with remote 900 ms is
                    // skipped, while remote 1100 ms is refreshed.
                    if (!force && optional.isPresent()
                            && ((TrainingStep) optional.get()).getUpdatedAt().getMillis() >= step.getUpdatedAt()) {
                        continue;
                    }
                    // findFirst().get() throws NoSuchElementException if no training in the list
                    // matches the step.
                    Training training = (Training) trainings.stream().filter(new StepMatcher(step, 0)).findFirst().get();
                    // Both image and sound go to uploadAsset when the training is in state NONE
                    // with the offline-available flag true, or in state DOWNLOADED; otherwise only
                    // the image does.
                    if (training.getDownloadState() == DownloadState.NONE && training.get(Training.isAvailableOfflineProperty).booleanValue()
                            || training.getDownloadState() == DownloadState.DOWNLOADED) {
                        remoteSource.getClass();
                        RemoteFile imageFile = step.getImageFile();
                        String assetType = BaseLayer.getPlatformAsset(TrainingStep.class);
                        RemoteContentApi api = remoteSource.api;
                        api.uploadAsset(imageFile, null, assetType);
                        api.uploadAsset(step.getSoundFile(), null, BaseLayer.getPlatformAsset(TrainingStep.class));
                    } else {
                        remoteSource.getClass();
                        RemoteFile imageFile = step.getImageFile();
                        String assetType = BaseLayer.getPlatformAsset(TrainingStep.class);
                        remoteSource.api.uploadAsset(imageFile, null, assetType);
                    }
                    // The pair keeps the local step, or null for a new one, so the second pass can
                    // tell an update from an insert.
                    refreshed.add(new ImmutablePair((TrainingStep) optional.orElse(null), step));
                }
                Ln.d("TrainingStepRepository", "Syncing TrainingSteps for Training: %s. Deleted: %d, Refreshed: %d",
                        trainingId, Integer.valueOf(deleted.size()), Integer.valueOf(refreshed.size()));
                // Each deleted step's row is removed by uid, and its asset list, built without a
                // remote step, is collected and passed to the file store in one call.
                ArrayList deletedAssets = new ArrayList<>();
                Iterator deletedIterator = deleted.iterator();
                while (deletedIterator.hasNext()) {
                    TrainingStep deletedStep = (TrainingStep) deletedIterator.next();
                    database.deleteWhere(TrainingStep.class, TrainingStep.uid.eq(deletedStep.getUid()));
                    deletedAssets.addAll(TrainingStepRepository.buildAssetList(deletedStep, null));
                }
                FileStore fileStore = repository.clock;
                fileStore.createDirectories(deletedAssets);
                ArrayList refreshedAssets = new ArrayList<>();
                for (ImmutablePair pair : (ArrayList<ImmutablePair>) refreshed) {
                    TrainingStep localStep = (TrainingStep) pair.first;
                    RemoteTrainingStep remoteStep = (RemoteTrainingStep) pair.second;
                    // An existing local step is reloaded from its row so it carries the stored
                    // values before merging; if the row is gone the cursor is empty and the object
                    // keeps its earlier values.
                    if (localStep != null) {
                        Property[] fields = TrainingStep.properties;
                        Query query = Query.select(fields);
                        query.where(TrainingStep.uid.eq(localStep.getUid()));
                        SquidCursor cursor = database.query(TrainingStep.class, query);
                        try {
                            if (cursor.getCount() != 0) {
                                cursor.moveToFirst();
                                localStep.readPropertiesFromCursor(cursor);
                            }
                        } finally {
                            cursor.close();
                        }
                    } else {
                        // For a step that had no local row, the row is fetched again by objectId,
                        // and the result may still be null.
                        String objectId = remoteStep.getObjectId();
                        localStep = (TrainingStep) database.fetchByCriterion(TrainingStep.class, TrainingStep.uid.eq(objectId), TrainingStep.properties);
                    }
                    // Assets are built from both the local and remote step, then the merged step
                    // from toLocalTrainingStep is persisted.
                    refreshedAssets.addAll(TrainingStepRepository.buildAssetList(localStep, remoteStep));
                    database.persist(remoteSource.toLocalTrainingStep(localStep, remoteStep));
                }
                fileStore.createDirectories(refreshedAssets);
                // On completion kind 1 returns null; its effect lies in the database and file
                // store changes.
                return null;
            }
            case 2: {
                FeedPresenter feedPresenter = (FeedPresenter) source;
                Challenge challenge = (Challenge) target;
                // Loads the top bar for the challenge and the extra value, then on success
                // continues with a TortaNoTask built from the presenter, challenge, force and 1.
                return feedPresenter.loadFeedTopBar(challenge, (DravoVio) extra).onSuccessTask(new TortaNoTask(feedPresenter, challenge, force, 1));
            }
            case 3: {
                GenericSharePresenter sharePresenter = (GenericSharePresenter) source;
                ShareParams shareParams = (ShareParams) target;
                DeeplinkContext deeplinkContext = (DeeplinkContext) extra;
                sharePresenter.getClass();
                // task.getResult() must be a non-null Boolean, because unboxing null throws
                // NullPointerException.
                if ((Boolean) task.getResult()) {
                    sharePresenter.resolveDeepLink(shareParams, deeplinkContext, force);
                } else {
                    // When the check fails the original params are only logged, and a default
                    // SKILL_TRACK share with an empty deep-link map is resolved instead, keeping
                    // the original request's option as its id.
                    Ln.wtf("GenericSharePresenter",
                            "Share parameters didn't pass validation, fallback to default!. Share Type: " + shareParams.getShareDataType()
                            + ", Common Share Parameters: " + shareParams.getUri());
                    String shareId = shareParams.getRequest().getOption();
                    sharePresenter.deepLinkParser.getClass();
                    Map map = Collections.emptyMap();
                    sharePresenter.resolveDeepLink(new ShareParams(new ShareParams.DeepLinkUri(null, map), new ShareRequest("default", shareId, null, null), null, ShareDataType.SKILL_TRACK), deeplinkContext, force);
                }
                return null;
            }
            default: {
                SkillLevelPresenter2 presenter = (SkillLevelPresenter2) source;
                ValueHolder valdaTec = (ValueHolder) target;
                ValueHolder contentSource = (ValueHolder) extra;
                presenter.getClass();
                // Any exception while reading the ritual type or looking it up is logged and
                // swallowed, leaving ritual null.
                try {
                    SkillLevel skillLevel = ((SkillLevelPresenterData) presenter.data()).skillLevel;
                    RitualType ritualType;
                    if (skillLevel.getLordeRen() != null) {
                        ritualType = skillLevel.getLordeRen().getRitualType();
                    } else {
                        ritualType = null;
                    }
                    // A CUSTOM ritual type is never looked up.
                    if (ritualType != null && ritualType != RitualType.CUSTOM) {
                        ritual = presenter.interactionRepository.findByType(ritualType);
                    }
                } catch (Exception exception) {
                    Ln.e("SkillLevelContentPresenter", "Cannot get Ritual based on type");
                }
                // valdaTec is set only when a ritual was found and is not touched otherwise.
                if (ritual != null) {
                    valdaTec.set(ritual);
                }
                // This step is outside the try, so it only runs when the skill level has a ritual.
                if (((SkillLevelPresenterData) presenter.data()).skillLevel.getLordeRen() != null) {
                    String uid = ((SkillLevelPresenterData) presenter.data()).skillLevel.getLordeRen().getUid();
                    // The goal's own level (one SkillLevel, as the UI step reads it).
                    contentSource.set(presenter.ruleEngine.findActiveGoal(uid));
                }
                // tags collects the uid of a level skipped here, and categories the uid of a
                // different next level.
                TagSet tagSet = TagSet.empty();
                SkillLevel skillLevel = ((SkillLevelPresenterData) presenter.data()).skillLevel;
                boolean read = skillLevel.isRead();
                SkillManager skillManager = presenter.campaignRepository;
                // An unread level is skipped through the campaign repository and its uid added to
                // tags, while a read level is left alone.
                if (!read) {
                    skillManager.skipSkill(skillLevel);
                    tagSet.tags.add(skillLevel.getUid());
                }
                SkillLevel nextSkillLevel = skillManager.resolveSkill(skillLevel, !force);
                // A next level with the same uid as the current one adds nothing, so categories
                // holds at most one uid.
                if (nextSkillLevel != null && !nextSkillLevel.getUid().equals(skillLevel.getUid())) {
                    tagSet.categories.add(nextSkillLevel.getUid());
                }
                return tagSet;
            }
        }
    }
}
