/*
 * Defines the app's SQLite database on top of squidb's SquidDatabase: getTables and getIndexes
 * describe the current schema, and onUpgrade moves an older file forward one version at a time up
 * to getVersion. Squidb gets its open helper through createOpenHelper, which hands the request to
 * the injected ConnectionFactory. Upgrade steps run either through squidb's try* helpers or
 * through the tryExecSql overload that takes a LocalizedQueries batch. That overload picks the
 * batch's statements by the language tag from the injected LanguageManager and runs them in one
 * transaction. The joined-circle methods read, and fully replace, the stored JoinedCircleTable
 * rows.
 */
package app.database;

import analytics.Analytics;

import android.content.Context;

import upgradesteps.UpgradeActions;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.ActivationMetricOccurrence;
import co.sylavik.shared.data.BackgroundMusic;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.EditorialStackedButtons;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.InteractionReminderSpec;
import co.sylavik.shared.data.KeyValueStorage;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.RemotePendingNotification;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ringtone;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.LordeRenHabitAction;
import co.sylavik.shared.data.LordeRenHabitStat;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Stat;
import co.sylavik.shared.data.Tip;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.Tts;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.superpower.storage.SuperPowerForChallenge;

import com.yahoo.squidb.android.AndroidOpenHelper;
import com.yahoo.squidb.data.SquidDatabase;

import com.yahoo.squidb.sql.Index;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;

import migration.AlternateMigration;
import migration.DataMigration;
import migration.ExtendedSqlMigration;
import migration.IndexMigration;
import migration.Migration85AffectedUsersOnly;
import migration.MigrationSource;
import migration.SqlMigration;

import util.ObjectDescriber;

import app.language.LanguageManager;
import app.locale.SettingsHolder;

import app.streak.StreakRecord;

import app.todaycard.TodayPlanCompletedCard;

import app.circles.db.CachedCircle;

import app.circles6.JoinedCircleTable;

import challenge.manual.ManualSolneZo;

import journal.db.JournalConfigTable;
import journal.db.JournalDayNoteTable;
import journal.db.JournalEntryTable;

import persistence.DatabaseCorruptionHandler;

import quiz.Quiz;

import reflect.FeatureFlags;

import upgradesteps.UpgradeSteps;

import upgradetasks.UpgradeTasks;

import text.StringUtils;
import com.yahoo.squidb.data.ISQLiteOpenHelper;

/**
 * SQLite schema for the app. Every table passed to tryCreateTable in onUpgrade is also listed in getTables, and every
 * index created in onUpgrade is also listed in getIndexes under the same name.
 */
public final class AppDatabase extends SquidDatabase {

    /**
     * Tag passed to every Ln call in this class, so upgrade, error and creation logs from here
     * share one label.
     */
    private static final String TAG = "Database";
    /**
     * Used only by createOpenHelper; the Context constructor fills it with a lambda that builds a
     * new AndroidOpenHelper on each call.
     */
    public final ConnectionFactory connectionFactory;
    /**
     * Read only in the version 75 upgrade case, where create() supplies the batch handed to
     * tryExecSql; no other member of this class touches it.
     */
    public final MigrationSource migrationFactory;
    /**
     * Asked for its language tag each time a LocalizedQueries batch runs, so the tag in effect
     * during the upgrade decides which statements run.
     */
    public final LanguageManager languageProvider;

    /**
     * Stores the three collaborators exactly as given, with no checks; a null shows up only when
     * the member that needs it is first used.
     */
    public AppDatabase(ConnectionFactory connectionFactory, MigrationSource migrationFactory, LanguageManager languageProvider) {
        this.connectionFactory = connectionFactory;
        this.migrationFactory = migrationFactory;
        this.languageProvider = languageProvider;
    }

    /**
     * What DatabaseInitFactory builds: the file is opened with squidb's AndroidOpenHelper for the
     * context, its LocalizedQueries batches read in the app's language. There is no migration
     * source here, so the version 75 step needs the other constructor.
     */
    public AppDatabase(Context context, DatabaseCorruptionHandler corruptionHandler) {
        // The settings object is fetched once, when this constructor runs, and kept as the
        // LanguageManager for the lifetime of this database object.
        this((name, upgradePolicy, version) -> new AndroidOpenHelper(context, name, upgradePolicy, version), null, SettingsHolder.INSTANCE.getSettings());
    }

    /** The file the backup, restore and feedback code copies as "sylavik.db". */
    @Override
    public final String getName() {
        return "sylavik.db";
    }

    /** The highest upgrade case in onUpgrade. */
    @Override
    protected final int getVersion() {
        return 125;
    }

    /**
     * Squidb hook run before the connection is used; nothing extra is set on the connection here.
     */
    @Override
    public final void onConfigure() {
    }

    /**
     * Squidb calls this when one of its try* helpers fails; the error is logged together with the
     * text squidb passes in and is not rethrown, so onUpgrade goes on to its next step.
     */
    @Override
    public final void onError(String sql, RuntimeException error) {
        Ln.e(TAG, error, sql);
    }

    /**
     * Runs after squidb has created the tables of a brand-new file; it only logs.
     */
    @Override
    public final void onTablesCreated() {
        Ln.d(TAG, "Database created");
    }

    /**
     * Each loop pass raises oldVersion by one and runs the case for that new number, so every step
     * between the stored and the current version runs once, in ascending order. For example, a
     * file at 97 opened with getVersion 125 runs cases 98 through 125 in turn.
     */
    @Override
    public final void onUpgrade(int oldVersion, int newVersion) {
        Ln.d(TAG, "onUpgrade() called with: oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        // Files at version 1 or 2 are rebuilt; anything from 3 upward is upgraded case by case.
        if (oldVersion < 3) {
            // Older versions are recreated instead of being migrated step by step
            recreate();
            // The return skips the loop, so none of the cases below run for a rebuilt file.
            return;
        }

        while (oldVersion < newVersion) {
            // Incrementing before the switch means the last case run is the one equal to
            // newVersion, and a call where oldVersion already equals newVersion runs nothing.
            oldVersion++;
            Ln.d(TAG, "onUpgrade() execute sql for version = [" + oldVersion + "]");
            switch (oldVersion) {
                // The number passed to UpgradeSteps, UpgradeActions, UpgradeTasks and SqlMigration
                // is not the version being reached: this case reaches 4 but passes 10, and case 5
                // passes 13.
                case 4:
                    UpgradeSteps.apply(10, this);
                    break;
                case 5:
                    // An unsupported language tag makes getSql throw out of this and every other
                    // LocalizedQueries case, since neither this loop nor tryExecSql catches that
                    // exception.
                    tryExecSql(new SqlMigration(13));
                    break;
                case 6:
                    tryCreateTable(Training.table);
                    tryCreateTable(TrainingStep.table);
                    break;
                case 7:
                    tryExecSql(new SqlMigration(18));
                    break;
                case 8:
                    UpgradeSteps.apply(21, this);
                    break;
                case 10:
                    UpgradeActions.apply(0, this);
                    break;
                case 11:
                    // The four tables are created before SqlMigration(1), so its statements run
                    // with them already in place.
                    tryCreateTable(Skill.table);
                    tryCreateTable(SkillLevel.TABLE);
                    tryCreateTable(DravoVio.TABLE);
                    tryCreateTable(LordeRen.table);
                    tryExecSql(new SqlMigration(1));
                    break;
                case 12:
                    UpgradeActions.apply(1, this);
                    break;
                case 13:
                    UpgradeTasks.apply(2, this);
                    break;
                case 14:
                    tryExecSql(new SqlMigration(2));
                    break;
                case 15:
                    tryCreateTable(Ringtone.table);
                    // IndexMigration(2) runs through the LocalizedQueries overload right after
                    // Ringtone is created, so the table exists when its statements run.
                    tryExecSql(new IndexMigration(2));
                    break;
                case 17:
                    UpgradeActions.apply(2, this);
                    break;
                case 18:
                    UpgradeTasks.apply(3, this);
                    break;
                case 19:
                    tryExecSql(new SqlMigration(3));
                    break;
                case 20:
                    UpgradeSteps.apply(3, this);
                    break;
                case 21:
                    UpgradeActions.apply(3, this);
                    break;
                case 22:
                    UpgradeTasks.apply(4, this);
                    break;
                case 23: {
                    final Table table = Card.table;
                    // Dropping Card first makes tryCreateTable build it fresh from the current
                    // Card.table definition; any rows it held before this step are lost, and
                    // SqlMigration(4) then runs against the new table.
                    tryExecSql("DROP TABLE IF EXISTS " + table.getName());
                    tryCreateTable(Card.table);
                    tryExecSql(new SqlMigration(4));
                    break;
                }
                case 24:
                    UpgradeSteps.apply(4, this);
                    break;
                case 25:
                    UpgradeActions.apply(4, this);
                    break;
                case 26:
                    UpgradeTasks.apply(5, this);
                    break;
                case 27:
                    tryExecSql(new SqlMigration(5));
                    break;
                case 28:
                    UpgradeSteps.apply(5, this);
                    break;
                case 29:
                    UpgradeActions.apply(5, this);
                    break;
                case 32:
                    UpgradeTasks.apply(6, this);
                    break;
                case 33:
                    // Both LordeRen habit tables exist before SqlMigration(6) runs in the same
                    // step.
                    tryCreateTable(LordeRenHabitStat.table);
                    tryCreateTable(LordeRenHabitAction.table);
                    tryExecSql(new SqlMigration(6));
                    break;
                case 34:
                    UpgradeSteps.apply(6, this);
                    break;
                case 35:
                    UpgradeActions.apply(6, this);
                    break;
                case 36:
                    UpgradeTasks.apply(7, this);
                    break;
                case 37:
                    tryExecSql(new SqlMigration(7));
                    break;
                case 38:
                    UpgradeSteps.apply(7, this);
                    break;
                case 39:
                    UpgradeActions.apply(7, this);
                    break;
                case 40:
                    UpgradeTasks.apply(8, this);
                    break;
                case 41:
                    tryExecSql(new SqlMigration(8));
                    break;
                case 42:
                    UpgradeSteps.apply(8, this);
                    break;
                case 43:
                    UpgradeActions.apply(8, this);
                    break;
                case 44:
                    UpgradeTasks.apply(9, this);
                    break;
                case 45:
                    tryExecSql(new SqlMigration(9));
                    break;
                case 46:
                    UpgradeSteps.apply(9, this);
                    break;
                case 47:
                    UpgradeActions.apply(9, this);
                    break;
                case 48:
                    UpgradeTasks.apply(10, this);
                    break;
                case 49:
                    tryExecSql(new SqlMigration(10));
                    break;
                case 50:
                    UpgradeActions.apply(10, this);
                    break;
                case 51:
                    UpgradeTasks.apply(11, this);
                    break;
                case 52:
                    tryExecSql(new SqlMigration(11));
                    break;
                case 53:
                    UpgradeSteps.apply(11, this);
                    break;
                case 54:
                    UpgradeActions.apply(11, this);
                    break;
                case 55:
                    UpgradeTasks.apply(12, this);
                    break;
                case 56:
                    // TrainingCategory is created before SqlMigration(12) runs in the same step.
                    tryCreateTable(TrainingCategory.table);
                    tryExecSql(new SqlMigration(12));
                    break;
                case 57:
                    UpgradeSteps.apply(12, this);
                    break;
                case 58:
                    UpgradeActions.apply(12, this);
                    break;
                case 59:
                    UpgradeTasks.apply(13, this);
                    break;
                case 60:
                    UpgradeSteps.apply(13, this);
                    break;
                case 61:
                    UpgradeActions.apply(13, this);
                    break;
                case 62:
                    UpgradeTasks.apply(14, this);
                    break;
                case 63:
                    tryExecSql(new SqlMigration(14));
                    break;
                case 64:
                    UpgradeSteps.apply(14, this);
                    tryCreateTable(OperationHolder.table);
                    break;
                case 65:
                    UpgradeActions.apply(14, this);
                    break;
                case 66:
                    UpgradeTasks.apply(15, this);
                    break;
                case 67:
                    tryExecSql(new SqlMigration(15));
                    break;
                case 68:
                    UpgradeSteps.apply(15, this);
                    tryCreateTable(Note.table);
                    break;
                case 69:
                    tryCreateTable(InteractionReminderSpec.table);
                    break;
                case 70:
                    UpgradeActions.apply(15, this);
                    break;
                case 71:
                    UpgradeTasks.apply(16, this);
                    break;
                case 72:
                    tryExecSql(new SqlMigration(16));
                    break;
                case 73:
                    UpgradeSteps.apply(16, this);
                    break;
                case 74:
                    UpgradeActions.apply(16, this);
                    break;
                case 75:
                    // KeyValueStorage is created before the batch from migrationFactory runs.
                    tryCreateTable(KeyValueStorage.table);
                    tryExecSql(migrationFactory.create());
                    break;
                case 76:
                    tryExecSql(new SqlMigration(17));
                    break;
                case 77:
                    UpgradeSteps.apply(17, this);
                    break;
                case 78:
                    UpgradeActions.apply(17, this);
                    break;
                case 79:
                    UpgradeTasks.apply(17, this);
                    break;
                case 80:
                    UpgradeSteps.apply(18, this);
                    break;
                case 81:
                    UpgradeActions.apply(18, this);
                    break;
                case 82:
                    // load() runs right before enabled is read, so this step uses the flag as
                    // loaded at upgrade time. With the flag on, AlternateMigration runs instead of
                    // UpgradeTasks.apply(18); with it off, only UpgradeTasks.apply(18) runs.
                    FeatureFlags.load();
                    if (FeatureFlags.enabled) {
                        tryExecSql(new AlternateMigration());
                        break;
                    }
                    UpgradeTasks.apply(18, this);
                    break;
                case 83:
                    UpgradeSteps.apply(19, this);
                    break;
                case 84:
                    UpgradeActions.apply(19, this);
                    break;
                case 85:
                    boolean sampleMigrationIsExecuted = false;
                    try {
                        // Any exception from the affected-users migration is logged and counted as
                        // false, so a failure skips the analytics event and SqlMigration(19) but
                        // still lets UpgradeTasks.apply(19) and the later versions run.
                        sampleMigrationIsExecuted = Migration85AffectedUsersOnly.runAffectedUsersMigration(this);
                    } catch (Exception e){
                        Ln.e(TAG, e,"Failed to run Migration85AffectedUsersOnly with error: ");
                    }
                    if (sampleMigrationIsExecuted) {
                        Analytics.track("Migration85AffectedUsersOnly executed");
                        tryExecSql(new SqlMigration(19));
                    }
                    UpgradeTasks.apply(19, this);
                    break;
                case 86:
                    UpgradeSteps.apply(20, this);
                    break;
                case 87:
                    UpgradeActions.apply(20, this);
                    break;
                case 88:
                    UpgradeTasks.apply(20, this);
                    break;
                case 89:
                    // BackgroundMusic and DailyCoaching are created before SqlMigration(20) runs.
                    tryCreateTable(BackgroundMusic.table);
                    tryCreateTable(DailyCoaching.table);
                    tryExecSql(new SqlMigration(20));
                    break;
                case 90:
                    UpgradeActions.apply(21, this);
                    break;
                case 91:
                    UpgradeTasks.apply(21, this);
                    break;
                case 92:
                    tryExecSql(new SqlMigration(21));
                    break;
                case 93:
                    UpgradeSteps.apply(22, this);
                    break;
                case 94:
                    UpgradeActions.apply(22, this);
                    break;
                case 95:
                    UpgradeTasks.apply(22, this);
                    break;
                case 96:
                    tryExecSql(new SqlMigration(22));
                    break;
                case 97:
                    UpgradeSteps.apply(23, this);
                    break;
                // The Tts indexes come after the table they refer to. They use the same names as
                // the Tts entries in getIndexes.
                case 98:
                    // Habit gains its voice column first; then Tts and both of its indexes exist
                    // before ExtendedSqlMigration(23) runs.
                    tryAddColumn(Habit.voice);
                    tryCreateTable(Tts.table);
                    tryCreateIndex(new Index("tts_id_idx", Tts.table, new Property[]{Tts.uid}));
                    tryCreateIndex(new Index("tts_text_idx", Tts.table, new Property[]{Tts.text}));
                    tryExecSql(new ExtendedSqlMigration(23));
                    break;
                case 99:
                    tryCreateTable(CachedCircle.TABLE);
                    break;
                case 100:
                    tryAddColumn(Habit.completionLottie);
                    break;
                // The two GarviDexEntry indexes created here are dropped along with the
                // table in case 107 and created again there.
                case 101:
                    UpgradeTasks.apply(0, this);
                    // GarviDex comes before GarviDexEntry, and each index is created only after
                    // the table it names exists.
                    tryCreateTable(GarviDex.table);
                    tryCreateTable(GarviDexEntry.TABLE);
                    tryCreateIndex(new Index("garvidex_id_idx", GarviDex.table, new Property[]{GarviDex.uidColumn}));
                    tryCreateIndex(new Index("coachingseriesentry_id_idx", GarviDexEntry.TABLE, new Property[]{GarviDexEntry.ID}));
                    tryCreateIndex(new Index("coachingseriesentry_garvidex_id_idx", GarviDexEntry.TABLE, new Property[]{GarviDexEntry.COACHING_SERIES_ID}));
                    break;
                case 102:
                    tryAddColumn(Training.lastSeenAtProperty);
                    tryAddColumn(DravoVio.LAST_SEEN_AT);
                    break;
                case 103:
                    tryExecSql(new SqlMigration(0));
                    break;
                case 104:
                    tryCreateTable(ActivationMetricOccurrence.table);
                    break;
                case 105:
                    tryCreateTable(ManualSolneZo.table);
                    break;
                case 106:
                    UpgradeSteps.apply(0, this);
                    tryAddColumn(GarviDex.dashVideoColumn);
                    tryAddColumn(GarviDex.hlsVideoColumn);
                    tryAddColumn(GarviDexEntry.DASH_VIDEO);
                    tryAddColumn(GarviDexEntry.HLS_VIDEO);
                    tryAddColumn(GarviDexEntry.CONTENT);
                    tryAddColumn(GarviDexEntry.VIDEO);
                    tryCreateTable(EditorialStackedButtons.table);
                    break;
                case 107:
                    // Any rows in GarviDexEntry are discarded here; the table comes back empty,
                    // with the columns of the current GarviDexEntry.TABLE definition.
                    tryExecSql("DROP TABLE IF EXISTS " + GarviDexEntry.TABLE.getName());
                    tryCreateTable(GarviDexEntry.TABLE);
                    tryCreateIndex(new Index("coachingseriesentry_id_idx", GarviDexEntry.TABLE, new Property[]{GarviDexEntry.ID}));
                    tryCreateIndex(new Index("coachingseriesentry_garvidex_id_idx", GarviDexEntry.TABLE, new Property[]{GarviDexEntry.COACHING_SERIES_ID}));
                    break;
                case 108:
                    tryAddColumn(GarviDexEntry.LAST_SEEN_AT);
                    break;
                case 109:
                    tryAddColumn(ManualSolneZo.hostIdProperty);
                    tryAddColumn(ManualSolneZo.hostNameProperty);
                    tryAddColumn(ManualSolneZo.hostImageUrlProperty);
                    tryAddColumn(ManualSolneZo.companyIdProperty);
                    tryAddColumn(ManualSolneZo.companyNameProperty);
                    tryAddColumn(ManualSolneZo.hostIdProperty);
                    break;
                case 110:
                    tryAddColumn(Ritual.tagProperty);
                    break;
                case 111:
                    tryAddColumn(SkillLevel.PAGED_CONTENT);
                    break;
                case 112:
                    tryAddColumn(DravoVio.BLUEPRINT_ID);
                    break;
                case 113:
                    tryAddColumn(DravoVio.TRACKING_ID);
                    break;
                case 114:
                    tryAddColumn(SkillLevel.IS_CONSUMED);
                    break;
                case 115:
                    tryCreateTable(TodayPlanCompletedCard.TABLE);
                    break;
                case 116:
                    // DataMigration also goes through the LocalizedQueries overload, so its
                    // statements share one transaction.
                    tryExecSql(new DataMigration());
                    break;
                case 117:
                    tryCreateTable(JournalEntryTable.table);
                    tryCreateTable(JournalConfigTable.table);
                    break;
                case 118:
                    UpgradeTasks.apply(1, this);
                    break;
                case 119:
                    tryCreateTable(Quiz.TABLE);
                    break;
                case 120:
                    tryAddColumn(GarviDexEntry.VIDEO_ORIENTATION);
                    break;
                case 121:
                    tryAddColumn(GarviDex.isHiddenColumn);
                    break;
                case 122:
                    tryCreateTable(JournalDayNoteTable.table);
                    break;
                case 123:
                    tryAddColumn(UserHabit.validUntilDateField);
                    tryAddColumn(Habit.isTodoHabit);
                    break;
                case 124:
                    UpgradeSteps.apply(1, this);
                    break;
                case 125:
                    tryCreateTable(StreakRecord.table);
                    break;
                // Reached for versions that have no case of their own, such as 9, 16, 30 and 31;
                // nothing changes and the loop moves on to the next version.
                default:
                    break;
            }
        }
    }

    /**
     * Runs every statement for the current language between beginTransaction() and
     * endTransaction(), which sits in a finally, so it runs even when a statement throws.
     */
    public final void tryExecSql(LocalizedQueries localizedQueries) {
        // An unsupported language tag throws here, before beginTransaction() is called and before
        // any statement runs.
        String[] queries = localizedQueries.getSql(languageProvider.getLanguageTag());
        // Timing starts after the statements are fetched, so it covers the transaction and the
        // statements but not getSql.
        long tryExecStart = System.currentTimeMillis();

        try {
            beginTransaction();
            // Statements run in array order, which getSql builds with the default queries ahead of
            // the language-specific ones.
            for (String query : queries) {
                // Check if the current sql is a comment. If it is not execute the sql
                boolean executeQuery = !(query.startsWith("--") || query.startsWith("#"));
                if (executeQuery) {
                    // The result of squidb's tryExecSql(String) is not checked, so a failed
                    // statement, reported through onError, does not stop the statements after it
                    // from running.
                    tryExecSql(query);
                }
            }
            // Reached only when no exception left the loop; endTransaction then commits, while an
            // exception skips this call and endTransaction rolls the batch back.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }

        // Logged only when the transaction finished without throwing; an exception skips the
        // timing log.
        long tryExecTime = System.currentTimeMillis() - tryExecStart;
        Ln.d(TAG, "tryExecSql took: " + tryExecTime + " ms");
    }

    @Override
    public final ISQLiteOpenHelper createOpenHelper(String name, SquidDatabase.OpenHelperDelegate upgradePolicy, int version) {
        // Squidb calls this to get the helper it opens the file with, passing the name from
        // getName, its own upgrade delegate and the version from getVersion.
        return connectionFactory.createConnection(name, upgradePolicy, version);
    }

    @Override
    public final String toString() {
        // Only the version is added to the description of this instance.
        ObjectDescriber.Builder builder = ObjectDescriber.of(this);
        // 125 matches the highest upgrade case in onUpgrade, so the two move together.
        builder.add(125, "version");

        return builder.toString();
    }

    /**
     * When squidb builds a new file, it creates these indexes along with the tables from
     * getTables.
     */
    @Override
    public final Index[] getIndexes() {
        // The index names here match those created in onUpgrade cases 98, 101 and 107.
        return new Index[]{
                Habit.table.index("habit_id_idx", Habit.uid),
                Habit.table.index("habit_name_idx", Habit.name),
                Ringtone.table.index("ringtone_id_idx", Ringtone.uidProperty),
                Skill.table.index("skill_uid_idx", Skill.uidProperty),
                LordeRen.table.index("lorderen_id_idx", LordeRen.uidColumn),
                SkillLevel.TABLE.index("skilllevel_id_idx", SkillLevel.ID),
                DravoVio.TABLE.index("dravovio_id_idx", DravoVio.ID),
                Tip.table.index("tip_id_idx", Tip.idProperty),
                Training.table.index("training_id_idx", Training.idProperty),
                TrainingStep.table.index("trainingstep_id_idx", TrainingStep.uid),
                TrainingStep.table.index("trainingstep_training_id_idx", TrainingStep.trainingId),
                Reminder.table.index("reminder_userhabit_id_idx", Reminder.userhabitIdProperty),
                Reminder.table.index("reminder_ritual_id_idx", Reminder.ritualIdProperty),
                Reminder.table.index("reminder_skilllevel_id_idx", Reminder.skillLevelIdProperty),
                Reminder.table.index("reminder_reminder_id_idx", Reminder.reminderIdProperty),
                UserHabit.table.index("userhabit_ritual_id_idx", UserHabit.ritualIdField),
                Stat.table.index("stat_object_id_idx", Stat.objectIdProperty),
                UserAction.table.index("useraction_ritual_id_idx", UserAction.ritualIdField),
                UserAction.table.index("useraction_userhabit_id_idx", UserAction.userhabitIdField),
                LordeRenHabitAction.table.index("skillgoalhabitaction_skill_goal_habit_stat_id_idx", LordeRenHabitAction.lordeRenHabitStatIdColumn),
                LordeRenHabitStat.table.index("skillgoalhabitstat_skill_goal_id_idx", LordeRenHabitStat.lordeRenId),
                LordeRenHabitStat.table.index("skillgoalhabitstat_habit_id_idx", LordeRenHabitStat.habitIdColumn),
                Note.table.index("note_habit_id_idx", Note.habitIdField),
                Tts.table.index("tts_id_idx", Tts.uid),
                Tts.table.index("tts_text_idx", Tts.text),
                GarviDex.table.index("garvidex_id_idx", GarviDex.uidColumn),
                GarviDexEntry.TABLE.index("coachingseriesentry_id_idx", GarviDexEntry.ID),
                GarviDexEntry.TABLE.index("coachingseriesentry_garvidex_id_idx", GarviDexEntry.COACHING_SERIES_ID)
        };
    }

    /**
     * Squidb hook run after the file is opened; nothing happens here.
     */
    @Override
    public final void onDatabaseOpen() {
    }

    /**
     * Squidb creates all of these when it builds a new file, so a table added in onUpgrade must
     * also be listed here for a fresh install to get it.
     */
    @Override
    public final Table[] getTables() {
        // Every table passed to tryCreateTable in onUpgrade appears here. SuperPowerForChallenge,
        // RemotePendingNotification and JoinedCircleTable appear without any upgrade case.
        return new Table[]{
                Card.table,
                Habit.table,
                Reminder.table,
                Ringtone.table,
                Ritual.table,
                Skill.table,
                LordeRen.table,
                LordeRenHabitAction.table,
                LordeRenHabitStat.table,
                SkillLevel.TABLE,
                DravoVio.TABLE,
                Stat.table,
                Tip.table,
                Note.table,
                TrainingCategory.table,
                Training.table,
                TrainingStep.table,
                UserAction.table,
                UserHabit.table,
                OperationHolder.table,
                InteractionReminderSpec.table,
                KeyValueStorage.table,
                SuperPowerForChallenge.TABLE,
                RemotePendingNotification.table,
                BackgroundMusic.table,
                DailyCoaching.table,
                JoinedCircleTable.tableInfo,
                Tts.table,
                CachedCircle.TABLE,
                GarviDex.table,
                GarviDexEntry.TABLE,
                ActivationMetricOccurrence.table,
                ManualSolneZo.table,
                EditorialStackedButtons.table,
                TodayPlanCompletedCard.TABLE,
                JournalEntryTable.table,
                JournalConfigTable.table,
                Quiz.TABLE,
                JournalDayNoteTable.table,
                StreakRecord.table
        };
    }

    /** Every stored joined circle row. */
    public final java.util.List<JoinedCircleTable> getJoinedCircles() {
        // A new list is built on each call; an empty table gives an empty list, not null.
        java.util.List<JoinedCircleTable> rows = new java.util.ArrayList<>();
        // The select names every JoinedCircleTable column, so readPropertiesFromCursor can fill
        // each field of the row object.
        com.yahoo.squidb.data.SquidCursor<JoinedCircleTable> cursor =
                query(JoinedCircleTable.class, com.yahoo.squidb.sql.Query.select(JoinedCircleTable.columns));
        try {
            while (cursor.moveToNext()) {
                // A fresh object for each cursor row keeps later rows from overwriting entries
                // already in the list.
                JoinedCircleTable row = new JoinedCircleTable();
                row.readPropertiesFromCursor(cursor);
                rows.add(row);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return rows;
    }

    /** Replaces every stored joined circle row with these, in one transaction. */
    public final void saveJoinedCircles(java.util.List<JoinedCircleTable> rows) {
        // The delete and all inserts share one transaction, so a failure part way through leaves
        // the previously stored rows in place.
        beginTransaction();
        try {
            // Every existing row is removed first, so rows absent from the new list disappear; an
            // empty list clears the table.
            deleteAll(JoinedCircleTable.class);
            // A null list throws here, after the delete, and because setTransactionSuccessful is
            // never reached the delete is rolled back.
            for (JoinedCircleTable row : rows) {
                persist(row);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
