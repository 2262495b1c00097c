package nl.melnobex.scanplatform.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import nl.melnobex.scanplatform.database.entities.GPSLocationTracking;
import nl.melnobex.scanplatform.database.entities.Status;
import nl.melnobex.scanplatform.database.entities.StatusExtraInformation;

/**
 * The library's own database, apart from the app's: the statuses and GPS fixes waiting to be sent.
 */
public class ScanplatformDB extends OrmLiteSqliteOpenHelper
{
	private static final String DATABASE_NAME = "Scanplatform.db";
	/**
	 * onUpgrade does nothing, so raising this version leaves the existing tables as they are. A
	 * schema change needs its own steps there.
	 */
	private static final int DATABASE_VERSION = 1;

	public ScanplatformDB(final Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
	{
		// Each user opens its own helper (services, status creation), so two may create at once.
		try {
			TableUtils.createTableIfNotExists(connectionSource, Status.class);
			TableUtils.createTableIfNotExists(connectionSource, StatusExtraInformation.class);
			TableUtils.createTableIfNotExists(connectionSource, GPSLocationTracking.class);
		} catch (SQLException e) {
			// onCreate cannot throw SQLException, so a failed table creation surfaces as an
			// unchecked exception from the database open that triggered it.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
	}
}
