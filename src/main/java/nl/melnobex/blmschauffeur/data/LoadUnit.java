/*
 * Maps the LoadUnits table onto the fields inherited from LoadUnitWrapper, adding none of its own.
 */
package nl.melnobex.blmschauffeur.data;

import com.j256.ormlite.table.DatabaseTable;

import nl.melnobex.blmschauffeur.database.LoadUnitWrapper;

@DatabaseTable (tableName = "LoadUnits")
public class LoadUnit extends LoadUnitWrapper {
}
