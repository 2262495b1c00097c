/*
 * Database row for towed equipment; clear resets its ID to 0 and its plate and description to
 * null.
 */
package nl.melnobex.blmschauffeur.data;

import com.j256.ormlite.table.DatabaseTable;

import nl.melnobex.blmschauffeur.database.TowedEquipmentWrapper;

@DatabaseTable(tableName = "TowedEquipment")
public class TowedEquipment extends TowedEquipmentWrapper {
    public void clear() {
        setTowedEquipmentID(0L);
        setLicensePlate(null);
        setDescription(null);
    }
}
