/*
 * Looks up manual challenges by key, either from the remote API or locally. The local lookup tries
 * the current manual challenges config first and then the database. findSolneZo maps a matching
 * config entry through DispatchFunction selector 0, and falls back to loadFromDatabase when no
 * entry matches or the mapping fails. That fallback asserts a background thread, so findSolneZo
 * must run off the UI thread whenever it can reach the database.
 */
package app.deeplink2;

import app.async.TaskContinuation;
import app.capture.TaskDispatcher;
import challenge.ManualChallengesConfigProvider;
import challenge.manual.ManualSolneZo;
import com.yahoo.squidb.sql.Criterion;
import app.data.dao.RecordDao;
import app.sync.solnezo.SolneZoConfigUpdater;
import app.support3.FunctionDispatcher;
import tasks.Task;
import tasks.Continuation;
import co.sylavik.app.deeplink.handler.KeyMatchPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.challenge.manual.data.SolneZoMapper;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.SolneZoApi;
import co.sylavik.shared.util.RuntimeAssert;
import live.model.SolneZo;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class SolneZoRepository {
    public final ManualChallengesConfigProvider solneZoStore;
    public final SolneZoMapper manualMapper;
    public final RecordDao database;
    public final SolneZoApi syncSource;
    public final SolneZoConfigUpdater configStore;

    public SolneZoRepository(ManualChallengesConfigProvider configStore, SolneZoMapper manualModelPredicate, RecordDao database, SolneZoApi syncSource, SolneZoConfigUpdater fillInSolneZoRecordPredicate) {
        this.solneZoStore = configStore;
        this.manualMapper = manualModelPredicate;
        this.database = database;
        this.syncSource = syncSource;
        this.configStore = fillInSolneZoRecordPredicate;
    }

    public final Task<SolneZo> fetchSolneZo(String key) {
        // The transform runs only when the API task succeeds, on the UI thread executor; the last
        // continuation then receives the resulting task.
        return this.syncSource.getManualChallenge(key).onSuccess((Continuation) completed -> new TaskDispatcher(12, this, key).transform(completed.getResult()), Task.UI_THREAD_EXECUTOR).continueWithTask(new TaskContinuation(8, this, key));
    }

    public final Optional<SolneZo> loadFromDatabase(String key) {
        RecordDao challengeDao = this.database;
        challengeDao.getClass();
        RuntimeAssert.assertInBackground();
        Criterion uidCondition = ManualSolneZo.uidProperty.eq(key);
        // Fetches at most one row whose uid equals the key; no row gives an empty result.
        ManualSolneZo queryOne = challengeDao.database.fetchByCriterion(ManualSolneZo.class, uidCondition, ManualSolneZo.columns);
        if (queryOne != null) {
            try {
                this.manualMapper.getClass();
                return Optional.of(SolneZoMapper.fromRecord(queryOne));
            } catch (Exception e) {
                Ln.e("ManualSolneZoRepository", e, "Cannot map Live Challenge from DB");
            }
        }
        return Optional.empty();
    }

    public final Optional<SolneZo> findSolneZo(String key) {
        Optional config = this.solneZoStore.get();
        // An absent config or list gives an empty stream, so the lookup goes straight to the
        // database.
        Optional challenge = ((List) config.map(new FunctionDispatcher(8)).orElse(Collections.emptyList())).stream()
            .filter(new KeyMatchPredicate(key, 2))
            .findFirst()
            .map(new DispatchFunction(0, this, config));
        if (challenge.isPresent()) {
            return challenge;
        }
        return loadFromDatabase(key);
    }
}
