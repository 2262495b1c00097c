/*
 * ORMLite maps each annotated field to a column of the GPSLocationTrackings table; the tracking
 * service creates one row per location and deletes rows by id once the platform returns those ids.
 */
package nl.melnobex.scanplatform.database.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A location fix waiting in the GPSLocationTrackings table until the scan platform has confirmed it.
 */
@DatabaseTable(tableName = "GPSLocationTrackings")
public class GPSLocationTracking
{
	/**
	 * Assigned by the database on insert; the service sends rows in ascending ID order and deletes
	 * them by this value.
	 */
	@DatabaseField(columnName = "ID", generatedId = true)
	private int id;

	@DatabaseField(columnName = "Latitude")
	private double latitude;

	@DatabaseField(columnName = "Longitude")
	private double longitude;

	/**
	 * The service fills this from the location's own time, not the moment the row is written.
	 */
	@DatabaseField(columnName = "ReportDateTime")
	private Date reportDateTime;

	GPSLocationTracking()
	{
		// for ORMLite
	}

	public GPSLocationTracking(double latitude, double longitude, Date reportDateTime)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.reportDateTime = reportDateTime;
	}

	public int getId()
	{
		return this.id;
	}

	public double getLatitude()
	{
		return this.latitude;
	}

	public double getLongitude()
	{
		return this.longitude;
	}

	public Date getReportDateTime()
	{
		return this.reportDateTime;
	}
}
