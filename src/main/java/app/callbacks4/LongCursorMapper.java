package app.callbacks4;

import android.database.Cursor;

import database.SqlQuery;

import mvi.MviContainer;
import mvi.StateObserver;

import results.LongPair;

import sql.SqlDialect;

public final class LongCursorMapper
    implements StateObserver, SqlQuery.CursorMapper {

  public final long accountId;

  public LongCursorMapper(long accountId) {
    this.accountId = accountId;
  }

  @Override
  public final void onChange(MviContainer mviContainer) {
    mviContainer.updateState(new OperationPool(this.accountId));
  }

  @Override
  public final Object apply(Object obj) {
    Cursor cursor = (Cursor) obj;
    SqlDialect dialect = SqlQuery.DIALECT;
    // Only the first row's first column is read, then paired with accountId.
    cursor.moveToNext();
    return new LongPair(cursor.getLong(0), this.accountId);
  }
}
