package app.database;

import connection.DatabaseConnection;

import com.yahoo.squidb.data.SquidDatabase;

/**
 * Opens the connection that AppDatabase.i returns for a name, upgrade policy and version.
 */
public interface ConnectionFactory {

    DatabaseConnection createConnection(String name, SquidDatabase.c_2 upgradePolicy, int version);
}
