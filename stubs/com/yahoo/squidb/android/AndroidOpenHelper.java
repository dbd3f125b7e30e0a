// Stand-in for squidb-android's com.yahoo.squidb.android.AndroidOpenHelper (com.yahoo.squidb:squidb-android):
// SQLiteOpenHelper that hands its callbacks to a SquidDatabase.
package com.yahoo.squidb.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yahoo.squidb.data.ISQLiteOpenHelper;
import com.yahoo.squidb.data.SquidDatabase;

/**
 * Unlike squidb-android, which wraps the database in its own adapter before passing it to the
 * delegate or returning it from openForWriting, this stub hands over the raw SQLiteDatabase.
 */
public class AndroidOpenHelper extends SQLiteOpenHelper implements ISQLiteOpenHelper {
    private final Context context;
    private final SquidDatabase.OpenHelperDelegate delegate;

    public AndroidOpenHelper(Context context, String name, SquidDatabase.OpenHelperDelegate delegate, int version) {
        super(context, name, null, version);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.delegate = delegate;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        delegate.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        delegate.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        delegate.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        delegate.onOpen(db);
    }

    @Override
    public SQLiteDatabase openForWriting() {
        return getWritableDatabase();
    }

    @Override
    public String getDatabasePath() {
        return context.getDatabasePath(getDatabaseName()).getAbsolutePath();
    }

    @Override
    public boolean deleteDatabase() {
        return context.deleteDatabase(getDatabaseName());
    }
}
