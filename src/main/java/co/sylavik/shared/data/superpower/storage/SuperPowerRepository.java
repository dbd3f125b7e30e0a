/*
 * Records which super powers were picked for each challenge, in the SuperPowerForChallenge table,
 * and maps those rows back to SuperPower objects from the current config. Adding skips a pair that
 * already exists, and deleting clears every pick of a challenge. Reading keeps only the ids that
 * the challenge's config item still lists, in the order the query returns the rows.
 */
package co.sylavik.shared.data.superpower.storage;

import co.sylavik.shared.data.superpower.SuperPower;
import co.sylavik.shared.data.superpower.SuperPowerConfigItem;
import co.sylavik.shared.util.RuntimeAssert;

import app.database.AppDatabase;
import app.superpower.SuperPowerConfigProvider;

import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import com.yahoo.squidb.sql.Query;

public class SuperPowerRepository{

    private final AppDatabase db;
    private SuperPowerConfigProvider configProvider;

    public SuperPowerRepository(AppDatabase db, SuperPowerConfigProvider configProvider) {
        this.db = db;
        this.configProvider = configProvider;
    }

    /**
     * Selects every column of the rows for the given challenge and copies each row into a fresh
     * model. The cursor is closed in finally, so it is released even if reading a row throws.
     */
    private List<SuperPowerForChallenge> queryByChallengeId(String challengeId) {
        Query query = Query.select(SuperPowerForChallenge.PROPERTIES);
        query.where(SuperPowerForChallenge.CHALLENGE_ID.eq(challengeId));
        SquidCursor<SuperPowerForChallenge> cursor = db.query(SuperPowerForChallenge.class, query);
        ArrayList<SuperPowerForChallenge> superPowers = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                SuperPowerForChallenge superPowerForChallenge = new SuperPowerForChallenge();
                superPowerForChallenge.readPropertiesFromCursor(cursor);
                superPowers.add(superPowerForChallenge);
            }
        } finally {
            cursor.close();
        }
        return superPowers;
    }

    public boolean addSuperPowerForChallenge(String challengeId, String superPowerId) {
        // Counts rows with this exact challenge and super power pair. Any match returns false
        // without writing, so this method stores each pair at most once.
        int delete = db.count(SuperPowerForChallenge.class,
                SuperPowerForChallenge.CHALLENGE_ID.eq(challengeId).and(SuperPowerForChallenge.SUPER_POWER_ID.eq(superPowerId)));
        if (delete > 0) {
            return false;
        }

        SuperPowerForChallenge superPowerForChallenge = new SuperPowerForChallenge();
        superPowerForChallenge.setChallengeId(challengeId);
        superPowerForChallenge.setSuperPowerId(superPowerId);

        // reset the row id so the row is inserted as a new one
        superPowerForChallenge.setRowId(0L);
        // Only the challenge and super power ids are set on the new row; the result is whatever
        // persist reports.
        return db.persist(superPowerForChallenge);
    }

    public int deleteSuperPowersForChallengeId(String challengeId) {
        // Returns the number of rows that deleteWhere removed, which is 0 when the challenge had
        // no picks.
        return db.deleteWhere(SuperPowerForChallenge.class, SuperPowerForChallenge.CHALLENGE_ID.eq(challengeId));
    }

    public List<SuperPower> getSelectedSuperPowersForChallengeId(String challengeId) {
        // A challenge with no config item yields an empty list without querying, even if rows
        // exist for it.
        Optional<SuperPowerConfigItem> superPowerItemOptional = configProvider.getSuperPowerItem(challengeId);
        if (!superPowerItemOptional.isPresent()) {
            return Collections.emptyList();
        }

        SuperPowerConfigItem superPowerConfigItem = superPowerItemOptional.get();
        List<SuperPowerForChallenge> superPowerForChallenges = queryByChallengeId(challengeId);
        ArrayList<SuperPower> superPowers = new ArrayList<>();
        for (SuperPowerForChallenge superPowerForChallenge : superPowerForChallenges) {
            // The query already filters on this challenge id, so a mismatch is unexpected; it is
            // reported through RuntimeAssert.crashInDebug and that row is skipped.
            if (!challengeId.equals(superPowerForChallenge.getChallengeId())) {
                RuntimeAssert.crashInDebug("DB returned unexpected ChallengeID");
                continue;
            }
            // Rows whose super power id is missing from the config are dropped. For example, rows
            // for a, b and c, with a config listing only a and c, give [a, c].
            Optional<SuperPower> superPowerOptional = superPowerConfigItem.getSuperPowerById(superPowerForChallenge.getSuperPowerId());
            if (superPowerOptional.isPresent()) {
                superPowers.add(superPowerOptional.get());
            }
        }
        return superPowers;
    }
}
