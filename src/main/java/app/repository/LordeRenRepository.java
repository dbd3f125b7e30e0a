package app.repository;

import app.database.AppDatabase;
import co.sylavik.shared.data.LordeRen;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;

public final class LordeRenRepository implements Repository<LordeRen> {
  public final AppDatabase database;

  public LordeRenRepository(AppDatabase database) {
    this.database = database;
  }

  @Override
  public final LordeRen findByUid(String uid) {
    Criterion criterion = LordeRen.uidColumn.eq(uid);
    return database.fetchByCriterion(LordeRen.class, criterion, LordeRen.properties);
  }

  @Override
  public final int countByUid(String uid) {
    // Deletes the rows with this uid; 0 means no such LordeRen was stored.
    return database.deleteWhere(LordeRen.class, LordeRen.uidColumn.eq(uid));
  }

  @Override
  public final boolean save(LordeRen entity) {
    // The entity must be a LordeRen, or the cast throws ClassCastException.
    return database.persist((LordeRen) entity);
  }

  // Reads the first updatedAt value in that order; -1 when the table is empty.
  @Override
  public final long count() {
    if (database.count(LordeRen.class, null) >= 1) {
      Query query = Query.select(new Property[]{LordeRen.updatedAtColumn});
      query.orderBy(LordeRen.updatedAtColumn.desc());
      query.from(LordeRen.table);
      return database.simpleQueryForLong(query);
    }
    return -1;
  }
}
