// Stand-in for squidb's com.yahoo.squidb.data.SquidDatabase (com.yahoo.squidb:squidb): the app's database over
// android.database.sqlite. Subclasses name the tables and indexes, the version and the open helper, and migrate
// in onUpgrade.
package com.yahoo.squidb.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Delete;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Index;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import com.yahoo.squidb.sql.SqlBuilder;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableStatement.ConflictAlgorithm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps one connection behind databaseInstanceLock and builds the open helper lazily, on the first
 * call that needs it. OpenHelperDelegate can flag a recreate during an upgrade or downgrade;
 * getDatabase() then deletes and reopens the file. Writes report each change to the registered
 * notifiers, and they are flushed when no transaction is open. Unlike squidb, reads, writes and
 * transactions here take no shared lock against acquireExclusiveLock().
 */
public abstract class SquidDatabase {

    /** Thrown by recreate() while onUpgrade runs; the database is recreated once the upgrade returns. */
    public static class RecreateDuringMigrationException extends RuntimeException {
    }

    /** Passed to the open helper, which calls back here to configure, create, upgrade and open the database. */
    public class OpenHelperDelegate {
        public void onConfigure(SQLiteDatabase db) {
            database = db;
            SquidDatabase.this.onConfigure();
        }

        public void onCreate(SQLiteDatabase db) {
            database = db;
            for (Table table : getTables()) {
                db.execSQL(table.createTableSql());
            }
            for (Index index : getIndexes()) {
                db.execSQL(index.createIndexSql());
            }
            onTablesCreated();
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            database = db;
            isInMigration = true;
            try {
                SquidDatabase.this.onUpgrade(oldVersion, newVersion);
            } catch (RecreateDuringMigrationException e) {
                recreateAfterOpen = true;
            } finally {
                isInMigration = false;
            }
        }

        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            database = db;
            recreateAfterOpen = true;
        }

        public void onOpen(SQLiteDatabase db) {
            database = db;
            onDatabaseOpen();
        }
    }

    /** Held while the connection is opened, closed or replaced. */
    public final Object databaseInstanceLock = new Object();
    private final ReentrantLock exclusiveLock = new ReentrantLock();
    protected boolean isInMigration = false;
    private boolean recreateAfterOpen = false;
    private ISQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private Map<Class<?>, Table> tableMap;
    private final List<DataChangedNotifier<?>> notifiers = new ArrayList<>();
    private final ThreadLocal<boolean[]> transactionFailed = new ThreadLocal<>();

    public SquidDatabase() {
    }

    public abstract String getName();

    protected abstract int getVersion();

    protected abstract Table[] getTables();

    protected Index[] getIndexes() {
        return new Index[0];
    }

    protected abstract ISQLiteOpenHelper createOpenHelper(String databaseName, OpenHelperDelegate delegate, int version);

    /** Steps the schema from oldVersion to newVersion; recreate() here starts over after the upgrade. */
    protected abstract void onUpgrade(int oldVersion, int newVersion);

    protected void onConfigure() {
    }

    protected void onTablesCreated() {
    }

    protected void onDatabaseOpen() {
    }

    /**
     * This stub's onError does nothing, so failures in tryExecSql and copyDatabase vanish once
     * they return false; squidb's default logs the message together with the error.
     */
    protected void onError(String message, RuntimeException error) {
    }

    // --- the connection ---

    public final SQLiteDatabase getDatabase() {
        synchronized (databaseInstanceLock) {
            if (database == null || !database.isOpen()) {
                if (helper == null) {
                    helper = createOpenHelper(getName(), new OpenHelperDelegate(), getVersion());
                }
                database = helper.openForWriting();
                if (recreateAfterOpen) {
                    recreateAfterOpen = false;
                    closeLocked(true);
                    helper = createOpenHelper(getName(), new OpenHelperDelegate(), getVersion());
                    database = helper.openForWriting();
                }
            }
            return database;
        }
    }

    public final String getDatabasePath() {
        synchronized (databaseInstanceLock) {
            if (helper == null) {
                helper = createOpenHelper(getName(), new OpenHelperDelegate(), getVersion());
            }
            return helper.getDatabasePath();
        }
    }

    public final boolean isOpen() {
        synchronized (databaseInstanceLock) {
            return database != null && database.isOpen();
        }
    }

    public final void close() {
        synchronized (databaseInstanceLock) {
            closeLocked(false);
        }
    }

    /** Closes the connection and, when asked, deletes the database file; the caller holds databaseInstanceLock. */
    public final void closeLocked(boolean deleteAfterClose) {
        ISQLiteOpenHelper current = helper;
        if (current == null && deleteAfterClose) {
            current = createOpenHelper(getName(), new OpenHelperDelegate(), getVersion());
        }
        if (current != null) {
            current.close();
            if (deleteAfterClose) {
                current.deleteDatabase();
            }
        }
        helper = null;
        database = null;
    }

    /** Closes and deletes the database file. */
    public final void clear() {
        acquireExclusiveLock();
        try {
            synchronized (databaseInstanceLock) {
                closeLocked(true);
            }
        } finally {
            releaseExclusiveLock();
        }
    }

    /** Keeps other threads from replacing the connection until releaseExclusiveLock(). */
    public void acquireExclusiveLock() {
        // Only other callers of acquireExclusiveLock() wait on this lock in this stub. In squidb,
        // ordinary reads, writes and transactions hold the shared side of a read-write lock, so
        // taking the exclusive side also waits for them.
        exclusiveLock.lock();
    }

    public void releaseExclusiveLock() {
        exclusiveLock.unlock();
    }

    /** Copies the database file and its journal or WAL files into the folder; false when the copy fails. */
    public boolean copyDatabase(File toFolder) {
        if (!toFolder.exists() && !toFolder.mkdirs()) {
            return false;
        }
        String path = getDatabasePath();
        for (String suffix : new String[] {"", "-journal", "-wal", "-shm"}) {
            File source = new File(path + suffix);
            if (!source.exists()) {
                continue;
            }
            try (FileInputStream in = new FileInputStream(source);
                 FileOutputStream out = new FileOutputStream(new File(toFolder, source.getName()))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                onError("Failed to copy " + source, new RuntimeException(e));
                return false;
            }
        }
        return true;
    }

    /** Deletes the database and opens a fresh one; during onUpgrade it throws RecreateDuringMigrationException. */
    public final void recreate() {
        if (isInMigration) {
            throw new RecreateDuringMigrationException();
        }
        synchronized (databaseInstanceLock) {
            if (helper == null) {
                helper = createOpenHelper(getName(), new OpenHelperDelegate(), getVersion());
            }
            closeLocked(true);
            getDatabase();
        }
    }

    // --- transactions ---

    public void beginTransaction() {
        getDatabase().beginTransaction();
        if (transactionFailed.get() == null) {
            transactionFailed.set(new boolean[] {false});
        }
    }

    public void beginTransactionNonExclusive() {
        getDatabase().beginTransactionNonExclusive();
        if (transactionFailed.get() == null) {
            transactionFailed.set(new boolean[] {false});
        }
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    /** Ends a transaction; the changes it made are announced when the outermost one ends successfully. */
    public void endTransaction() {
        SQLiteDatabase db = getDatabase();
        boolean[] failed = transactionFailed.get();
        boolean success;
        try {
            db.endTransaction();
            success = true;
        } catch (RuntimeException e) {
            success = false;
            if (failed != null) {
                failed[0] = true;
            }
            throw e;
        } finally {
            if (!db.inTransaction()) {
                transactionFailed.remove();
            }
        }
        if (!db.inTransaction()) {
            flushNotifiers(success && (failed == null || !failed[0]));
        }
    }

    public boolean inTransaction() {
        return database != null && database.inTransaction();
    }

    // --- notifiers ---

    public void registerDataChangedNotifier(DataChangedNotifier<?> notifier) {
        synchronized (notifiers) {
            notifiers.add(notifier);
        }
    }

    public void unregisterDataChangedNotifier(DataChangedNotifier<?> notifier) {
        synchronized (notifiers) {
            notifiers.remove(notifier);
        }
    }

    private void notifyChange(Table table, DataChangedNotifier.DBOperation operation, AbstractModel values, long rowId) {
        List<DataChangedNotifier<?>> copy;
        synchronized (notifiers) {
            copy = new ArrayList<>(notifiers);
        }
        for (DataChangedNotifier<?> notifier : copy) {
            notifier.onDataChanged(table, operation, values, rowId);
        }
        if (!inTransaction()) {
            flushNotifiers(true);
        }
    }

    private void flushNotifiers(boolean send) {
        List<DataChangedNotifier<?>> copy;
        synchronized (notifiers) {
            copy = new ArrayList<>(notifiers);
        }
        for (DataChangedNotifier<?> notifier : copy) {
            notifier.flush(send);
        }
    }

    // --- schema ---

    /** The table declared in getTables() for a model class. */
    public final Table getTable(Class<? extends AbstractModel> modelClass) {
        synchronized (databaseInstanceLock) {
            if (tableMap == null) {
                tableMap = new HashMap<>();
                for (Table table : getTables()) {
                    tableMap.put(table.getModelClass(), table);
                }
            }
        }
        Table table = tableMap.get(modelClass);
        if (table == null) {
            throw new UnsupportedOperationException("Unknown model class " + modelClass);
        }
        return table;
    }

    public boolean tryCreateTable(Table table) {
        return tryExecSql(table.createTableSql());
    }

    public boolean tryCreateIndex(Index index) {
        return tryExecSql(index.createIndexSql());
    }

    public boolean tryAddColumn(Property<?> property) {
        if (property.tableModelName == null) {
            return false;
        }
        return tryExecSql("ALTER TABLE " + property.tableModelName.tableName + " ADD " + property.columnSql());
    }

    /** Runs one statement; a failure is passed to onError and gives false. */
    public boolean tryExecSql(String sql) {
        try {
            getDatabase().execSQL(sql);
            return true;
        } catch (RuntimeException e) {
            onError("Failed to execute statement: " + sql, e);
            return false;
        }
    }

    public boolean tryExecSql(String sql, Object[] bindArgs) {
        try {
            getDatabase().execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
            return true;
        } catch (RuntimeException e) {
            onError("Failed to execute statement: " + sql, e);
            return false;
        }
    }

    // --- reading ---

    public Cursor rawQuery(String sql, Object[] sqlArgs) {
        return rawQueryTyped(sql, sqlArgs == null ? new Object[0] : sqlArgs);
    }

    private Cursor rawQueryTyped(String sql, final Object[] args) {
        return getDatabase().rawQueryWithFactory((db, driver, editTable, query) -> {
            bindAll(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }

    private static void bindAll(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            int index = i + 1;
            if (a == null) {
                program.bindNull(index);
            } else if (a instanceof Boolean) {
                program.bindLong(index, ((Boolean) a) ? 1 : 0);
            } else if (a instanceof Double || a instanceof Float) {
                program.bindDouble(index, ((Number) a).doubleValue());
            } else if (a instanceof Number) {
                program.bindLong(index, ((Number) a).longValue());
            } else if (a instanceof byte[]) {
                program.bindBlob(index, (byte[]) a);
            } else if (a instanceof Enum) {
                program.bindString(index, ((Enum<?>) a).name());
            } else {
                program.bindString(index, String.valueOf(a));
            }
        }
    }

    private Query withTable(Class<? extends AbstractModel> modelClass, Query query) {
        if (!query.hasTable() && modelClass != null) {
            query.from(getTable(modelClass));
        }
        return query;
    }

    public <TYPE extends AbstractModel> SquidCursor<TYPE> query(Class<TYPE> modelClass, Query query) {
        withTable(modelClass, query);
        SqlBuilder sql = query.compile();
        Cursor cursor = rawQueryTyped(sql.getSqlString(), sql.getArgs());
        return new SquidCursor<>(cursor, modelClass, query.getFields());
    }

    /** The query limited to its first row. */
    public <TYPE extends AbstractModel> SquidCursor<TYPE> fetchFirstItem(Class<TYPE> modelClass, Query query) {
        // Unlike squidb, this stub does not put back the caller's previous limit or table after
        // limit(1) and withTable. It also leaves the cursor before its first row;
        // returnFetchResult is what moves it there.
        return query(modelClass, query.limit(1));
    }

    public <TYPE extends AbstractModel> TYPE fetchByQuery(Class<TYPE> modelClass, Query query) {
        return returnFetchResult(modelClass, fetchFirstItem(modelClass, query));
    }

    public <TYPE extends AbstractModel> TYPE fetchByCriterion(Class<TYPE> modelClass, Criterion criterion,
            Property<?>... properties) {
        Query query = Query.select(properties == null || properties.length == 0
                ? getTable(modelClass).getProperties() : properties).where(criterion);
        return fetchByQuery(modelClass, query);
    }

    public <TYPE extends TableModel> TYPE fetch(Class<TYPE> modelClass, long id, Property<?>... properties) {
        Table table = getTable(modelClass);
        return fetchByCriterion(modelClass, rowIdProperty(table, modelClass).eq(id), properties);
    }

    /** Reads the cursor's first row into a new model and closes the cursor; null when it has no row. */
    public static <TYPE extends AbstractModel> TYPE returnFetchResult(Class<TYPE> modelClass, SquidCursor<TYPE> cursor) {
        try {
            if (cursor.getCount() == 0 || !cursor.moveToFirst()) {
                return null;
            }
            TYPE model = modelClass.newInstance();
            model.readPropertiesFromCursor(cursor);
            return model;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
    }

    public int count(Class<? extends AbstractModel> modelClass, Criterion criterion) {
        SqlBuilder sql = new SqlBuilder();
        sql.sql.append("SELECT COUNT(*) FROM ").append(getTable(modelClass).getName());
        if (criterion != null) {
            sql.sql.append(" WHERE ");
            criterion.appendTo(sql);
        }
        return (int) simpleQueryForLong(sql.getSqlString(), sql.getArgs());
    }

    public int countAll(Class<? extends AbstractModel> modelClass) {
        return count(modelClass, null);
    }

    public long simpleQueryForLong(Query query) {
        SqlBuilder sql = query.compile();
        return simpleQueryForLong(sql.getSqlString(), sql.getArgs());
    }

    public long simpleQueryForLong(String sql, Object[] args) {
        SQLiteStatement statement = getDatabase().compileStatement(sql);
        try {
            bindAll(statement, args == null ? new Object[0] : args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public String simpleQueryForString(Query query) {
        SqlBuilder sql = query.compile();
        SQLiteStatement statement = getDatabase().compileStatement(sql.getSqlString());
        try {
            bindAll(statement, sql.getArgs());
            return statement.simpleQueryForString();
        } finally {
            statement.close();
        }
    }

    // --- writing ---

    public boolean persist(TableModel item) {
        return persistWithOnConflict(item, null);
    }

    /** Inserts an unsaved item or updates the changed values of a saved one. */
    public boolean persistWithOnConflict(TableModel item, ConflictAlgorithm conflictAlgorithm) {
        if (!item.isSaved()) {
            return insertRow(item, conflictAlgorithm);
        }
        ValuesStorage setValues = item.getSetValues();
        if (setValues == null || setValues.size() == 0) {
            return true;
        }
        return updateRow(item, conflictAlgorithm);
    }

    public boolean createNew(TableModel item) {
        item.setRowId(TableModel.NO_ID);
        return insertRow(item, null);
    }

    public boolean saveExisting(TableModel item) {
        ValuesStorage setValues = item.getSetValues();
        if (setValues == null || setValues.size() == 0) {
            return true;
        }
        return updateRow(item, null);
    }

    private boolean insertRow(TableModel item, ConflictAlgorithm conflictAlgorithm) {
        Table table = getTable(item.getClass());
        ValuesStorage merged = item.getMergedValues();
        merged.remove(TableModel.ROWID);
        if (merged.size() == 0) {
            return false;
        }
        int conflict = conflictAlgorithm == null ? SQLiteDatabase.CONFLICT_NONE : conflictAlgorithm.androidValue;
        long newRow = getDatabase().insertWithOnConflict(table.getName(), null, merged.toContentValues(), conflict);
        if (newRow <= 0) {
            return false;
        }
        notifyChange(table, DataChangedNotifier.DBOperation.INSERT, item, newRow);
        item.setRowId(newRow);
        item.markSaved();
        return true;
    }

    private boolean updateRow(TableModel item, ConflictAlgorithm conflictAlgorithm) {
        Table table = getTable(item.getClass());
        ValuesStorage setValues = item.getSetValues();
        int conflict = conflictAlgorithm == null ? SQLiteDatabase.CONFLICT_NONE : conflictAlgorithm.androidValue;
        String rowIdName = rowIdProperty(table, item.getClass()).getExpression();
        int rows = getDatabase().updateWithOnConflict(table.getName(), setValues.toContentValues(),
                rowIdName + " = ?", new String[] {Long.toString(item.getRowId())}, conflict);
        if (rows > 0) {
            notifyChange(table, DataChangedNotifier.DBOperation.UPDATE, item, item.getRowId());
            item.markSaved();
        }
        return rows > 0;
    }

    /** Writes the template's set values to every row the criterion matches; returns the row count. */
    public int update(Criterion where, TableModel template) {
        Table table = getTable(template.getClass());
        ValuesStorage setValues = template.getSetValues();
        if (setValues == null || setValues.size() == 0) {
            return 0;
        }
        SqlBuilder sql = new SqlBuilder();
        sql.sql.append("UPDATE ").append(table.getName()).append(" SET ");
        boolean first = true;
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Object> e : setValues.valueSet()) {
            if (!first) {
                sql.sql.append(", ");
            }
            first = false;
            sql.sql.append(e.getKey()).append(" = ?");
            values.add(e.getValue());
        }
        sql.args.addAll(values);
        if (where != null) {
            sql.sql.append(" WHERE ");
            where.appendTo(sql);
        }
        int rows = executeUpdateDelete(sql.getSqlString(), sql.getArgs());
        if (rows > 0) {
            notifyChange(table, DataChangedNotifier.DBOperation.UPDATE, template, 0);
        }
        return rows;
    }

    public boolean delete(Class<? extends TableModel> modelClass, long id) {
        Table table = getTable(modelClass);
        int rows = getDatabase().delete(table.getName(), rowIdProperty(table, modelClass).getExpression() + " = ?",
                new String[] {Long.toString(id)});
        if (rows > 0) {
            notifyChange(table, DataChangedNotifier.DBOperation.DELETE, null, id);
        }
        return rows > 0;
    }

    public int deleteWhere(Class<? extends TableModel> modelClass, Criterion where) {
        return delete(Delete.from(getTable(modelClass)).where(where));
    }

    public int deleteAll(Class<? extends TableModel> modelClass) {
        return delete(Delete.from(getTable(modelClass)));
    }

    public int delete(Delete delete) {
        SqlBuilder sql = new SqlBuilder();
        sql.sql.append("DELETE FROM ").append(delete.getTable().getName());
        SqlBuilder where = new SqlBuilder();
        String clause = delete.whereClause(where);
        if (clause != null) {
            sql.sql.append(" WHERE ").append(clause);
            sql.args.addAll(where.args);
        }
        int rows = executeUpdateDelete(sql.getSqlString(), sql.getArgs());
        if (rows > 0) {
            notifyChange(delete.getTable(), DataChangedNotifier.DBOperation.DELETE, null, 0);
        }
        return rows;
    }

    private int executeUpdateDelete(String sql, Object[] args) {
        SQLiteStatement statement = getDatabase().compileStatement(sql);
        try {
            bindAll(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** The table's rowid property, else the model's own, else plain "rowid". */
    private static Property.LongProperty rowIdProperty(Table table, Class<? extends AbstractModel> modelClass) {
        if (table.getRowIdProperty() != null) {
            return table.getRowIdProperty();
        }
        try {
            Object model = modelClass.newInstance();
            if (model instanceof TableModel) {
                return ((TableModel) model).getRowIdProperty();
            }
        } catch (InstantiationException | IllegalAccessException ignored) {
            // fall back to the implicit rowid
        }
        return new Property.LongProperty(null, TableModel.ROWID);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + getName() + " " + Arrays.toString(getTables());
    }
}
