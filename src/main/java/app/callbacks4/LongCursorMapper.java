/*
 * Keeps one long that serves two uses: as the argument of a LastMetricsUploadQuery state update,
 * and as the end of a TimeWindow.
 */
package app.callbacks4;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import mvi.MviContainer;
import mvi.StateObserver;


public final class LongCursorMapper
    implements StateObserver {

  public final long accountId;

  public LongCursorMapper(long accountId) {
    this.accountId = accountId;
  }

  @Override
  public final void onChange(MviContainer mviContainer) {
    mviContainer.updateState(new LastMetricsUploadQuery(this.accountId));
  }

  public final Object apply(Object obj) {
    Cursor cursor = (Cursor) obj;
    // The moveToNext result is not checked; column 0 of the row it reaches becomes the start, and
    // accountId becomes the end.
    cursor.moveToNext();
    return TimeWindow.newBuilder().setStartMs(cursor.getLong(0)).setEndMs(this.accountId).build();
  }
}
