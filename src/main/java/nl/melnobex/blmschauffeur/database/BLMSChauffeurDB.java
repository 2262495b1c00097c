/*
 * Opens the app's SQLite database through ORMLite and hands out one shared helper via getInstance.
 * A fresh install creates every table in onCreate. An existing file runs onUpgrade, which walks
 * numbered steps from the stored version up to BLMS_CHAUFFEUR_DATABASE_VERSION. load finds a
 * wrapper's ID field by reflection, queries the row and copies it into the object through
 * IAssignable.assign; store deletes objects flagged by BaseWrapper and creates or updates the
 * rest. Logging goes to BLMSDebug unless a caller asks for plain android Log output.
 */
package nl.melnobex.blmschauffeur.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.sql.SQLException;

import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.IAssignable;

/**
 * getInstance keeps one shared helper in the static field, and deleteDatabase clears it.
 */
public class BLMSChauffeurDB extends OrmLiteSqliteOpenHelper
{
    // database
    private static final String BLMS_CHAUFFEUR_DATABASE_NAME = "BLMSChauffeur.db";
    /**
     * Raising this number makes the helper call onUpgrade on existing files, so each increase
     * needs a matching step there.
     */
    private static final int BLMS_CHAUFFEUR_DATABASE_VERSION = 12;

    // singleton
    private static BLMSChauffeurDB instance;

    private void doLogging(final String message, final BLMSDebug.LogType type)
    {
        doLogging(message, type, true);
    }

    /**
     * With useBLMSDebug false, messages go straight to android Log under the tag BLMS. Only
     * VERBOSE, WARNING and ERROR are written; any other type is dropped.
     */
    private void doLogging(final String message, final BLMSDebug.LogType type, final boolean useBLMSDebug)
    {
        if (useBLMSDebug)
        {
            BLMSDebug.log(message, type);
        }
        else
        {
            switch (type)
            {
                case VERBOSE:
                    Log.d("BLMS", message);
                    break;
                case WARNING:
                    Log.w("BLMS", message);
                    break;
                case ERROR:
                    Log.e("BLMS", message);
                    break;
                default:
                    break;
            }
        }
    }

    // private data
    private Context context;

    // constructor
    public BLMSChauffeurDB(final Context context) {
        // A null cursor factory selects the default cursors.
        super(context, BLMS_CHAUFFEUR_DATABASE_NAME, null, BLMS_CHAUFFEUR_DATABASE_VERSION);
        this.context = context;
        this.doLogging("BLMSChauffeurDB()", BLMSDebug.LogType.VERBOSE);
    }

    // instance
    public static synchronized BLMSChauffeurDB getInstance(Context context)
    {
        // Synchronized so concurrent first calls build a single helper. The context only matters
        // on that first call and is ignored afterwards.
        if (instance == null)
        {
            instance = new BLMSChauffeurDB(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        // Runs only when no database file exists yet. A failed table creation is rethrown
        // unchecked, so opening the database fails.
        this.doLogging("BLMSChauffeurDB.onCreate", BLMSDebug.LogType.VERBOSE);

        try
        {
            // create tables
            this.doLogging("create tables", BLMSDebug.LogType.VERBOSE);
            TableUtils.createTable(connectionSource, EmployeeWrapper.class);
            TableUtils.createTable(connectionSource, LoadUnitWrapper.class);
            TableUtils.createTable(connectionSource, AutoWrapper.class);
            TableUtils.createTable(connectionSource, TowedEquipmentWrapper.class);
            TableUtils.createTable(connectionSource, LocationWrapper.class);
            TableUtils.createTable(connectionSource, StopActionWrapper.class);
            TableUtils.createTable(connectionSource, StopWrapper.class);
            TableUtils.createTable(connectionSource, TripWrapper.class);
            TableUtils.createTable(connectionSource, ScanWrapper.class);
            TableUtils.createTable(connectionSource, ECMRNoteWrapper.class);
            TableUtils.createTable(connectionSource, LogdataWrapper.class);
            this.doLogging("Tables created", BLMSDebug.LogType.VERBOSE);
        }
        catch(SQLException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each step N runs when the target is at least N and the stored version is at most N-1. Steps
     * therefore apply in ascending order and only when not yet applied: upgrading from 8 to 12
     * runs steps 9, 10, 11 and 12. Failures of execSQL are not caught here and propagate to the
     * caller.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        this.doLogging("BLMSChauffeurDB.onUpgrade", BLMSDebug.LogType.VERBOSE);

        // Only reached when the target version is 1 or lower. It drops every table, logging rather
        // than stopping on a failed drop, and then recreates the schema through onCreate.
        if (newVersion <= 1)
        {
            // initial create
            try
            {
                // remove all tables
                TableUtils.dropTable(connectionSource, EmployeeWrapper.class, false);
                TableUtils.dropTable(connectionSource, TripWrapper.class, false);
                TableUtils.dropTable(connectionSource, TowedEquipmentWrapper.class, false);
                TableUtils.dropTable(connectionSource, AutoWrapper.class, false);
                TableUtils.dropTable(connectionSource, LocationWrapper.class, false);
                TableUtils.dropTable(connectionSource, StopWrapper.class, false);
                TableUtils.dropTable(connectionSource, StopActionWrapper.class, false);
                TableUtils.dropTable(connectionSource, LoadUnitWrapper.class, false);
                TableUtils.dropTable(connectionSource, ScanWrapper.class, false);
                TableUtils.dropTable(connectionSource, ECMRNoteWrapper.class, false);
                TableUtils.dropTable(connectionSource, LogdataWrapper.class, false);
            }
            catch (Exception e)
            {
                doLogging("BLMSChauffeurDB.onUpgrade E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
            }
            this.onCreate(database, connectionSource);
        }
        if (newVersion >= 2)
        {
            if (oldVersion <= 1)
            {
                database.execSQL("ALTER TABLE Locations ADD COLUMN DriverRemark TEXT");
            }
        }
        if (newVersion >= 3)
        {
            if (oldVersion <= 2)
            {
                database.execSQL("ALTER TABLE Locations ADD COLUMN PhoneFixed TEXT");
                database.execSQL("ALTER TABLE Locations ADD COLUMN PhoneMobile TEXT");
            }
        }
        if (newVersion >= 4)
        {
            if (oldVersion <= 3)
            {
                database.execSQL("ALTER TABLE StopActions ADD COLUMN FloritrackShipmentID TEXT");
            }
        }
        if (newVersion >= 5)
        {
            if (oldVersion <= 4)
            {
                database.execSQL("ALTER TABLE StopActions ADD COLUMN CMRNumber TEXT");
            }
        }
        if (newVersion >= 6)
        {
            if (oldVersion <= 5)
            {
                database.execSQL("ALTER TABLE Stops ADD COLUMN ReportRemark TEXT");
                database.execSQL("ALTER TABLE Stops ADD COLUMN ReportDateTime TEXT");
                database.execSQL("ALTER TABLE Stops ADD COLUMN ReportDoExport INTEGER");
                database.execSQL("ALTER TABLE Stops ADD COLUMN ReportExportDateTime TEXT");
                database.execSQL("ALTER TABLE Stops ADD COLUMN SignatureFileName TEXT");
                database.execSQL("ALTER TABLE Stops ADD COLUMN SignatureRemark TEXT");
                database.execSQL("ALTER TABLE Stops ADD COLUMN SignatureOnBehalfOfRelation INTEGER");
                // A failure creating these two tables is logged, and the remaining steps still
                // run.
                try
                {
                    // create ECMRNotes and Logdata tables
                    TableUtils.createTable(connectionSource, ECMRNoteWrapper.class);
                    TableUtils.createTable(connectionSource, LogdataWrapper.class);
                }
                catch (Exception e)
                {
                    doLogging("BLMSChauffeurDB.onUpgrade E: " + e.getMessage(), BLMSDebug.LogType.ERROR);
                }
            }
        }
        if (newVersion >= 7)
        {
            if (oldVersion <= 6)
            {
                database.execSQL("ALTER TABLE LoadUnits ADD COLUMN FloritrackID INTEGER");
            }
        }
        if (newVersion >= 8)
        {
            if (oldVersion <= 7)
            {
                database.execSQL("ALTER TABLE StopActions ADD COLUMN FustCode TEXT");
                database.execSQL("ALTER TABLE StopActions ADD COLUMN FustAmount INTEGER");
            }
        }
        if (newVersion >= 9)
        {
            if (oldVersion <= 8)
            {
                database.execSQL("ALTER TABLE Trips ADD COLUMN FinishedDateTime TEXT");
            }
        }
        if (newVersion >= 10)
        {
            if (oldVersion <= 9)
            {
                database.execSQL("ALTER TABLE Trips ADD COLUMN ReadAtDateTime TEXT");
                database.execSQL("ALTER TABLE Stops ADD COLUMN ReadAtDateTime TEXT");
                database.execSQL("ALTER TABLE StopActions ADD COLUMN ReadAtDateTime TEXT");
            }
        }
        if (newVersion >= 11)
        {
            // Step 6 creates ECMRNotes from the current class, with these columns already.
            if (oldVersion <= 10 && oldVersion >= 6)
            {
                database.execSQL("ALTER TABLE ECMRNotes ADD COLUMN CMRStatus INTEGER");
                database.execSQL("ALTER TABLE ECMRNotes ADD COLUMN CMRStatusDateTime TEXT");
            }
        }
        if (newVersion >= 12)
        {
            if (oldVersion <= 11)
            {
                database.execSQL("ALTER TABLE StopActions ADD COLUMN LoadIsEmpty INTEGER");
                database.execSQL("ALTER TABLE LoadUnits ADD COLUMN VolumeFull REAL");
                database.execSQL("ALTER TABLE LoadUnits ADD COLUMN VolumeEmpty REAL");
            }
        }
    }

    /**
     * Write-ahead logging lets reads proceed while a write is in progress. It is set in
     * onConfigure, which runs before onCreate or onUpgrade.
     */
    @Override
    public void onConfigure(SQLiteDatabase database)
    {
        // action
        super.onConfigure(database);

        // enable WriteAheadLogging
        database.enableWriteAheadLogging();
    }

    /**
     * Removes the database file; the shared instance is closed and let go, so the next use creates
     * the database again.
     */
    public void deleteDatabase()
    {
        Log.d("BLMS", "deleteDatabase");
        // Closing first releases the helper's open connections before the file is removed.
        this.close();
        instance = null;
        this.context.deleteDatabase(BLMS_CHAUFFEUR_DATABASE_NAME);
    }

    /**
     * Logs failures through BLMSDebug.
     */
    public <T> boolean load(final T object)
    {
        return this.load(object, true);
    }

    /**
     * Looks for a field annotated as id or generatedId in the object's class and then its
     * superclasses, and reads its value. It queries that ID through the DAO for the object's
     * runtime class and copies a found row into the object with assign. Returns false when no ID
     * field is found, its value is null or unreadable, the query fails or no row exists. Once a
     * row is found, the object must implement IAssignable.
     */
    public <T> boolean load(final T object, final boolean useBLMSDebug)
    {
        // initialize
        Object objectID = null;

        // get ID column name and value
        Field idField = null;
        Class clazz = object.getClass();
        while (clazz != null)
        {
            final Field[] fields = clazz.getDeclaredFields();
            for (final Field field: fields)
            {
                final Annotation[] annotations = field.getAnnotations();
                for (final Annotation annotation: annotations)
                {
                    if (annotation instanceof DatabaseField)
                    {
                        final DatabaseField databaseField = (DatabaseField) annotation;
                        if (databaseField.id() || databaseField.generatedId())
                        {
                            try
                            {
                                field.setAccessible(true);
                                // A boxed ID field holding null skips the query and the method
                                // returns false. A primitive long ID is boxed and is always
                                // queried.
                                objectID = field.get(object);
                                idField = field;
                            }
                            catch (Exception e)
                            {
                                // When the value cannot be read, the field is still recorded so
                                // the field loop stops, but the ID stays null and nothing is
                                // queried.
                                idField = field;
                            }
                            break;
                        }
                    }
                }
                if (idField != null) break;
            } // for (final Field field: fields)
            clazz = clazz.getSuperclass();
        } // while (clazz != null)

        // retrieve record
        Object result = null;
        if (objectID != null)
        {
            try
            {
                // The DAO is looked up for the runtime class, so a subclass with its own table
                // annotation, such as Trip, gets the row built as that subclass.
                final Dao dao = this.getDao(object.getClass());
                result = dao.queryForId(objectID);
            } catch (Exception e)
            {
                this.doLogging("BLMSChauffeurDB.load E: " + e.getMessage(), BLMSDebug.LogType.ERROR, useBLMSDebug);
            }
        }

        // process result
        if (result == null)
        {
            // not found
            return false;
        }
        else
        {
            // found
            ((IAssignable) object).assign((IAssignable) result);
            return true;
        }
    }

    /**
     * Logs failures through BLMSDebug.
     */
    public <T> boolean store(final T object)
    {
        return this.store(object, true);
    }

    /**
     * The object must be a BaseWrapper. A delete-flagged object is only deleted, never saved, and
     * returns true only if at least one row was removed. Otherwise createOrUpdate inserts or
     * updates by primary key and returns true on either. The modified flag is neither read nor
     * reset, and errors are logged and return false.
     */
    public <T> boolean store(final T object, final boolean useBLMSDebug)
    {
        // marked for delete?
        if (((BaseWrapper)object).isMarkedForDelete())
        {
            // delete
            int result;
            try
            {
                final Dao dao = this.getDao(object.getClass());
                result = dao.delete(object);
                return (result >= 1);
            }
            catch (Exception e)
            {
                this.doLogging("BLMSChauffeurDB.store(marked for delete) E: " + e.getMessage(), BLMSDebug.LogType.ERROR, useBLMSDebug);
                return false;
            }
        }

        // create or update
        try
        {
            final Dao dao = this.getDao(object.getClass());
            final Dao.CreateOrUpdateStatus status = dao.createOrUpdate(object);
            if (status.isCreated() || status.isUpdated())
            {
                // succeeded
                return true;
            }
            else
            {
                // failed
                return false;
            }
        }
        catch (Exception e)
        {
            this.doLogging("BLMSChauffeurDB.store E: " + e.getMessage(), BLMSDebug.LogType.ERROR, useBLMSDebug);
            return false;
        }
    }
}
