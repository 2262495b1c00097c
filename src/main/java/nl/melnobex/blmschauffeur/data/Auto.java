package nl.melnobex.blmschauffeur.data;

import com.j256.ormlite.table.DatabaseTable;

import nl.melnobex.blmschauffeur.database.AutoWrapper;

/**
 * Table of autos; the columns and accessors come from AutoWrapper.
 */
@DatabaseTable(tableName = "Autos")
public class Auto extends AutoWrapper {
    /**
     * Resets to ID 0 with no plate and no description, which is the state that means no auto is
     * assigned. The auto number goes back to 0, not null, because AutoApiData compares it unboxed.
     */
    public void clear() {
        setAutoID(0);
        setAutoNumber(0L);
        setLicensePlate(null);
        setDescription(null);
    }
}
