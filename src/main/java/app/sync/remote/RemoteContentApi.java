/*
 * Declares remote calls for content: per-language fetches of each content kind, returned as Tasks
 * of String-keyed maps, plus operations that move single RemoteFile assets to and from a
 * directory. Most collection fetches come in two overloads, one with only a language and one that
 * also takes a long minor version. Single-item lookups take an id and a language and return one
 * entity rather than a map. The asset operations return nothing and report failure through a
 * checked ApiException, except saveAsset, which declares none.
 */
package app.sync.remote;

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

import java.util.Map;

import app.download.DownloadStateProgressListener;
import cancellation.CancellationToken;
import tasks.Task;

public interface RemoteContentApi {

    Task<Map<String, RemoteTip>> getTips(String lang);


    Task<Map<String, QuizJson>> getQuizzes(String lang);

    Task<Map<String, RemoteHabit>> getHabits(String lang);

    Task<Map<String, RemoteDravoVio>> getSkillTracks(String lang);

    /**
     * Besides uploadAssetWithCallback, this is the only signature that takes a CancellationToken.
     * With a void return, failure can only surface as ApiException.
     */
    void downloadAsset(RemoteFile remoteFile, String dir, CancellationToken cancellationToken) throws ApiException;

    /**
     * Unlike downloadAsset and deleteAsset, the directory is the last argument here, after a
     * DownloadStateProgressListener.
     */
    void uploadAsset(RemoteFile remoteFile, DownloadStateProgressListener downloadProgressObserver, String dir) throws ApiException;

    void deleteAsset(RemoteFile file, String dir) throws ApiException;

    /**
     * Takes the same arguments as uploadAsset plus a trailing CancellationToken.
     */
    void uploadAssetWithCallback(RemoteFile remoteFile, DownloadStateProgressListener downloadProgressObserver, String dir, CancellationToken cToken) throws ApiException;

    /**
     * Declares no checked exception, unlike the other asset operations, and its second argument is
     * named next rather than dir.
     */
    void saveAsset(RemoteFile remoteFile, String next);

    Task<Map<String, RemoteBackgroundMusic>> getBackgroundMusic(String lang);

    Task<Map<String, GarviDexJson>> getGarviDex(String lang);

    /**
     * Returns only the entries of the coaching series given by garviDexId.
     */
    Task<Map<String, GarviDexEntryJson>> getGarviDexEntriesByGarviDex(String garviDexId, String lang);

    /**
     * Unlike its neighbours, this fetch takes an extra int instead of a long minor version and has
     * no language-only overload.
     */
    Task<Map<String, RemoteDailyCoaching>> getDailyCoaching(String lang, int contentDeliveryEvenIfNoDataSupport);

    Task<Map<String, RemoteTrainingStep>> getTrainingSteps(String lang);

    Task<Map<String, RemoteTrainingStep>> getTrainingStepsByTraining(String trainingId, String lang);

    Task<Map<String, RemoteTrainingCategory>> getTrainingCategories(String lang);

    Task<Map<String, RemoteRingtone>> getRingtones(String lang);

    Task<RemoteTraining> getTraining(String trainingId, String lang);

    Task<Map<String, RemoteTraining>> getTrainings(String lang);

    Task<RemoteHabit> getHabit(String habitId, String lang);

    Task<GarviDexJson> getGarviDexById(String garviDexId, String lang);

    Task<Map<String, TtsJson>> getTts(String lang);

    /**
     * The minorVersion overloads take a long, and the Integer from MinorVersionApi's Task widens
     * to it without a cast once unwrapped.
     */
    Task<Map<String, RemoteTip>> getTips(String lang, long minorVersion);

    Task<Map<String, QuizJson>> getQuizzes(String lang, long minorVersion);

    Task<Map<String, RemoteHabit>> getHabits(String lang, long minorVersion);

    Task<Map<String, RemoteBackgroundMusic>> getBackgroundMusic(String lang, long minorVersion);

    Task<Map<String, GarviDexJson>> getGarviDex(String lang, long minorVersion);

    Task<Map<String, RemoteTrainingStep>> getTrainingSteps(String lang, long minorVersion);

    Task<Map<String, RemoteTrainingCategory>> getTrainingCategories(String lang, long minorVersion);

    Task<Map<String, RemoteRingtone>> getRingtones(String lang, long minorVersion);

    Task<Map<String, RemoteTraining>> getTrainings(String lang, long minorVersion);

    Task<Map<String, TtsJson>> getTts(String lang, long minorVersion);


}
