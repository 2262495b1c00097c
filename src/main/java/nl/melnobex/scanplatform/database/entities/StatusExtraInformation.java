/*
 * ORMLite row of the StatusExtraInformation table: one key/value pair, stored in the columns Naam
 * and Waarde, tied to a status by the ScanID it carries.
 */
package nl.melnobex.scanplatform.database.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A name/value pair that goes with the status whose ScanID it carries.
 */
@DatabaseTable(tableName = "StatusExtraInformation")
public class StatusExtraInformation
{
	@DatabaseField(columnName = "ID", generatedId = true)
	private int id;

	/**
	 * Indexed so the rows of one status can be found without scanning the table.
	 */
	@DatabaseField(columnName = "ScanID", index = true)
	private int statusId;

	@DatabaseField(columnName = "Naam")
	private String key;

	@DatabaseField(columnName = "Waarde")
	private String value;

	public String getKey()
	{
		return this.key;
	}

	public String getValue()
	{
		return this.value;
	}
}
