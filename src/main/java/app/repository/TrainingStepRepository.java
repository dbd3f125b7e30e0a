/*
 * Reads TrainingStep rows for a training from the local database and starts remote fetches of
 * steps. syncSteps requests steps from TrainingStepRemoteSource and chains an ActionTask. It then
 * hands the result to a TaskRunner along with this repository, the force flag, the training list
 * and the fetched id. getStepsByTrainingUid backs hasSteps here and isComplete in
 * TrainingRepository2.
 */
package app.repository;

import app.database.AppDatabase;
import app.language.LanguageManager;
import app.ui.dialogs.ActionTask;
import tasks.Task;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingStep;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import filestore.FileStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import onboarding3.ItemPredicate;
import com.yahoo.squidb.sql.Function;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import app.feed5.TaskRunner;
import util.ResultsKt;

public final class TrainingStepRepository {
    public final AppDatabase database;
    public final TrainingStepRemoteSource remoteSource;
    public final FileStore clock;
    public final LanguageManager deviceInfo;

    public TrainingStepRepository(AppDatabase database,
                                  TrainingStepRemoteSource remoteSource,
                                  FileStore clock,
                                  LanguageManager deviceInfo) {
        this.database = database;
        this.remoteSource = remoteSource;
        this.clock = clock;
        this.deviceInfo = deviceInfo;
    }

    /**
     * A null step gives an immutable empty list. Otherwise the image entry and then the sound
     * entry are added, each paired with the remote file, or with null when remote is null.
     */
    public static List<String> buildAssetList(TrainingStep step, RemoteTrainingStep remote) {
        if (step == null) {
            return Collections.emptyList();
        }

        ArrayList<String> assets = new ArrayList<>();
        ResultsKt.addAsset(assets, step.getImageUrl(), (remote != null) ? remote.getImageFile() : null);
        ResultsKt.addAsset(assets, step.getSoundUrl(), (remote != null) ? remote.getSoundFile() : null);
        return assets;
    }

    /**
     * Only steps whose trainingId equals uid, in ascending position order; the cursor is closed in
     * finally.
     */
    public final ArrayList<TrainingStep> getStepsByTrainingUid(String uid) {
        Query query = Query.select(TrainingStep.properties);
        query.orderBy(Order.asc(TrainingStep.position));
        query.where(TrainingStep.trainingId.eq(uid));
        SquidCursor cursor = database.query(TrainingStep.class, query);
        ArrayList<TrainingStep> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                TrainingStep note = new TrainingStep();
                note.readPropertiesFromCursor(cursor);
                result.add(note);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Adds up duration over the training's steps with SQL SUM, aliased as sum. SUM yields NULL
     * when no row matches, and that maps to 0. Example: steps lasting 30 and 45 give 75; a
     * training with no steps gives 0.
     */
    public final long sumDurations(String trainingId) {
        Property.LongProperty durationColumn = TrainingStep.duration;
        Function sumFunction = Function.sum(durationColumn);
        Property.LongProperty durationLength = Property.LongProperty.fromFunction(sumFunction, "sum");
        Field[] fields = {durationLength};
        Query q = Query.select(fields);
        q.where(TrainingStep.trainingId.eq(trainingId));
        SquidCursor cursor = database.query(TrainingStep.class, q);
        try {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(durationLength.getName());
                Long sum = cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex));
                if (sum != null) {
                    int valueIndex = cursor.getColumnIndexOrThrow(durationLength.getName());
                    Long value = cursor.isNull(valueIndex) ? null : Long.valueOf(cursor.getLong(valueIndex));
                    return value;
                }
            }
            return 0L;
        } finally {
            cursor.close();
        }
    }

    public final Task syncSteps(Training trainings, boolean force) {
        // The list holds exactly this one training.
        List<Training> trainingList = Collections.singletonList(trainings);
        long lastSync = -1;
        if (!force) {
            if (trainingList.size() > 1) {
                SquidDatabase db = database;
                if (db.count(TrainingStep.class, null) > 0) {
                    // Latest update time of the stored steps
                    Field[] fields = {TrainingStep.updatedAt};
                    Query query = Query.select(fields);
                    query.orderBy(TrainingStep.updatedAt.desc());
                    query.from(TrainingStep.table);
                    lastSync = db.simpleQueryForLong(query);
                }
            }
        }

        // With the one-element list, idToFetch is the training's uid and lastSync is -1; these are
        // the values sent to fetchTrainingSteps.
        String idToFetch = trainingList.size() > 1 ? null : (trainingList.get(0)).getUid();
        String lang = deviceInfo.getLanguageTag();
        String def = "en";
        // The same id, the language tag and the literal "en" go on to ActionTask; TaskRunner gets
        // the force flag, the list and the id.
        return remoteSource.fetchTrainingSteps(idToFetch, lastSync, lang)
                .continueWithTask(new ActionTask(4, remoteSource, idToFetch, lang, def))
                .onSuccess(new TaskRunner(this, force, trainingList, idToFetch));
    }

    /**
     * True when any step of the training passes ItemPredicate in mode 3; a training with no steps
     * gives false.
     */
    public final boolean hasSteps(String uid) {
        List<TrainingStep> allSteps = getStepsByTrainingUid(uid);
        return allSteps.stream().anyMatch(new ItemPredicate(3));
    }
}
