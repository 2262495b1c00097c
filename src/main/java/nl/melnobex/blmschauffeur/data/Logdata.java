package nl.melnobex.blmschauffeur.data;

import com.j256.ormlite.table.DatabaseTable;

import nl.melnobex.blmschauffeur.database.LogdataWrapper;

/**
 * Instances of this class contain logging information.
 */
@DatabaseTable (tableName = "Logdata")
public class Logdata extends LogdataWrapper {

}
