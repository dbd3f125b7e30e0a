package app.repository;

import kotlin.jvm.internal.Intrinsics;
import app.database.AppDatabase;
import com.yahoo.squidb.data.SquidDatabase;
import quiz.Quiz;

public final class QuizRepository implements Repository {

    public final AppDatabase database;

    public QuizRepository(AppDatabase database) {
        this.database = database;
    }

    @Override
    public Syncable findByUid(String id) {
        nc0.c_2 criterion = Quiz.ID.i(id);
        return database.p(Quiz.class, criterion, Quiz.PROPERTIES);
    }

    /**
     * Unlike the other repositories, deleting an unknown id throws here instead of returning 0.
     */
    @Override public int deleteByUid(String id) {
        nc0.c_2 criterion = Quiz.ID.i(id);
        int count = database.m(Quiz.class, criterion);
        if (count == 0) {
            throw new IllegalStateException(Intrinsics.stringPlus("Cannot delete object with id=", id));
        }
        return count;
    }

    /**
     * A failure to persist throws, so this returns true whenever it returns at all.
     */
    @Override public boolean save(Syncable syncable) {
        Quiz quiz = (Quiz) syncable;
        if (!database.J(quiz, 0)) {
            throw new IllegalStateException("Cannot persist object with id=" + quiz.getUid());
        }
        return true;
    }

    @Override public long getLastUpdatedAt() {
        long latest = -1;
        SquidDatabase squidDatabase = database;

        if (squidDatabase.h(Quiz.class, null) > 0) {
            nc0.p_2 updatedAt = Quiz.UPDATED_AT;
            nc0.a0_2 query = new nc0.a0_2(new nc0.p_2[] {updatedAt});
            query.j(updatedAt.h());
            query.e(Quiz.TABLE);
            latest = squidDatabase.S(query);
        }
        return latest;
    }
}
