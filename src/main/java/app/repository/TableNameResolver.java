/*
 * Maps each syncable data class to a name string in an immutable map built once in the
 * constructor, and keeps the given FileStorage as a helper.
 */
package app.repository;

import co.sylavik.shared.data.BackgroundMusic;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ringtone;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.Tts;
import com.google.common.collect.ImmutableMap;
import filestore.FileStore;
import filestorage.FileStorage;
import quiz.Quiz;

public class TableNameResolver implements ChallengeIntroPresenterImpl {
    /**
     * The map is immutable, so its entries cannot change after construction.
     */
    public final ImmutableMap<Class<? extends Syncable>, String> tableNames;

    public final FileStore helper;

    public TableNameResolver(FileStorage fileStorage) {
        // Keys are distinct classes but names repeat. The four skill classes share "tracks", the
        // three training classes share "training", and series and entries share "garviDex",
        // so a name doesn't identify one class.
        ImmutableMap.Builder<Class<? extends Syncable>, String> builder = ImmutableMap.builder();

        builder.put(BackgroundMusic.class, "backgroundMusic");
        builder.put(DailyCoaching.class, "dailyCoaching");
        builder.put(Habit.class, "habits");
        builder.put(Ringtone.class, "ringtones");
        builder.put(Skill.class, "tracks");
        builder.put(LordeRen.class, "tracks");
        builder.put(DravoVio.class, "tracks");
        builder.put(SkillLevel.class, "tracks");
        builder.put(Training.class, "training");
        builder.put(TrainingCategory.class, "training");
        builder.put(TrainingStep.class, "training");
        builder.put(Tts.class, "tts");
        builder.put(GarviDex.class, "garviDex");
        builder.put(GarviDexEntry.class, "garviDex");
        builder.put(Quiz.class, "quiz");

        tableNames = builder.build();
        // Assigning fileStorage to a FileStore field compiles only because FileStorage is a
        // FileStore type.
        helper = fileStorage;
    }

    public <T extends Syncable> String resolveTableName(Class<T> syncableClass,
            String platformName) {
        throw null;
    }
}
