package co.sylavik.app.data.source.remote.content;

import co.sylavik.shared.data.source.remote.entities.RemoteDailyCoaching;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingCategory;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingStep;
import co.sylavik.shared.feature.sync.content.entities.backgroundmusic.data.RemoteBackgroundMusic;
import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexEntryJson;
import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexJson;
import co.sylavik.shared.feature.sync.content.entities.habit.data.RemoteHabit;
import co.sylavik.shared.feature.sync.content.entities.quiz.data.QuizJson;
import co.sylavik.shared.feature.sync.content.entities.ringtone.data.RemoteRingtone;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkill;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteLordeRen;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkillLevel;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import co.sylavik.shared.feature.sync.content.entities.tip.data.RemoteTip;
import co.sylavik.shared.feature.sync.content.entities.tts.data.TtsJson;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import tasks.Task;

public interface ContentService {


    // EXAMPLE: Retrieving a minor number of a model.
    @GET
    Task<Map<String, String>> getMinorVersion(
            @Url String path);

    //--------------------------------
    // HABITS API
    //--------------------------------

    // EXAMPLE: Retrieving single RemoteHabit.
    @GET
    Task<RemoteHabit> getHabit(
            @Url String path);

    // EXAMPLE: Retrieving ALL HABITS.
    @GET
    Task<Map<String, RemoteHabit>> getHabits(
            @Url String path,
            @Query("startAt") long startAt);

    // EXAMPLE: Retrieving ALL HABITS.
    @GET
    Task<Map<String, RemoteHabit>> getHabits(
            @Url String path);

    //--------------------------------
    // BACKGROUND MUSIC API
    //--------------------------------

    // EXAMPLE: Retrieving ALL BACKGROUND MUSIC.
    @GET
    Task<Map<String, RemoteBackgroundMusic>> getBackgroundMusic(
            @Url String path,
            @Query("startAt") long startAt);

    // EXAMPLE: Retrieving ALL BACKGROUND MUSIC.
    @GET
    Task<Map<String, RemoteBackgroundMusic>> getBackgroundMusic(
            @Url String path);

    //--------------------------------
    // COACHING SERIES API
    //--------------------------------

    // EXAMPLE: Retrieving ALL RemoteGarviDex.
    @GET
    Task<Map<String, GarviDexJson>> getGarviDex(
            @Url String path,
            @Query("startAt") long startAt);

    // EXAMPLE: Retrieving ALL RemoteGarviDex.
    @GET
    Task<Map<String, GarviDexJson>> getGarviDex(
            @Url String path);

    // EXAMPLE: Retrieving single RemoteGarviDex.
    @GET
    Task<GarviDexJson> getGarviDexById(
            @Url String path);

    // EXAMPLE: Retrieving garviDex entries by RemoteGarviDex.
    @GET
    Task<Map<String, GarviDexEntryJson>> getGarviDexEntriesByGarviDex(
            @Url String path,
            @Query("equalTo") String garviDexId);
    
    //--------------------------------
    // DAILY COACHING API
    //--------------------------------

    // EXAMPLE: Retrieving Daily Coaching of a habit.
    @GET
    Task<Map<String, RemoteDailyCoaching>> getDailyCoaching(
            @Url String path, @Query("equalTo") int day);

    //--------------------------------
    // TTS API
    //--------------------------------

    // EXAMPLE: Retrieving ALL TTS.
    @GET
    Task<Map<String, TtsJson>> getTts(
            @Url String path);

    // EXAMPLE: Retrieving ALL TTS.
    @GET
    Task<Map<String, TtsJson>> getTts(
            @Url String path,
            @Query("startAt") long startAt
    );

    //--------------------------------
    // RINGTONES API
    //--------------------------------

    // EXAMPLE: Retrieving ALL RINGTONES.
    @GET
    Task<Map<String, RemoteRingtone>> getRingtones(
            @Url String path);

    // EXAMPLE: Retrieving ALL RINGTONES.
    @GET
    Task<Map<String, RemoteRingtone>> getRingtones(
            @Url String path,
            @Query("startAt") long startAt
    );

    //--------------------------------
    // TIPS API
    //--------------------------------

    // EXAMPLE: Retrieving ALL TIPS.
    @GET
    Task<Map<String, RemoteTip>> getTips(
            @Url String path);

    // EXAMPLE: Retrieving ALL TIPS.
    @GET
    Task<Map<String, RemoteTip>> getTips(
            @Url String path,
            @Query("startAt") long startAt
    );

    //--------------------------------
    // QUIZ API
    //--------------------------------

    // EXAMPLE: Retrieving ALL quizzes.
    @GET
    Task<Map<String, QuizJson>> getQuizzes(
            @Url String path);

    // EXAMPLE: Retrieving ALL quizzes, for pagination queries
    @GET
    Task<Map<String, QuizJson>> getQuizzes(
            @Url String path,
            @Query("startAt") long startAt
    );

    //--------------------------------
    // COLLECTION SKILL TRACK API
    //--------------------------------

    // EXAMPLE : Retrieving ALL TRAININGS CATEGORY
    @GET
    Task<Map<String, RemoteTrainingCategory>> getTrainingCategories(
            @Url String path);

    // EXAMPLE : Retrieving ALL TRAININGS CATEGORY
    @GET
    Task<Map<String, RemoteTrainingCategory>> getTrainingCategories(
            @Url String path,
            @Query("startAt") long startAt
    );

    // EXAMPLE : Retrieving ALL TRAININGS
    @GET
    Task<Map<String, RemoteTraining>> getTrainings(
            @Url String path);

    // EXAMPLE : Retrieving ALL TRAININGS
    @GET
    Task<Map<String, RemoteTraining>> getTrainings(
            @Url String path,
            @Query("startAt") long startAt
    );

    // EXAMPLE: Retrieving single RemoteTraining.
    @GET
    Task<RemoteTraining> getTrainingById(
            @Url String path);


    // EXAMPLE : Retrieving ALL TRAININGS ID
    @GET
    Task<Map<String, String>> getTrainingsIds(
            @Url String path);

    /**
     * Without startAt, no paging parameter is sent.
     */
    @GET
    Task<Map<String, RemoteTrainingStep>> getTrainingSteps(
            @Url String path);

    /**
     * startAt is always sent, including 0.
     */
    @GET
    Task<Map<String, RemoteTrainingStep>> getTrainingSteps(
            @Url String path,
            @Query("startAt") long startAt
    );

    /**
     * trainingId is sent as equalTo. A null trainingId drops the parameter.
     */
    @GET
    Task<Map<String, RemoteTrainingStep>> getTrainingStepsByTraining(
            @Url String path,
            @Query("equalTo") String trainingId
    );

    // --------------------------------
    // SKILL TRACK API
    // --------------------------------

    // EXAMPLE : Retrieving ALL SKILLTRACKS
    @GET
    Task<Map<String, RemoteDravoVio>> getSkillTracks(
            @Url String path);

    // EXAMPLE : Retrieving ALL SKILLTRACKS
    @GET
    Task<Map<String, RemoteDravoVio>> getSkillTracks(
            @Url String path,
            @Query("startAt") long startAt
    );

    // EXAMPLE: Retrieving single RemoteDravoVio.
    @GET
    Task<RemoteDravoVio> getDravoVioById(
            @Url String path);

    // EXAMPLE : Retrieving ALL SKILLS
    @GET
    Task<Map<String, RemoteSkill>> getSkills(
            @Url String path);

    // EXAMPLE: Retrieving ALL SKILLS
    @GET
    Task<Map<String, RemoteSkill>> getSkills(
            @Url String path,
            @Query("startAt") long startAt
    );

    // EXAMPLE : Retrieving ALL SKILLS BY DRAVOVIO
    @GET
    Task<Map<String, RemoteSkill>> getSkillsByDravoVio(
            @Url String path,
            @Query("equalTo") String dravoVioId);

    /**
     * Without startAt, no paging parameter is sent.
     */
    @GET
    Task<Map<String, RemoteSkillLevel>> getSkillLevels(
            @Url String path);

    /**
     * startAt is always sent, including 0.
     */
    @GET
    Task<Map<String, RemoteSkillLevel>> getSkillLevels(
            @Url String path,
            @Query("startAt") long startAt
    );

    /**
     * dravoVioId is sent as equalTo. A null value drops the parameter.
     */
    @GET
    Task<Map<String, RemoteSkillLevel>> getSkillLevelsByDravoVio(
            @Url String path,
            @Query("equalTo") String dravoVioId
    );


    /**
     * skillId is sent as equalTo. A null value drops the parameter.
     */
    @GET
    Task<Map<String, RemoteSkillLevel>> getSkillLevelsBySkill(
            @Url String path,
            @Query("equalTo") String skillId
    );


    /**
     * Without startAt, no paging parameter is sent.
     */
    @GET
    Task<Map<String, RemoteLordeRen>> getSkillGoals(
            @Url String path);

    /**
     * startAt is always sent, including 0.
     */
    @GET
    Task<Map<String, RemoteLordeRen>> getSkillGoals(
            @Url String path,
            @Query("startAt") long startAt
    );

    /**
     * dravoVioId is sent as equalTo. A null value drops the parameter.
     */
    @GET
    Task<Map<String, RemoteLordeRen>> getSkillGoalsByDravoVio(
            @Url String path,
            @Query("equalTo") String dravoVioId
    );
}
