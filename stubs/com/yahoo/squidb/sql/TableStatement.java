// Stand-in for squidb's com.yahoo.squidb.sql.TableStatement (com.yahoo.squidb:squidb): only its conflict algorithms.
package com.yahoo.squidb.sql;

import android.database.sqlite.SQLiteDatabase;

public abstract class TableStatement {
    public enum ConflictAlgorithm {
        NONE(SQLiteDatabase.CONFLICT_NONE),
        ROLLBACK(SQLiteDatabase.CONFLICT_ROLLBACK),
        ABORT(SQLiteDatabase.CONFLICT_ABORT),
        FAIL(SQLiteDatabase.CONFLICT_FAIL),
        IGNORE(SQLiteDatabase.CONFLICT_IGNORE),
        REPLACE(SQLiteDatabase.CONFLICT_REPLACE);

        /** The matching SQLiteDatabase.CONFLICT_* value. */
        public final int androidValue;

        ConflictAlgorithm(int androidValue) {
            this.androidValue = androidValue;
        }
    }
}
