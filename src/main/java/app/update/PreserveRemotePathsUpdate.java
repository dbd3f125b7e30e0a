/*
 * Rewrites stored asset references that point into the local downloaded-asset directory so they
 * point at the remote assets URL. The constructor resolves that directory path and URL prefix once
 * and maps each model class to its asset columns. execute walks that map inside a single database
 * transaction. For each class, rewriteAssetUris loads every row, replaces each matching value with
 * the prefix plus the file name, and persists the row. An exception in any class ends the
 * transaction without marking it successful, so none of the rewrites are kept.
 */
package app.update;

import app.callback.CallbackDispatcher;
import app.database.AppDatabase;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.BackgroundMusic;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ringtone;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.Tts;
import co.sylavik.shared.data.source.remote.ContentConfig;
import co.sylavik.shared.util.MiscUtils;
import filestore.FileStore;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import updates.UpdateTask;
import util.supplier.Supplier2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.TableModel;

public final class PreserveRemotePathsUpdate implements UpdateTask {
    /**
     * The local directory path from resolveDir(""); any column value containing it is treated as a
     * local copy.
     */
    public final String                                downloadedAssetBp;
    /**
     * The remote base ends with "/", so a file name can be appended to it directly.
     */
    public final String                                          assetsUrlPrefix;
    public final Supplier2<AppDatabase>     databaseProvider;
    /**
     * Maps each model class to the columns checked in it; every listed column is read as a String.
     */
    public final HashMap<Class<?>, List<Property>> classColumns = new HashMap<>();

    public PreserveRemotePathsUpdate(Supplier2<AppDatabase> appDatabase,
                                     Supplier2<FileStore> fileStore,
                                     Supplier2<ContentConfig> contentConfig) {
        databaseProvider = appDatabase;

        // Both values are resolved once here, so changes to the file store or content config after
        // construction are not seen.
        downloadedAssetBp = fileStore.get()
                .resolveDir("");
        assetsUrlPrefix = contentConfig.get()
                .getAssetsUrl() + "/";

        classColumns.put(BackgroundMusic.class, Arrays.asList(BackgroundMusic.fileColumn));
        classColumns.put(DailyCoaching.class,
                Arrays.asList(DailyCoaching.audioProperty, DailyCoaching.contentProperty));
        classColumns.put(GarviDex.class, Arrays.asList(GarviDex.imageColumn));
        classColumns.put(GarviDexEntry.class, Arrays.asList(GarviDexEntry.AUDIO, GarviDexEntry.CONTENT));
        classColumns.put(Habit.class,
                Arrays.asList(Habit.icon, Habit.iosIcon, Habit.voice, Habit.completionLottie));
        classColumns.put(Ringtone.class, Arrays.asList(Ringtone.fileProperty));
        classColumns.put(Skill.class,
                Arrays.asList(Skill.iconProperty, Skill.iosIconProperty, Skill.imageProperty));
        classColumns.put(DravoVio.class, Arrays.asList(DravoVio.BIG_IMAGE, DravoVio.IMAGE, DravoVio.SOUND, DravoVio.TOP_DECO_IMAGE));
        classColumns.put(SkillLevel.class, Arrays.asList(SkillLevel.AUDIO, SkillLevel.CONTENT, SkillLevel.HEADLINE_IMAGE, SkillLevel.HEADLINE_IMAGE));
        classColumns.put(Training.class,
                Arrays.asList(Training.bigImageProperty, Training.imageProperty, Training.soundTrackProperty));
        classColumns.put(TrainingCategory.class,
                Arrays.asList(TrainingCategory.bigImage, TrainingCategory.image));
        classColumns.put(TrainingStep.class, Arrays.asList(TrainingStep.image, TrainingStep.sound));
        classColumns.put(Tts.class, Arrays.asList(Tts.asset));
    }

    public final void rewriteAssetUris(AppDatabase database,
                                       Class klass,
                                       List<Property> properties,
                                       CallbackDispatcher listConsumer) throws IllegalAccessException, InstantiationException {
        // The query has no where clause, so every row of the class is visited.
        SquidCursor cursor       = database.query(klass, Query.select(Collections.emptyList()));
        // All rows are read and the cursor is closed before any persist, so no write happens while
        // the cursor over the same table is still open.
        ArrayList<TableModel>        allItems = new ArrayList<>();
        try {
            TableModel item;
            while (cursor.moveToNext()) {
                // Each row gets a new model from listConsumer, filled from the cursor's current
                // position.
                item = (TableModel) listConsumer.instantiateModel();
                item.readPropertiesFromCursor(cursor);
                allItems.add(item);
            }
        } finally {
            // Closed in finally, so a failure while instantiating or reading a model does not
            // leave the cursor open.
            cursor.close();
        }

        for (TableModel data : allItems) {
            for (Property prop : properties) {

                String def = (String) data.get(prop);
                Ln.d("Update 16", "uri = " + def);
                // A null column is skipped, but the row is still persisted below.
                if (def == null) continue;

                // The match is a substring test, so the directory can appear anywhere in the
                // value. Example: a value containing downloadedAssetBp becomes assetsUrlPrefix
                // followed by what MiscUtils.fileNameOf returns for it. A value that is already
                // remote has no match and stays unchanged.
                if (def.contains(this.downloadedAssetBp)) {

                    String newUri = MiscUtils.fileNameOf(def);
                    Ln.d("Update 16",
                            "replacing uri = " + def + " with newUri = "
                                    + this.assetsUrlPrefix
                                    + newUri);
                    data.set(prop, this.assetsUrlPrefix + newUri);
                }
            }
            // Every loaded row is persisted, whether or not any column changed.
            database.persist(data);
        }
    }

    @Override
    public final void execute() throws Exception {
        Ln.d("Update16PreserveRemotePaths","Running update");
        Ln.d("Update 16", "downloadedAssetBP = " + downloadedAssetBp);
        AppDatabase database = databaseProvider.get();

        // One transaction covers all classes, so the rewrite is applied either for every class or
        // for none.
        database.beginTransaction();
        try {
            for (Map.Entry<Class<?>, List<Property>> entry : classColumns.entrySet()) {
                Ln.d("Update 16", entry.getKey().getSimpleName());
                rewriteAssetUris(database,
                        entry.getKey(),
                        entry.getValue(),
                        new CallbackDispatcher(entry, 17));
            }

            // Reached only when every class was processed without an exception; otherwise
            // endTransaction runs without success being set.
            database.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is closed on both success and failure.
            database.endTransaction();
        }
    }
}
