/*
 * Acts both as a database read and as a state reducer around one stored millisecond value. apply
 * reads a value from the global log-event table through a cursor, and reduce2 copies that long
 * into a picture state's overlay text and countdown counter.
 */
package app.callbacks4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import mvi.Reducer;

public final class  LastMetricsUploadQuery implements Reducer {

    public final long lastMetricsUploadMs;

    public LastMetricsUploadQuery(long lastMetricsUploadMs) {
        this.lastMetricsUploadMs = lastMetricsUploadMs;
    }

    public Object apply(Object o) {
        // The argument must be an open SQLiteDatabase.
        SQLiteDatabase database = (SQLiteDatabase) o;
        Cursor cursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
        try {
            // The stored value goes to LongCursorMapper along with the cursor. The finally block
            // closes the cursor even if mapping throws.
            return new LongCursorMapper(lastMetricsUploadMs).apply(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public Object reduce2(Object state) {
        // The incoming state must be a PictureState.
        JournalTakePictureState.JournalTakePictureStateBuilder builder = ((PictureState) state).toBuilder();
        // The text is the decimal form of the same number. For example, 3 becomes "3" in the text
        // and 3 in the counter.
        builder.selfieCameraOverlayText = Long.toString(lastMetricsUploadMs);
        builder.selfieCameraCountdownTicksCounter = lastMetricsUploadMs;
        return builder.build();
    }

}
