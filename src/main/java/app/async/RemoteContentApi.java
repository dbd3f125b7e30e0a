/*
 * Serves remote content to sync as Tasks: per-locale JSON documents and downloadable asset files.
 * Each JSON getter builds a path relative to the content root and hands it, with the locale, to
 * fetchRemoteJson. That method first resolves the minor version and then produces the content URL
 * string. The getter chains a continuation built from this instance, sometimes a timestamp,
 * version or id, and an int selector. Every asset method funnels into uploadAssetWithCallback,
 * which tries a bundled copy, then a stored copy, then a download, and records the file on the
 * RemoteFile. saveAsset does nothing until such a cached file has been recorded.
 */
package app.async;

import app.callbacks.Strings;

import android.content.Context;

import app.remote.DownloadApi;
import app.sync.remote.SyncComponents;
import app.download.DownloadStateProgressListener;
import app.zalnovo.InteractionScheduler;
import filestore.FileStore;
import cancellation.CancellationToken;
import text.StringUtils;
import tasks.Task;
import tasks.Continuation;

import co.sylavik.app.data.source.remote.content.ContentService;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.entities.RemoteDailyCoaching;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingCategory;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingStep;
import co.sylavik.shared.feature.sync.content.entities.backgroundmusic.data.RemoteBackgroundMusic;
import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexEntryJson;
import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexJson;
import co.sylavik.shared.feature.sync.content.entities.habit.data.RemoteHabit;
import co.sylavik.shared.feature.sync.content.entities.quiz.data.QuizJson;
import co.sylavik.shared.feature.sync.content.entities.ringtone.data.RemoteRingtone;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import co.sylavik.shared.feature.sync.content.entities.tip.data.RemoteTip;
import co.sylavik.shared.feature.sync.content.entities.tts.data.TtsJson;
import co.sylavik.shared.storage.StorageException;
import co.sylavik.shared.util.RuntimeAssert;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Optional;

/**
 * Implements the interface of the same simple name in app.sync.remote, which is why the
 * implemented type is written with its full package.
 */
public final class RemoteContentApi implements app.sync.remote.RemoteContentApi {

    /**
     * Used only to find the application cache directory that downloads are written into.
     */
    public final Context context;
    /**
     * Supplies the localeProvider and versionApi that fetchRemoteJson needs before any JSON URL
     * can be built.
     */
    public final SyncComponents contentSource;
    public final FileStore fileStorage;
    /**
     * Reached only when neither the bundled nor the stored copy of an asset yields a non-empty
     * file.
     */
    public final DownloadApi fileDownloader;
    public final ContentService contentService;

    /**
     * The SyncComponents argument is stored under the field name contentSource.
     */
    public RemoteContentApi(Context context, ContentService contentService, DownloadApi fileDownloader, FileStore fileStorage, SyncComponents syncComponents) {
        this.context = context;
        this.contentService = contentService;
        this.fileDownloader = fileDownloader;
        this.fileStorage = fileStorage;
        this.contentSource = syncComponents;
    }

    /**
     * GarviDexContinuation is reused with selectors 0, 1 and 2 across different getters, so the
     * int passed here chooses its behaviour for this call.
     */
    @Override
    public Task<GarviDexJson> getGarviDexById(String locale, String garviDexId) {
        // Paths are relative to the content root. For id "abc" this requests
        // "garviDex/abc.json".
        return fetchRemoteJson(locale, "garviDex" + "/" + garviDexId + ".json")
                .onSuccessTask(new GarviDexContinuation(this, 2));
    }

    /**
     * Moves the file recorded by a previous fetch into assetDirectory under the same file name,
     * creating the directory first if it is missing. A null remoteFile or a missing cached file
     * makes this a silent no-op.
     */
    @Override
    public final void saveAsset(RemoteFile remoteFile, String assetDirectory) {
        File file;
        if (remoteFile == null || (file = remoteFile.getCachedFile()) == null) return;
        FileStore fs = this.fileStorage;
        if (!fs.exists2(assetDirectory)) {
            fs.createDirectory2(assetDirectory);
        }
        fs.moveFile(assetDirectory, file.getName(), file);
    }

    /**
     * Passes a token but no listener, so when nothing local is found the network fallback is
     * downloadIfMissing.
     */
    @Override
    public final void downloadAsset(RemoteFile remoteFile, String assetDirectory, CancellationToken cancellationToken) throws ApiException {
        uploadAssetWithCallback(remoteFile, null, assetDirectory, cancellationToken);
    }

    /**
     * Passes a listener but no token, so the network fallback is downloadFileWithListener and no
     * cancellation check can fire.
     */
    @Override
    public final void uploadAsset(RemoteFile remoteFile, DownloadStateProgressListener downloadProgressListener, String assetDirectory) throws ApiException {
        uploadAssetWithCallback(remoteFile, downloadProgressListener, assetDirectory, null);
    }

    /**
     * Runs the same fetch with neither a listener nor a token, so the network fallback is
     * fetchFile and cancellation is never checked.
     */
    @Override
    public final void deleteAsset(RemoteFile remoteFile, String assetDirectory) throws ApiException {
        uploadAssetWithCallback(remoteFile, null, assetDirectory, null);
    }

    /**
     * The parameter str is the asset directory name, used both in the bundled asset path and in
     * the stored-file lookup. The method returns nothing; its result is the cached file set on
     * remoteFile, or an ApiException.
     */
    @Override
    public final void uploadAssetWithCallback(
            RemoteFile remoteFile,
            DownloadStateProgressListener downloadProgressListener,
            String str,
            CancellationToken cancellationToken) throws ApiException {
        boolean cancelled = false;
        // Checked before anything else, so callers must invoke this off the main thread even when
        // the URL is empty.
        RuntimeAssert.assertInBackground();
        String rawUrl;
        // With no URL nothing is fetched and no cached file is set. A requested cancellation still
        // surfaces as an exception; otherwise a listener is told the transfer finished with 0
        // bytes.
        if (remoteFile == null || StringUtils.isEmpty(remoteFile.getUrl())) {
            if (cancellationToken != null) {
                cancelled = cancellationToken.isCancellationRequested();
            }
            if (cancelled) {
                throw new ApiException("Cancellation requested");
            } else {
                if (downloadProgressListener != null) {
                    downloadProgressListener.onProgress(0, true);
                    return;
                }
                return;
            }
        }
        File result = null;
        // Prefer a bundled asset, then a previously stored copy, before downloading.
        String bundledUri = Strings.concat("file:///android_asset/app_", str, "/", remoteFile.getName());
        FileStore fileStore = this.fileStorage;
        Optional inputStream = Optional.empty();
        // The asset is opened only when isDirectory reports true. An IOException is swallowed so
        // that the stored copy is tried next.
        if (fileStore.isDirectory(bundledUri)) {
            try {
                inputStream = Optional.of(fileStore.openAsset(bundledUri));
            } catch (IOException ignored) {
            }
        }
        if (!inputStream.isPresent()) {
            rawUrl = "file://" + fileStore.resolvePath(str, remoteFile.getName());
            inputStream = Optional.empty();
            if (fileStore.isDirectory(rawUrl)) {
                try {
                    inputStream = Optional.of(fileStore.openAsset(rawUrl));
                } catch (IOException ignored) {
                }
            }
        }
        if (inputStream.isPresent()) {
            try {
                // Copies the opened stream into a file named after the remote file, passing the
                // token through. A StorageException becomes an ApiException, so a failed copy does
                // not fall through to the download.
                File cachedFile = fileStore.saveStream((InputStream) inputStream.get(), remoteFile.getName(), cancellationToken);
                long length = cachedFile.length();
                // An empty local copy counts as absent: it is deleted and result stays null, so
                // the network branch below runs.
                if (length == 0) {
                    cachedFile.delete();
                    Ln.w("ContentApiImpl", "local file in cache is empty, removing");
                    cachedFile = null;
                } else if (downloadProgressListener != null) {
                    // A local copy produces no incremental progress, so the listener gets the full
                    // length at once with the done flag set.
                    downloadProgressListener.onProgress(length, true);
                }
                result = cachedFile;
            } catch (StorageException e) {
                throw new ApiException("Failed to create cache for " + remoteFile.getName());
            }
        }
        if (result == null) {
            rawUrl = remoteFile.getUrl();
            String cacheDir = this.context.getCacheDir().getAbsolutePath();
            // Exactly one of the four download variants runs, chosen by which of the listener and
            // the token are non-null. Each writes into the app cache directory.
            if (downloadProgressListener != null && cancellationToken != null) {
                result = this.fileDownloader.downloadFile(rawUrl, cacheDir, downloadProgressListener, cancellationToken);

            } else if (downloadProgressListener != null) {
                result = this.fileDownloader.downloadFileWithListener(rawUrl, cacheDir, downloadProgressListener);

            } else if (cancellationToken != null) {
                result = this.fileDownloader.downloadIfMissing(rawUrl, cacheDir, cancellationToken);
            } else {
                result = this.fileDownloader.fetchFile(rawUrl, cacheDir);
            }
        }
        // These checks cover both local and downloaded results. A missing file throws. A
        // zero-length file is deleted before throwing, so a later call starts over.
        if (!result.exists()) {
            throw new ApiException("Failed to create cache for: " + result.getAbsolutePath());
        } else if (result.length() == 0) {
            result.delete();
            throw new ApiException("Failed to create cache, size is 0 for file: " + result.getAbsolutePath());
        } else {
            // Cancellation is checked again after the fetch. A completed file is then left on disk
            // but is not recorded on remoteFile.
            if (cancellationToken != null) {
                cancelled = cancellationToken.isCancellationRequested();
            }
            if (cancelled) {
                throw new ApiException("Cancellation requested, cannot create cache for: " + result.getAbsolutePath());
            } else {
                // This is the only place a cached file is recorded, and saveAsset depends on it.
                remoteFile.setCachedFile(result);
            }
        }

    }

    /**
     * For habit "h1" this requests "habit/h1.json".
     */
    @Override
    public Task<RemoteHabit> getHabit(String habit, String locale) {
        return fetchRemoteJson(locale, "habit" + "/" + habit + ".json")
                .onSuccessTask(new SingleKeyLookupTask(this, 2));
    }

    /**
     * The timestamp does not appear in the URL. The query only orders by updatedAt, and the
     * timestamp is handed to the continuation.
     */
    @Override
    public Task<Map<String, RemoteBackgroundMusic>> getBackgroundMusic(String locale, long timestamp) {
        return fetchRemoteJson(locale, "backgroundMusic.json?orderBy=\"updatedAt\"")
                .onSuccessTask(new LongParamQueryTask(this,  timestamp, 1));
    }

    @Override
    public Task<Map<String, GarviDexJson>> getGarviDex(String locale, long timestamp) {
        return fetchRemoteJson(locale, "garviDex.json?orderBy=\"updatedAt\"")
                .onSuccessTask(new LongKeyQueryTask(this, timestamp, 0));
    }

    @Override
    public Task<Map<String, GarviDexEntryJson>> getGarviDexEntriesByGarviDex(String locale, String garviDex) {
        // The series id is not in the URL either. The query orders by garviDexId, and the id
        // is handed to the continuation.
        return fetchRemoteJson(locale, "garviDexEntry/.json?orderBy=\"garviDexId\"")
                .onSuccessTask(new UseCaseContinuation(0, this, garviDex));
    }

    /**
     * Coaching is ordered by position instead of updatedAt, and the int version goes to the
     * continuation.
     */
    @Override
    public Task<Map<String, RemoteDailyCoaching>> getDailyCoaching(String locale, int version) {
        return fetchRemoteJson(locale, "coaching.json?orderBy=\"position\"")
                .onSuccessTask(new DailyCoachingContinuation(version, 0, this));
    }

    @Override
    public Task<Map<String, RemoteHabit>> getHabits(String locale, long timestamp) {
        return fetchRemoteJson(locale, "habit.json?orderBy=\"updatedAt\"")
                .onSuccessTask(new FetchContinuation(this, timestamp, 1));
    }

    @Override
    public Task<Map<String, QuizJson>> getQuizzes(String locale, long timestamp) {
        // The concatenation yields "quiz.json?orderBy=\"updatedAt\"", the same form the other
        // timestamp getters write as one literal.
        return fetchRemoteJson(locale, "quiz" + "." + "json" + "?" + "orderBy" + "=" + "\"updatedAt\"")
                .onSuccessTask(new VersionMapContinuation(this, timestamp, 0));
    }

    @Override
    public Task<Map<String, RemoteRingtone>> getRingtones(String locale, long version) {
        return fetchRemoteJson(locale, "ringtone.json?orderBy=\"updatedAt\"")
                .onSuccessTask(new FetchContinuation(this, version, 0));
    }

    /**
     * Requests the whole "dravoVio.json" collection with no ordering.
     */
    @Override
    public Task<Map<String, RemoteDravoVio>> getSkillTracks(String locale) {
        return fetchRemoteJson(locale, "dravoVio" + "." + "json")
                .onSuccessTask(new SingleKeyLookupTask(this, 0));
    }

    @Override
    public Task<Map<String, RemoteTip>> getTips(String locale, long version) {
        return fetchRemoteJson(locale, "tip.json?orderBy=\"updatedAt\"")
                .onSuccessTask(new LongKeyQueryTask(this, version, 1));
    }

    @Override
    public Task<Map<String, RemoteTrainingCategory>> getTrainingCategories(String locale) {
        return fetchRemoteJson(locale, "trainingCategory.json")
                .onSuccessTask(new ResponseMapperA(this, 2));
    }

    @Override
    public Task<Map<String, RemoteTrainingStep>> getTrainingSteps(String locale, long timestamp) {
        return fetchRemoteJson(locale, "trainingStep" + "." + "json" + "?" + "orderBy" + "=" + "\"updatedAt\"")
                .onSuccessTask(new LongKeyQueryTask(this, timestamp, 2));
    }

    /**
     * Follows the pattern of getGarviDexEntriesByGarviDex. The query orders trainingStep by
     * trainingId, and the string parameter named version goes to the continuation, not into the
     * URL.
     */
    @Override
    public Task<Map<String, RemoteTrainingStep>> getTrainingStepsByTraining(String locale, String version) {
        return fetchRemoteJson(locale, "trainingStep/.json?orderBy=\"trainingId\"")
                .onSuccessTask(new ContinuationDispatcher(0, this, version));
    }

    @Override
    public Task<Map<String, RemoteTraining>> getTrainings(String locale, long timestamp) {
        return fetchRemoteJson(locale, "training.json?orderBy=\"updatedAt\"")
                .onSuccessTask(new LongParamQueryTask(this, timestamp, 0));
    }

    @Override
    public Task<Map<String, TtsJson>> getTts(String locale, long timestamp) {
        return fetchRemoteJson(locale, "tts.json?orderBy=\"updatedAt\"")
                .onSuccessTask(new VersionMapContinuation(this, timestamp, 2));
    }

    @Override
    public Task<RemoteTraining> getTraining(String locale, String trainingId) {
        return fetchRemoteJson(locale, "training" + "/" + trainingId + "." + "json")
                .onSuccessTask(new KeyedQueryTask(this, 2));
    }

    /**
     * isLocale compares the requested locale with the provider's language tag once, at call time,
     * not when the version arrives. It is then passed to InteractionScheduler together with the
     * resolved version. A null locale throws a NullPointerException from equals before any request
     * starts.
     */
    public final Task<String> fetchRemoteJson(String locale, String relativeUrl) {
        SyncComponents syncComponents = contentSource;
        boolean isLocale = locale.equals(syncComponents.localeProvider.getLanguageTag());
        // Every JSON read first resolves the minor version for this locale, then chains the
        // content URL of the relative path, which each caller then requests.
        return syncComponents.versionApi.getMinorVersion(locale)
                .onSuccess((Continuation) completed -> new InteractionScheduler(syncComponents, locale, relativeUrl, isLocale).buildContentUrl(completed.getResult()));
    }

    /**
     * The overloads without a timestamp request whole collections with no orderBy. The exceptions
     * are getTrainingCategories(locale, timestamp) and getTts(locale), which both keep the
     * updatedAt ordering.
     */
    @Override
    public Task<Map<String, RemoteBackgroundMusic>> getBackgroundMusic(String locale) {
        return fetchRemoteJson(locale, "backgroundMusic.json")
                .onSuccessTask(new ResponseMapperA(this, 3));
    }

    @Override
    public Task<Map<String, GarviDexJson>> getGarviDex(String locale) {
        return fetchRemoteJson(locale, "garviDex.json")
                .onSuccessTask(new GarviDexContinuation(this, 0));
    }

    @Override
    public Task<Map<String, RemoteHabit>> getHabits(String locale) {
        return fetchRemoteJson(locale, "habit.json")
                .onSuccessTask(new KeyedQueryTask(this, 0));
    }

    @Override
    public Task<Map<String, QuizJson>> getQuizzes(String locale) {
        return fetchRemoteJson(locale, "quiz.json")
                .onSuccessTask(new ResponseMapperA(this, 0));
    }

    @Override
    public Task<Map<String, RemoteRingtone>> getRingtones(String locale) {
        return fetchRemoteJson(locale, "ringtone.json")
                .onSuccessTask(new GarviDexContinuation(this, 1));
    }

    @Override
    public Task<Map<String, RemoteTip>> getTips(String locale) {
        return fetchRemoteJson(locale, "tip.json")
                .onSuccessTask(new SingleKeyLookupTask(this, 1));
    }

    @Override
    public Task<Map<String, RemoteTrainingCategory>> getTrainingCategories(String locale, long timestamp) {
        return fetchRemoteJson(locale, "trainingCategory.json?orderBy=\"updatedAt\"")
                .onSuccessTask(new VersionMapContinuation(this, timestamp, 1));
    }

    @Override
    public Task<Map<String, RemoteTrainingStep>> getTrainingSteps(String locale) {
        return fetchRemoteJson(locale, "trainingStep.json")
                .onSuccessTask(new KeyedQueryTask(this, 3));
    }

    @Override
    public Task<Map<String, RemoteTraining>> getTrainings(String locale) {
        return fetchRemoteJson(locale, "training.json")
                .onSuccessTask(new ResponseMapperA(this, 1));
    }

    @Override
    public Task<Map<String, TtsJson>> getTts(String locale) {
        return fetchRemoteJson(locale, "tts.json?orderBy=\"updatedAt\"")
                .onSuccessTask(new KeyedQueryTask(this, 1));
    }
}
