package app.repository;

import app.database.AppDatabase;
import co.sylavik.shared.data.TrainingCategory;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import java.util.ArrayList;
import java.util.List;

public final class TrainingRepository implements Repository {
    public final AppDatabase database;

    public TrainingRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Any Syncable other than a TrainingCategory fails this cast with a ClassCastException.
     */
    @Override public boolean save(Syncable syncable) {
        TrainingCategory category = (TrainingCategory) syncable;
        return database.J(category, 0);
    }

    @Override public int deleteByUid(String id) {
        nc0.c_2 criterion = TrainingCategory.uid.i(id);
        int count = database.m(TrainingCategory.class, criterion);
        return count;
    }

    @Override public long getLastUpdatedAt() {
        // Stays -1 when the table check at the if fails, so callers get -1 instead of a timestamp.
        long latest = -1;
        SquidDatabase squidDatabase = database;

        if(squidDatabase.h(TrainingCategory.class, null) > 0) {
            nc0.p_2 updatedAt = TrainingCategory.updatedAt;
            nc0.a0_2 query = new nc0.a0_2(new nc0.p_2[] {updatedAt});
            query.j(updatedAt.h());
            query.e(TrainingCategory.table);
            latest = squidDatabase.S(query);
        }
        return latest;
    }

    @Override public TrainingCategory findByUid(String id) {
        nc0.c_2 criterion = TrainingCategory.uid.i(id);
        TrainingCategory trainingCategory = database.p(TrainingCategory.class, criterion, TrainingCategory.properties);
        return trainingCategory;
    }

    /**
     * Returns every category, each read into a new object, and closes the cursor even if reading
     * throws. An empty table gives an empty list.
     */
    public List<TrainingCategory> getAll() {
        nc0.a0_2 query = new nc0.a0_2(TrainingCategory.properties);
        query.j(nc0.y_2.b(TrainingCategory.position));
        SquidCursor<TrainingCategory> cursor = database.K(TrainingCategory.class, query);
        final List<TrainingCategory> items = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                final TrainingCategory category = new TrainingCategory();
                category.readPropertiesFromCursor(cursor);
                items.add(category);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
