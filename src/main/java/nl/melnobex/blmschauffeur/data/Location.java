/*
 * Maps the Locations table onto the fields inherited from LocationWrapper, adding none of its own.
 */
package nl.melnobex.blmschauffeur.data;

import com.j256.ormlite.table.DatabaseTable;

import nl.melnobex.blmschauffeur.database.LocationWrapper;

@DatabaseTable (tableName = "Locations")
public class Location extends LocationWrapper {

}
