/*
 * Reads Training rows from the local database and starts remote fetches of them. fetchTrainings
 * asks TrainingRemoteSource for trainings changed since a local timestamp. It then chains an
 * ActionTask, followed by a RepositoryTaskContinuation that receives this repository and the force
 * flag. The query helpers read Training entities through cursors they close themselves, and
 * isComplete compares a training's stored step count with the steps TrainingStepRepository holds
 * locally.
 */
package app.repository;

import app.database.AppDatabase;
import app.datetime.NowSource;
import app.language.LanguageManager;
import app.ui.dialogs.ActionTask;
import tasks.Task;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.source.remote.TrainingRemoteSource;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import filestore.FileStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;
import util.ResultsKt;
import text.StringUtils;

public final class TrainingRepository2 {
    public final AppDatabase database;
    public final TrainingRemoteSource remoteSource;
    public final FileStore settings;
    public final TrainingRepository assetRepository;
    public final TrainingStepRepository trainingStepRepository;
    public final NowSource clock;
    public final LanguageManager deviceInfo;

    public TrainingRepository2(AppDatabase database,
                               TrainingRemoteSource remoteSource,
                               FileStore settings,
                               TrainingRepository assetRepository,
                               TrainingStepRepository trainingStepRepository,
                               NowSource clock,
                               LanguageManager deviceInfo) {
        this.database = database;
        this.remoteSource = remoteSource;
        this.settings = settings;
        this.assetRepository = assetRepository;
        this.trainingStepRepository = trainingStepRepository;
        this.clock = clock;
        this.deviceInfo = deviceInfo;
    }

    /**
     * A null training gives an immutable empty list. Otherwise the image, big image and sound
     * track are added in that order, each paired with the matching remote file, or with null when
     * remote is null.
     */
    public static List<String> buildAssetList(Training training, RemoteTraining remote) {
        if (training == null) {
            return Collections.emptyList();
        }

        ArrayList<String> assets = new ArrayList<>();
        ResultsKt.addAsset(assets, training.getImage(), (remote != null) ? remote.getImageFile() : null);
        ResultsKt.addAsset(assets, training.getBigImage(), (remote != null) ? remote.getBigImageFile() : null);
        ResultsKt.addAsset(assets, training.getSoundTrack(), (remote != null) ? remote.getSoundTrackFile() : null);
        return assets;
    }

    /**
     * Consumes the cursor fully and closes it, so callers must not use it afterwards.
     */
    public static ArrayList<Training> readAll(SquidCursor cursor) {
        ArrayList<Training> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Training note = new Training();
                note.readPropertiesFromCursor(cursor);
                result.add(note);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public final Task fetchTrainings(String uid, boolean force) {
        final Task syncFuture;
        // Stays -1 when force is set, when a uid is given, or when the table is empty; only an
        // unforced fetch with an empty uid over a non-empty table sends the latest stored
        // updatedAt. Example: force false, uid empty and newest row updated at 1000 give lastSync
        // 1000.
        long lastSync = -1;
        if (!force) {
            if (StringUtils.isEmpty(uid)) {
                SquidDatabase db = database;
                if (db.count(Training.class, null) > 0) {
                    // Latest update time of the stored trainings
                    Field[] fields = {Training.updatedAtProperty};
                    Query query = Query.select(fields);
                    query.orderBy(Training.updatedAtProperty.desc());
                    query.from(Training.table);
                    lastSync = db.simpleQueryForLong(query);
                }
            }
        }
        String lang = deviceInfo.getLanguageTag();
        String def = "en";
        // The same remote source and uid, the language tag and the literal "en" go to ActionTask,
        // which continues the first fetch.
        syncFuture = remoteSource.fetchTrainings(uid, lastSync, lang)
                .continueWithTask(new ActionTask(3, remoteSource, uid, lang, def));
        // The returned task is the onSuccess continuation, not the fetch itself, and it carries
        // the force flag.
        return syncFuture.onSuccess(new RepositoryTaskContinuation(0, this, force));
    }

    public final ArrayList<Training> getAllTrainings() {
        Query query = Query.select(Training.columns);
        // Rows come back in ascending position order.
        query.orderBy(Order.asc(Training.positionProperty));
        return readAll(database.query(Training.class, query));
    }

    public final Training getTrainingByUid(String uid) {
        // Matches the uid against the id column; returns null when no row matches.
        return database.fetchByCriterion(Training.class, Training.idProperty.eq(uid), Training.columns);
    }

    public final HashSet<String> getAllUids() {
        // Selects only the id column; the set drops repeated ids and keeps no order.
        Field[] fields = {Training.idProperty};
        Query query = Query.select(fields);
        SquidCursor cursor = database.query(Training.class, query);
        HashSet<String> uidSet = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                uidSet.add((String) cursor.get(Training.idProperty));
            }
        } finally {
            cursor.close();
        }
        return uidSet;
    }

    /**
     * Runs any caller-built query against the Training table and reads each row into a new
     * Training.
     */
    public final ArrayList<Training> query(Query query) {
        ArrayList<Training> result = new ArrayList<>();
        SquidCursor cursor = database.query(Training.class, query);
        try {
            while (cursor.moveToNext()) {
                Training note = new Training();
                note.readPropertiesFromCursor(cursor);
                result.add(note);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public final ArrayList<Training> getRandomTrainings(int limit, List<String> ignoring, boolean shuffle) {
        Query sort = Query.select(Training.columns);
        // Returns at most limit rows. With shuffle the order is SQLite RANDOM(); otherwise the
        // rows are the first ones by position.
        sort.limit(limit);
        if (shuffle) {
            sort.orderBy(Order.fromExpression("RANDOM()"));
        } else {
            sort.orderBy(Order.asc(Training.positionProperty));
        }
        // The exclusion is added only for a non-empty list, so ignoring must be non-null but may
        // be empty. Example: ignoring [a] with limit 3 returns up to three trainings whose id is
        // not a.
        if (!ignoring.isEmpty()) {
            sort.where(Training.idProperty.notIn(ignoring));
        }
        return query(sort);
    }

    /**
     * True only when the stored step count equals the number of local steps for the training's
     * uid. A null training or a null count gives false; a count of 4 with 3 local steps also gives
     * false.
     */
    public final boolean isComplete(Training training) {
        if (training == null) {
            return false;
        }
        Integer count = training.get(Training.trainingStepCountProperty);
        if (count == null) {
            return false;
        }
        List<TrainingStep> steps = trainingStepRepository.getStepsByTrainingUid(training.getUid());
        return steps.size() == count;
    }
}
