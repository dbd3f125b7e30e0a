/*
 * Stores and queries Skill rows in the shared AppDatabase, each linked to a track through its
 * dravoVioIdProperty. Lookups by uid, by position, and of all skills of a track pass each row
 * through resolveDravoVio. That method uses the injected ChallengeRepository to attach the linked
 * track, and skills whose track is missing come back as null. The Repository methods mirror
 * ChallengeRepository: countByUid deletes, and count returns the newest update time or -1.
 */
package app.repository;

import app.database.AppDatabase;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.DravoVio;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;
import java.util.List;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

/**
 * A repository to access {@link Skill} entity.
 */
public final class SkillLinkRepository implements Repository {

    public final AppDatabase database;
    /**
     * Used only by resolveDravoVio to load a skill's track.
     */
    public final ChallengeRepository challengeRepository;

    public SkillLinkRepository(AppDatabase database, ChallengeRepository challengeRepository) {
        this.database = database;
        this.challengeRepository = challengeRepository;
    }

    @Override
    public int countByUid(String uid) {
        // Deletes the skills whose uid matches and returns the number removed.
        return database.deleteWhere(Skill.class, Skill.uidProperty.eq(uid));
    }

    @Override
    public boolean save(Syncable entity) {
        Skill skill = (Skill) entity;
        return database.persist(skill);
    }

    /**
     * Returns the newest updatedAtProperty of all skills, or -1 when there are none; the
     * single-value query runs only when rows exist.
     */
    @Override
    public long count() {
        long lastUpdatedDate = -1;
        SquidDatabase database = this.database;
        long count = database.count(Skill.class, null);
        if (count > 0) {
            Query sort = Query.select(Skill.updatedAtProperty);
            sort.orderBy(Skill.updatedAtProperty.desc());
            sort.from(Skill.table);
            lastUpdatedDate = database.simpleQueryForLong(sort);
        }
        return lastUpdatedDate;
    }

    /**
     * Returns null for a null skill, and also for a skill whose dravoVioIdProperty names a track
     * that challengeRepository cannot find. A skill with no track id comes back unchanged;
     * otherwise the track is attached under the transitory key "dravovio".
     */
    public Skill resolveDravoVio(Skill skill) {
        if (skill == null) {
            return null;
        }

        if (skill.get(Skill.dravoVioIdProperty) != null) {
            DravoVio dravoVio = challengeRepository.findByUid(skill.get(Skill.dravoVioIdProperty));
            if (dravoVio != null) {
                skill.putTransitory("dravovio", dravoVio);
                skill.set(Skill.dravoVioIdProperty, dravoVio.getUid());
            } else {
                return null;
            }
        }

        return skill;
    }

    @Override
    public Skill findByUid(String uid) {
        Skill skill = database.fetchByCriterion(Skill.class,
                Skill.uidProperty.eq(uid), Skill.properties);
        // An unknown uid gives null from fetchByCriterion, and resolveDravoVio passes that null
        // through.
        return resolveDravoVio(skill);
    }

    public ArrayList<Skill> findAllByUid(String challengeUid) {
        Query sort = Query.select(Skill.properties);
        // findActiveTrack in ChallengeRepository relies on this ascending position order when it
        // reverses the list.
        sort.orderBy(Order.asc(Skill.positionProperty));
        sort.where(Skill.dravoVioIdProperty.eq(challengeUid));

        List<Skill> skills = readAll(database.query(
                Skill.class,
                sort
        ));

        // readAll builds an ArrayList, which this cast depends on.
        return (ArrayList<Skill>) skills;
    }

    /**
     * Finds the skill at one position within a track. It returns null when there is no such skill
     * or when that skill's track is missing.
     */
    public Skill findByPositionAndUid(int position, String challengeUid) {
        Criterion criterion = Skill.dravoVioIdProperty.eq(challengeUid).and(Skill.positionProperty.eq(position));
        Skill skill = database.fetchByCriterion(Skill.class,
                criterion, Skill.properties);
        return resolveDravoVio(skill);
    }

    public List<Skill> readAll(SquidCursor<Skill> query) {
        ArrayList<Skill> skills = new ArrayList<>();
        try {
            while (query.moveToNext()) {
                final Skill skill = new Skill();
                skill.readPropertiesFromCursor(query);
                // Entries can be null: resolveDravoVio returns null for skills whose track is
                // missing, and that null is added to the list as is.
                skills.add(resolveDravoVio(skill));
            }
        } finally {
            query.close();
        }
        return skills;
    }

}
