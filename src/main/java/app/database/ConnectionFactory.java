package app.database;

import com.yahoo.squidb.data.ISQLiteOpenHelper;
import com.yahoo.squidb.data.SquidDatabase;

/**
 * Opens the connection that AppDatabase.createOpenHelper returns for a name, upgrade policy and version.
 */
public interface ConnectionFactory {

    ISQLiteOpenHelper createConnection(String name, SquidDatabase.OpenHelperDelegate upgradePolicy, int version);
}
