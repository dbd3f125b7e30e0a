/*
 * Runs one of 29 unrelated background jobs behind a single Callable. The constructor stores an int
 * selector, a target object and an argument. call() switches on the selector, casts the target and
 * argument to the types that branch expects, and does the work. The jobs are image resizing into
 * cache files, SquidB database reads and writes, and presenter view callbacks. No state is shared
 * between branches except what the target objects hold. Results range from a Uri, path string,
 * Optional, list or Boolean to NotificationEvent.INSTANCE or null when there is nothing to return.
 */
package app.tasks3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualResolver;

import app.callbacks4.MultiActionHandler;

import g90.SharedCallback;

import app.coaching4.GarviDexPresenterImpl;

import app.dashboard.ChallengeStatusHolder;
import app.dashboard.ChallengeStatusSource;

import app.support3.DispatchingCallback;

import app.dispatch2.LorviTroPresenter;

import app.editorial.EditorialCardItem;

import editorial.EditorialNotifierRegistry;

import app.home.TodayPresenter;

import home.items.CardData;
import home.items.DatedItem;

import app.habit.presenter.HabitPresenter;

import app.cyvonia.CallbackDispatcher;

import app.onboarding.challenge.AlnoTraDependencies;
import app.onboarding.challenge.DataInitializer;

import onboarding4.OnboardingPresenter2;

import app.profile.edit.ProfilePresenterImpl;

import app.profile.ProfilePictureStore;

import app.remote.DownloadApi;

import app.repository.CoachingItemRepository;
import app.repository.GarviDexRepository;
import app.repository.JournalDayNoteRepository;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.ScheduledEventRepository;
import app.repository.TrainingRepository2;

import app.ritual4.HabitsInteractor;

import app.ritual6.AlneVel;

import app.settings3.RemoteSettingsPresenterImpl;

import app.share2.ShareTaskCallback;

import app.skill.goal.LordeRenProgressPresenter;

import app.storage2.AsyncMapStorage;
import app.storage2.UiStorage;

import app.sync.SyncDependencies;

import usersync.UserSyncTask;

import sync.SyncMode;

import app.today.model.JourneyItem;

import app.today2.SyncActionConsumer;

import util.StreamUtils;

import app.datetime.NowSource;

import feed.member.MemberListPresenterImpl;

import sync.chooser.OperationFilter;

import content.ContentLoader;

import mvp.BasePresenter;

import message.BubbleMessage;

import quiz2.PagedQuizSource;
import quiz2.QuizStarter;

import events.NotificationEvent;

import journal.db.JournalDayNoteTable;

import journal.JournalDayNote;
import journal.JournalDayNoteModel;

import tasks.ValueHolder;

import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.DeepLinkMessage;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.KeyValueStorage;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.feature.sync.content.data.NoContentException;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ZenteTorJson;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.collect.ImmutableList;

import com.yahoo.squidb.data.SquidCursor;


import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Delete;
import com.yahoo.squidb.sql.Query;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import com.yahoo.squidb.data.AbstractModel;

/**
 * Runs one of several small background tasks, selected by {@link #taskId}, on {@link #target}
 * with {@link #argument}.
 */
public final class TaskCallable implements Callable {
    /**
     * Selects the branch in call(): values 0 to 28 each have their own case, and any other value,
     * negative ones included, runs the default profile-picture branch.
     */
    public final int taskId;
    /**
     * Receiver of the selected job; it is cast in call() to the type that branch needs, so a
     * mismatched pairing fails there with ClassCastException.
     */
    public final Object target;
    /**
     * Input for the selected job, cast per branch like target; several branches reject a null
     * value through the Kotlin null checks.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a wrong selector, target or argument only
     * shows up when call() runs.
     */
    public TaskCallable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs the branch chosen by taskId; any exception a branch throws propagates out of call() to
     * whoever executes this Callable.
     */
    @Override
    public final Object call() throws Exception {
        // Each case returns or throws, so no branch falls through into the next one.
        switch (this.taskId) {
            case 0:
                CopyUriToCacheUseCase copyUriToCacheUseCase = (CopyUriToCacheUseCase) this.target;
                CopyUriToCacheUseCase.CopyRequest copyRequest = (CopyUriToCacheUseCase.CopyRequest) this.argument;
                // The Kotlin Intrinsics checks throw a NullPointerException naming the parameter
                // if the target or the request is null.
                Intrinsics.checkNotNullParameter(copyUriToCacheUseCase, "this$0");
                Intrinsics.checkNotNullParameter(copyRequest, "$copySettings");
                // The output file lives in the use case's cache directory under the request's file
                // name, so a second copy with the same name overwrites the first.
                File file = new File(copyUriToCacheUseCase.getCacheDir(), copyRequest.getFileName());
                ContentResolver contentResolver = copyUriToCacheUseCase.getResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
                Uri uri = copyRequest.getUri();
                Intrinsics.checkNotNullParameter(uri, "<this>");
                int maxEdge = copyRequest.getMaxDimension();
                // A limit of 1 or less is rejected by the throw after this block, before the
                // content resolver is ever opened.
                if (maxEdge > 1) {
                    int sampleSize = 1;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass only reads the image dimensions into options without
                    // allocating pixels, which is why the uri is opened twice.
                    options.inJustDecodeBounds = true;
                    try (InputStream boundsStream = contentResolver.openInputStream(uri)) {
                        BitmapFactory.decodeStream(boundsStream, null, options);
                    }
                    Number outWidth = options.outWidth;
                    Number outHeight = options.outHeight;
                    int sampledWidth = outWidth.intValue();
                    int sampledHeight = outHeight.intValue();
                    // Raise the sample size until both edges fit within the limit
                    while (sampledWidth > maxEdge || sampledHeight > maxEdge) {
                        // The sample size doubles per step until both divided edges fit.
                        // Example: 4000x3000 with a limit of 1024 gives 2000x1500 at 2 and
                        // stops at 4 with 1000x750.
                        sampleSize *= 2;
                        sampledWidth = outWidth.intValue() / sampleSize;
                        sampledHeight = outHeight.intValue() / sampleSize;
                    }
                    // A fresh Options object is used so the second decode returns real pixels,
                    // downsampled by the power-of-two sample size found above.
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = sampleSize;
                    Bitmap decodedBitmap;
                    try (InputStream imageStream = contentResolver.openInputStream(uri)) {
                        decodedBitmap = BitmapFactory.decodeStream(imageStream, null, options2);
                    }
                    // A null bitmap means the stream could not be decoded, which is reported as an
                    // IllegalArgumentException naming the uri.
                    if (decodedBitmap != null) {
                        Bitmap.CompressFormat compressFormat = copyRequest.getFormat();
                        Intrinsics.checkNotNullParameter(compressFormat, "format");
                        // The bitmap is compressed into memory in the requested format and
                        // quality, and those bytes are then written to the cache file.
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        decodedBitmap.compress(compressFormat, copyRequest.getQuality(), byteArrayOutputStream);
                        InputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                        StreamUtils.copyToFile(byteArrayInputStream, file);
                        byteArrayInputStream.close();
                        // The result is a file Uri pointing at the cache copy, not the original
                        // content uri.
                        return Uri.fromFile(file);
                    }
                    throw new IllegalArgumentException(uri + ": image data could not be decoded");
                }
                throw new IllegalArgumentException("maxEdgeSizeInPx must be greater than 1px");
            case 1:
                CreatePostFragment createPostFragment = (CreatePostFragment) this.target;
                String fileUrl = (String) this.argument;
                Intrinsics.checkNotNullParameter(createPostFragment, "this$0");
                Intrinsics.checkNotNullParameter(fileUrl, "$fileUrl");
                // The download goes into a fresh temporary photo file from the fragment, and the
                // downloaded file's path string is returned.
                DownloadApi downloadApi = createPostFragment.downloadApi;
                if (downloadApi != null) {
                    return downloadApi.downloadToFile(createPostFragment.createTempPhotoFile(), fileUrl).getPath();
                }
                // This call always throws UninitializedPropertyAccessException, so the following
                // throw is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("downloadApi");
                throw null;
            case 2:
                Bitmap bitmap = (Bitmap) this.target;
                Activity activity = (Activity) this.argument;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Scale factor that fits both edges within 1024 px and never enlarges. For
                // example, 2048x1536 gives min(1, 0.5, 0.667) = 0.5, so the output is 1024x768,
                // while 800x600 gives 1 and is left as is.
                float min = Math.min(1.0f, Math.min(1024.0f / ((float) width), 1024.0f / ((float) height)));
                if (min < 1.0f) {
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) width) * min), (int) (((float) height) * min), true);
                    Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(...)");
                    // The input bitmap is recycled once the scaled copy exists, so the caller's
                    // original bitmap must not be drawn afterwards.
                    bitmap.recycle();
                    bitmap = createScaledBitmap;
                }
                // Each call creates a new uniquely named screenshot*.jpg in the activity's cache
                // directory rather than reusing one.
                File createTempFile = File.createTempFile("screenshot", ".jpg", activity.getCacheDir());
                if (createTempFile != null) {
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                        // JPEG at quality 100 keeps as much detail as the format allows after the
                        // optional downscale.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                    } catch (FileNotFoundException e) {
                        Ln.e("ImageUtils", e, "File not found " + createTempFile.toString());
                        // Both file errors are passed to Ln.e with the file path and then
                        // rethrown, so the caller still sees the failure.
                        throw e;
                    } catch (IOException e2) {
                        Ln.e("ImageUtils", e2, "Error accessing file " + createTempFile.toString());
                        throw e2;
                    }
                }
                return Intrinsics.stringPlus("file://", createTempFile.getAbsolutePath());
            case 3:
                ContentLoader contentLoader = (ContentLoader) this.target;
                String contentId = (String) this.argument;
                Intrinsics.checkNotNullParameter(contentLoader, "this$0");
                Intrinsics.checkNotNullParameter(contentId, "$contentId");
                // The stored string for the content id is parsed with the "qa" argument, and a
                // successful parse is converted with a fixed "3 min" value.
                ZenteTorJson json = contentLoader.parseZenteTorJson(contentLoader.contentStore.getString(contentId), "qa");
                if (json != null) {
                    return contentLoader.toZenteTor(json, "3 min");
                }
                // A missing or unparsable entry is reported as NoContentException rather than a
                // null result.
                throw new NoContentException();
            case 4:
                // Looks up by the ritual type given as argument and returns the repository's
                // result unchanged.
                return ((RitualRepository) this.target).findByType((RitualType) this.argument);
            case 5:
                MemberListPresenterImpl memberListPresenterImpl = (MemberListPresenterImpl) this.target;
                String searchQuery = (String) this.argument;
                Collection members;
                // Only the reference to the member collection is read under the presenter's lock;
                // the filtering below runs outside it.
                synchronized (memberListPresenterImpl.lock) {
                    members = memberListPresenterImpl.members;
                }
                // An empty query returns the same collection object held by the presenter, while a
                // non-empty query returns a new list of the members the OperationFilter accepts.
                if (searchQuery.isEmpty()) {
                    return members;
                }
                return (List) members.stream().filter(new OperationFilter(1, memberListPresenterImpl, searchQuery)).collect(Collectors.toList());
            // Passes a SharedCallback built from the GarviDex entry and the selector 12 to the
            // presenter's withView, and returns null.
            case 6:
                ((GarviDexPresenterImpl) ((BasePresenter) this.target)).withView(new SharedCallback((GarviDexEntry) this.argument, 12));
                return null;
            case 7:
                ChallengeStatusHolder challengeStatusHolder = (ChallengeStatusHolder) this.target;
                DateTime dateTime = (DateTime) this.argument;
                // Looks up the stored day note for the given date; no note yields
                // Optional.empty().
                AbstractModel storedNote = challengeStatusHolder.source.findByDay(dateTime);
                if (storedNote == null) {
                    return Optional.empty();
                }
                // The date variable is reused for the note's own date, so it stays null when the
                // stored date column is null.
                dateTime = null;
                String noteId = (String) storedNote.get(JournalDayNoteTable.idColumn);
                Long noteMillis;
                if (storedNote.containsNonNullValue(JournalDayNoteTable.dateColumn)) {
                    noteMillis = (Long) storedNote.get(JournalDayNoteTable.dateColumn);
                } else {
                    noteMillis = null;
                }
                if (noteMillis != null) {
                    dateTime = new DateTime(noteMillis);
                }
                // The model carries the stored id, the note text and the stored date, which may be
                // null.
                return Optional.of(new JournalDayNoteModel(noteId, (String) storedNote.get(JournalDayNoteTable.noteColumn), dateTime));
            case 8:
                ChallengeStatusSource challengeStatusSource = (ChallengeStatusSource) this.target;
                JournalDayNoteModel journalDayNote = (JournalDayNoteModel) this.argument;
                JournalDayNoteRepository journalDayNoteRepository = challengeStatusSource.source;
                String savedId;
                // The lookup and persist happen while holding the repository's monitor, so two
                // saves for the same day that synchronize on it cannot both create a row.
                synchronized (journalDayNoteRepository) {
                    JournalDayNoteTable buffer;
                    buffer = journalDayNoteRepository.findByDay(journalDayNote.getDate());
                    // If the day has no row yet, a new one is created with a random UUID;
                    // otherwise the existing row is updated in place, so saving the same day twice
                    // returns the same id.
                    if (buffer == null) {
                        buffer = new JournalDayNoteTable();
                        buffer.set(JournalDayNoteTable.idColumn, UUID.randomUUID().toString());
                    }
                    DateTime date = journalDayNote.getDate();
                    // A null date in the model is stored as a null column rather than as 0.
                    buffer.set(JournalDayNoteTable.dateColumn, date != null ? Long.valueOf(date.getMillis()) : null);
                    buffer.set(JournalDayNoteTable.noteColumn, journalDayNote.getNote());
                    // A failed persist throws IllegalStateException with the model's id, which can
                    // differ from the row id when a new row was being created.
                    if (journalDayNoteRepository.database.persist(buffer)) {
                    } else {
                        throw new IllegalStateException("Cannot persist object with id=" + journalDayNote.getId());
                    }
                    // Returns the id of the row actually written, either the existing one or the
                    // new UUID.
                    savedId = buffer.get(JournalDayNoteTable.idColumn);
                }
                return savedId;
            case 9:
                ((QuizStarter) this.target).logEvent((String) this.argument, "Quiz Complete");
                // Logs the "Quiz Complete" event for the given id and returns the shared
                // NotificationEvent instance as a no-value result.
                return NotificationEvent.INSTANCE;
            case 10:
                PagedQuizSource pagedQuizSource = (PagedQuizSource) this.target;
                String quizId = (String) this.argument;
                // An unknown quiz id is ignored without error, and the branch still returns
                // NotificationEvent.INSTANCE.
                SkillLevel skillLevel = pagedQuizSource.quizMapper.findByUid(quizId);
                if (skillLevel != null) {
                    // The paged level read to its end is completed (consumed), as its CONTENT_CONSUMED tells.
                    pagedQuizSource.contentRepository.completeSkill(skillLevel);
                }
                return NotificationEvent.INSTANCE;
            case 11:
                UserSyncTask userSyncTask = (UserSyncTask) this.target;
                SyncMode syncMode = (SyncMode) this.argument;
                // Matches habits whose updatedAt column equals 0.
                Criterion criterion = Habit.updatedAt.eq(Integer.valueOf(0));
                // If any habit still has updatedAt equal to 0, -1 is returned (sync
                // everything). Otherwise the synchronizer's sync timestamp is returned.
                return userSyncTask.habitRepository.database.count(Habit.class, criterion) > 0 ? Long.valueOf(-1) : Long.valueOf(userSyncTask.syncRunner.getSyncTimestamp(syncMode));
            case 12:
                AsyncMapStorage asyncMapStorage = (AsyncMapStorage) this.target;
                String storageKey = (String) this.argument;
                // Calling getClass() makes a null storage target fail here with
                // NullPointerException before the delete is built.
                asyncMapStorage.getClass();
                Delete delete = Delete.from(KeyValueStorage.table);
                // The row of this storage's name and key is deleted; other named maps share the
                // table and keep theirs.
                delete.where(KeyValueStorage.kvsKeyProperty.eq(storageKey).and(KeyValueStorage.nameProperty.eq(asyncMapStorage.name)));
                // Returns null whether or not a matching row existed.
                asyncMapStorage.backend.delete(delete);
                return null;
            case 13:
                RitualResolver ritualResolver = (RitualResolver) this.target;
                String lordeRenId = (String) this.argument;
                LordeRen lordeRen = ritualResolver.dataStore.getSyncRepository().findByUid(lordeRenId);
                // An unknown LordeRen id gives null instead of a ritual type.
                return lordeRen == null ? null : lordeRen.getRitualType();
            case 14:
                SyncDependencies syncDependencies = (SyncDependencies) this.target;
                String syncKey = (String) this.argument;
                // Returns the repository's result for the key directly, including a null from a
                // failed lookup.
                return syncDependencies.repository.findByUid(syncKey);
            case 15:
                EditorialNotifierRegistry editorialNotifierRegistry = (EditorialNotifierRegistry) this.target;
                EditorialCardItem editorialCardItem = (EditorialCardItem) this.argument;
                editorialNotifierRegistry.getClass();
                // Only What's New cards are marked as seen; for any other card this branch does
                // nothing and returns NotificationEvent.INSTANCE.
                if (editorialCardItem.isWhatsNewType) {
                    NowSource nowSource = editorialNotifierRegistry.nowSource;
                    RepositoryProvider repositoryProvider = editorialNotifierRegistry.repositoryProvider;
                    String itemId = editorialCardItem.dravoVioId;
                    // Only the first non-null id is handled, in this order: dravoVioId,
                    // challengeId, trainingId, garviDexId, garviDexEntryId. Items found through
                    // the bookmark repository have their seen time overwritten every time.
                    if (itemId != null) {
                        repositoryProvider.getBookmarkRepository().setLastSeenAt(itemId, nowSource.now());
                    } else {
                        itemId = editorialCardItem.challengeId;
                        if (itemId != null) {
                            repositoryProvider.getBookmarkRepository().setLastSeenAt(itemId, nowSource.now());
                        } else {
                            // For trainings, GarviDex series and entries, the seen time is written
                            // only when none is stored yet, so the first time seen is kept on
                            // later views.
                            itemId = editorialCardItem.trainingId;
                            DateTime now;
                            if (itemId != null) {
                                TrainingRepository2 trainingRepositoryLegacy = repositoryProvider.getTrainingRepositoryLegacy();
                                now = nowSource.now();
                                Training training = trainingRepositoryLegacy.getTrainingByUid(itemId);
                                // An id with no matching training is skipped silently; the same
                                // applies to the GarviDex and entry lookups below.
                                if (training != null) {
                                    Property.LongProperty property = Training.lastSeenAtProperty;
                                    Long trainingSeenMillis;
                                    if (training.containsNonNullValue(property)) {
                                        trainingSeenMillis = (Long) training.get(property);
                                    } else {
                                        trainingSeenMillis = null;
                                    }
                                    DateTime trainingSeenAt;
                                    if (trainingSeenMillis == null) {
                                        trainingSeenAt = null;
                                    } else {
                                        trainingSeenAt = new DateTime(trainingSeenMillis);
                                    }
                                    // If now() returned null the column is set to null, which
                                    // leaves the item unmarked.
                                    if (trainingSeenAt == null) {
                                        Long nowMillis;
                                        if (now != null) {
                                            nowMillis = Long.valueOf(now.getMillis());
                                        } else {
                                            nowMillis = null;
                                        }
                                        training.set(property, nowMillis);
                                        trainingRepositoryLegacy.database.persist(training);
                                    }
                                }
                            } else {
                                // Same first-seen rule as for trainings, applied to the GarviDex
                                // series through its repository.
                                itemId = editorialCardItem.garviDexId;
                                if (itemId != null) {
                                    GarviDexRepository remoteConfig = repositoryProvider.getRemoteConfig();
                                    now = nowSource.now();
                                    GarviDex findByUid = remoteConfig.findByUid(itemId);
                                    if (findByUid != null) {
                                        Property.LongProperty property2 = GarviDex.lastSeenAtColumn;
                                        Long seriesSeenMillis;
                                        if (findByUid.containsNonNullValue(property2)) {
                                            seriesSeenMillis = (Long) findByUid.get(property2);
                                        } else {
                                            seriesSeenMillis = null;
                                        }
                                        DateTime seriesSeenAt;
                                        if (seriesSeenMillis == null) {
                                            seriesSeenAt = null;
                                        } else {
                                            seriesSeenAt = new DateTime(seriesSeenMillis);
                                        }
                                        if (seriesSeenAt == null) {
                                            Long nowMillis2;
                                            if (now != null) {
                                                nowMillis2 = Long.valueOf(now.getMillis());
                                            } else {
                                                nowMillis2 = null;
                                            }
                                            findByUid.set(property2, nowMillis2);
                                            remoteConfig.database.persist(findByUid);
                                        }
                                    }
                                } else {
                                    // Last option in the chain: the GarviDex entry, stored through
                                    // the asset repository, again keeping the first seen time.
                                    itemId = editorialCardItem.garviDexEntryId;
                                    if (itemId != null) {
                                        CoachingItemRepository assetRepository = repositoryProvider.getAssetRepository();
                                        now = nowSource.now();
                                        GarviDexEntry entry = assetRepository.findByUid(itemId);
                                        if (entry != null) {
                                            Property.LongProperty property3 = GarviDexEntry.LAST_SEEN_AT;
                                            Long entrySeenMillis;
                                            if (entry.containsNonNullValue(property3)) {
                                                entrySeenMillis = (Long) entry.get(property3);
                                            } else {
                                                entrySeenMillis = null;
                                            }
                                            DateTime entrySeenAt;
                                            if (entrySeenMillis == null) {
                                                entrySeenAt = null;
                                            } else {
                                                entrySeenAt = new DateTime(entrySeenMillis);
                                            }
                                            if (entrySeenAt == null) {
                                                Long nowMillis3;
                                                if (now != null) {
                                                    nowMillis3 = Long.valueOf(now.getMillis());
                                                } else {
                                                    nowMillis3 = null;
                                                }
                                                entry.set(property3, nowMillis3);
                                                assetRepository.database.persist(entry);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The shared NotificationEvent instance is returned on every path of this branch.
                return NotificationEvent.INSTANCE;
            case 16:
                HabitsInteractor habitsInteractor = (HabitsInteractor) this.target;
                Reminder reminder = (Reminder) this.argument;
                habitsInteractor.getClass();
                // The reminder being confirmed is always enabled and rescheduled against the
                // interactor's pending ritual, whatever its previous state.
                reminder.setEnabled(Boolean.TRUE);
                Ritual ritual = habitsInteractor.pendingItem;
                ReminderManager reminderAdapter = habitsInteractor.reminderStore;
                reminderAdapter.rescheduleReminder(reminder, ritual);
                // Every cached reminder is enabled, but only those reporting isModified() are
                // rescheduled, so unchanged ones keep their existing schedule.
                for (Reminder reminder2 : (ArrayList<Reminder>) habitsInteractor.cachedEntries) {
                    if (!reminder2.getEnabled()) {
                        reminder2.setEnabled(Boolean.TRUE);
                    }
                    if (reminder2.isModified()) {
                        reminderAdapter.rescheduleReminder(reminder2, habitsInteractor.pendingItem);
                    }
                }
                // The loaded flag is set before the rules store is told about the updated ritual.
                habitsInteractor.loaded = true;
                habitsInteractor.rulesStore.onRitualUpdated(habitsInteractor.pendingItem);
                return null;
            // Passes a MultiActionHandler built from the deep-link message and the selector 23 to
            // the LordeRen progress presenter's withView, and returns null.
            case 17:
                ((LordeRenProgressPresenter) ((BasePresenter) this.target)).withView(new MultiActionHandler((DeepLinkMessage) this.argument, 23));
                return null;
            case 18:
                TodayPresenter todayPresenter = (TodayPresenter) this.target;
                List list = (List) this.argument;
                todayPresenter.getClass();
                // Only the first card of the list is considered, and only if it is a DatedItem; an
                // empty list leaves storage untouched.
                if (!list.isEmpty()) {
                    CardData cardData = (CardData) list.get(0);
                    if (cardData instanceof DatedItem) {
                        DateTime time = ((DatedItem) cardData).getTime();
                        UiStorage uiStorage = todayPresenter.clockSource;
                        // Keeps the latest action time. For example, if 10:00 is stored, a first
                        // card at 11:00 replaces it and one at 9:00 does not; with nothing stored,
                        // any time is written.
                        if (uiStorage.storage.getDateTime("home_screen_latest_action") == null || time.isAfter(uiStorage.storage.getDateTime("home_screen_latest_action"))) {
                            uiStorage.storage.putDateTime("home_screen_latest_action", time);
                        }
                    }
                }
                return null;
            case 19:
                TodayPresenter todayPresenter2 = (TodayPresenter) this.target;
                Optional optional = (Optional) this.argument;
                todayPresenter2.getClass();
                // An empty Optional does nothing; a present value is handed to a
                // SyncActionConsumer built with the presenter and the selector 10.
                optional.ifPresent(new SyncActionConsumer(todayPresenter2, 10));
                return NotificationEvent.INSTANCE;
            // Passes a ShareTaskCallback built from the journey item and the selector 20 to the
            // Today presenter's view.
            case 20:
                ((TodayPresenter) ((BasePresenter) this.target)).withView(new ShareTaskCallback((JourneyItem) this.argument, 20));
                return NotificationEvent.INSTANCE;
            // Passes a CallbackDispatcher holding the presenter and the bubble message, with the
            // selector 29, to the presenter's view.
            case 21:
                ((TodayPresenter) ((BasePresenter) this.target)).withView(new CallbackDispatcher(29, (TodayPresenter) this.target, (BubbleMessage) this.argument));
                return NotificationEvent.INSTANCE;
            case 22:
                AlneVel alneVel = (AlneVel) this.target;
                ValueHolder taskCompletionSource2 = (ValueHolder) this.argument;
                // The holder receives the current DravoVio id first, so the caller can read which
                // id was used, and the same value is then looked up.
                taskCompletionSource2.set(alneVel.dravoVioManager.getCurrentDravoVioId());
                return alneVel.dataManager.getBookmarkRepository().findByUid((String) taskCompletionSource2.get());
            case 23:
                RemoteSettingsPresenterImpl remoteSettingsPresenterImpl = (RemoteSettingsPresenterImpl) this.target;
                String habitId = (String) this.argument;
                ScheduledEventRepository scheduledEventRepository = remoteSettingsPresenterImpl.remoteConfig;
                scheduledEventRepository.getClass();
                // Selects all note columns for the habit, newest first by creation time.
                Query sort = Query.select(Note.columns);
                sort.where(Note.habitIdField.eq(habitId));
                sort.orderBy(Note.createdAtField.desc());
                SquidCursor cursor = scheduledEventRepository.database.query(Note.class, sort);
                ArrayList arrayList = new ArrayList();
                // Each row is read into a fresh Note and passed through attachHabit before being
                // added; the cursor is closed in finally even if that throws.
                try {
                    while (cursor.moveToNext()) {
                        Note note = new Note();
                        note.readPropertiesFromCursor(cursor);
                        arrayList.add(scheduledEventRepository.attachHabit(note));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            case 24:
                HabitPresenter habitPresenter = (HabitPresenter) this.target;
                Note note2 = (Note) this.argument;
                ScheduledEventRepository scheduledEventRepository2 = habitPresenter.habitRepository;
                scheduledEventRepository2.getClass();
                // Deletes by the note's row id, so the note must already be stored for this to
                // remove anything.
                scheduledEventRepository2.database.delete(Note.class, note2.getRowId());
                return null;
            case 25:
                OnboardingPresenter2 onboardingPresenter2 = (OnboardingPresenter2) this.target;
                OnboardingStepWebView onboardingStepWebView = (OnboardingStepWebView) this.argument;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingPresenter2.getClass();
                OnboardingStepWebView.WebEngine webEngine = onboardingStepWebView.getWebEngine();
                // Premium users always get true for offer steps and PAY-engine steps, before the
                // other checks below.
                if (onboardingPresenter2.userProfile.isPremium() && (onboardingStepWebView.isOffer() || webEngine == OnboardingStepWebView.WebEngine.PAY)) {
                    return Boolean.TRUE;
                }
                boolean notPremiumEngine = webEngine != OnboardingStepWebView.WebEngine.PREMIUM;
                // True only for a PREMIUM step whose URL the journey repository does not accept.
                boolean premiumUrlNotAllowed = webEngine == OnboardingStepWebView.WebEngine.PREMIUM && !onboardingPresenter2.journeyRepository.isValid(onboardingStepWebView.getUrl());
                // Otherwise true only when the deep-link resolver's current value is false and the
                // step is not PREMIUM or has an unaccepted URL. For example, a PREMIUM step with
                // an accepted URL gives false.
                return Boolean.valueOf(!onboardingPresenter2.deeplinkResolver.currentValue() && (notPremiumEngine || premiumUrlNotAllowed));
            case 26:
                OnboardingPresenter2 onboardingPresenter22 = (OnboardingPresenter2) this.target;
                Optional optional2 = (Optional) this.argument;
                ImmutableList skippedStepTypes2 = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingPresenter22.getClass();
                // Calling get() on an empty Optional throws NoSuchElementException, so this branch
                // expects the input to be present.
                return onboardingPresenter22.canStartSolneZo(((AlnoTraDependencies.AlnoTraInput) optional2.get()).getFeedId());
            case 27:
                DataInitializer dataInitializer = (DataInitializer) this.target;
                String dravoVioId = (String) this.argument;
                DravoVio dravoVio = dataInitializer.database.getBookmarkRepository().findByUid(dravoVioId);
                // The looked-up DravoVio is passed to RuntimeAssert.assertNonNull with its id in
                // the message, then returned.
                RuntimeAssert.assertNonNull(dravoVio, "Missing Skill Track: " + dravoVioId);
                return dravoVio;
            case 28:
                LorviTroPresenter lorviTroPresenter = (LorviTroPresenter) this.target;
                String promptHabitId = (String) this.argument;
                // The cached result for this habit is removed before a new prompt note is built
                // for the habit at currentIndex.
                lorviTroPresenter.resultsByHabit.remove(promptHabitId);
                UserHabit userHabit = (UserHabit) lorviTroPresenter.habits.get(lorviTroPresenter.currentIndex);
                ScheduledEventRepository noteRepository = lorviTroPresenter.dataSource.getClock();
                noteRepository.getClass();
                Criterion habitCriterion = Note.habitIdField.eq(promptHabitId);
                // The last argument is true when at least one note already exists for the habit.
                return lorviTroPresenter.createPromptNote(userHabit, null, noteRepository.database.count(Note.class, habitCriterion) >= 1);
            // Receives every taskId not matched above and copies a profile picture from the given
            // path.
            default:
                ProfilePresenterImpl profilePresenterImpl = (ProfilePresenterImpl) this.target;
                String picturePath = (String) this.argument;
                profilePresenterImpl.getClass();
                File pictureFile = new File(picturePath);
                if (pictureFile.exists()) {
                    ProfilePictureStore profilePictureStore = profilePresenterImpl.currentProfile;
                    // The copy into storage as "ProfilePicture.jpg" is wrapped between beginUpdate
                    // and endUpdate on the profile store.
                    profilePictureStore.beginUpdate();
                    RuntimeAssert.assertInBackground("Profile picture must be copied while in background thread");
                    profilePictureStore.storage.copyFile("", "ProfilePicture.jpg", pictureFile);
                    profilePictureStore.endUpdate();
                } else {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Saving profile picture failed, no file found for path: ");
                    stringBuilder2.append(picturePath);
                    Ln.e("PublicProfileEditPresenter", stringBuilder2.toString());
                }
                return NotificationEvent.INSTANCE;
        }
    }
}
