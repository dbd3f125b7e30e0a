/*
 * Stores and reads Quiz rows through AppDatabase. Unlike the other repositories here, deletion and
 * save throw IllegalStateException when nothing was deleted or persisting fails. count returns the
 * newest updated-at value, or -1 for an empty table.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;
import app.database.AppDatabase;
import com.yahoo.squidb.data.SquidDatabase;
import quiz.Quiz;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Query;

public final class QuizRepository implements Repository {

    public final AppDatabase database;

    public QuizRepository(AppDatabase database) {
        this.database = database;
    }

    @Override
    public Syncable findByUid(String id) {
        Criterion criterion = Quiz.ID.eq(id);
        // Returns null when no quiz has this ID.
        return database.fetchByCriterion(Quiz.class, criterion, Quiz.PROPERTIES);
    }

    @Override public int countByUid(String id) {
        Criterion criterion = Quiz.ID.eq(id);
        int count = database.deleteWhere(Quiz.class, criterion);
        // Zero deleted rows counts as failure, so an unknown id throws rather than returning 0.
        if (count == 0) {
            throw new IllegalStateException(Intrinsics.stringPlus("Cannot delete object with id=", id));
        }
        return count;
    }

    @Override public boolean save(Syncable syncable) {
        Quiz quiz = (Quiz) syncable;
        // A false result from persist throws, so true is the only value returned.
        if (!database.persist(quiz)) {
            throw new IllegalStateException("Cannot persist object with id=" + quiz.getUid());
        }
        return true;
    }

    @Override public long count() {
        // -1 marks an empty table; otherwise the descending sort puts the largest updated-at in
        // the first row, which is the one read.
        long latest = -1;
        SquidDatabase squidDatabase = database;

        if (squidDatabase.count(Quiz.class, null) > 0) {
            Field updatedAt = Quiz.UPDATED_AT;
            Query query = Query.select(new Field[] {updatedAt});
            query.orderBy(updatedAt.desc());
            query.from(Quiz.TABLE);
            latest = squidDatabase.simpleQueryForLong(query);
        }
        return latest;
    }
}
