// Stand-in for squidb's com.yahoo.squidb.data.ISQLiteOpenHelper (com.yahoo.squidb:squidb): opens the database file.
package com.yahoo.squidb.data;

import android.database.sqlite.SQLiteDatabase;

public interface ISQLiteOpenHelper {
    SQLiteDatabase openForWriting();

    String getDatabasePath();

    boolean deleteDatabase();

    void close();
}
